/*
 * Butter Knife entry point for StaffActivity: bind creates a StaffActivity_ViewBinding, which
 * fills the activity's view fields and is returned as the Unbinder.
 */
package com.evdeno.ffb.ui.home.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class StaffActivity_ViewBinder
    implements ViewBinder<StaffActivity> {
  @Override
  public Unbinder bind(Finder finder, StaffActivity target, Object source) {
    return new StaffActivity_ViewBinding<>(target, finder, source);
  }
}
