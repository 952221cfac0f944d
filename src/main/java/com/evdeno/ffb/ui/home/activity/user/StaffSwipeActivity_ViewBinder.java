/*
 * Butter Knife entry point for StaffSwipeActivity: bind creates a StaffSwipeActivity_ViewBinding
 * for the target and returns it as the Unbinder that later clears its views.
 */
package com.evdeno.ffb.ui.home.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class StaffSwipeActivity_ViewBinder
    implements ViewBinder<StaffSwipeActivity> {
  @Override
  public Unbinder bind(Finder finder, StaffSwipeActivity target, Object source) {
    return new StaffSwipeActivity_ViewBinding<>(target, finder, source);
  }
}
