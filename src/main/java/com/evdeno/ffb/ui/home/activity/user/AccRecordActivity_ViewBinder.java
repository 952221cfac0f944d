/*
 * Lets ButterKnife bind AccRecordActivity by creating an AccRecordActivity_ViewBinding and
 * returning it as the Unbinder that later releases those bindings.
 */
package com.evdeno.ffb.ui.home.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccRecordActivity_ViewBinder implements ViewBinder<AccRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, AccRecordActivity target, Object source) {
    return new AccRecordActivity_ViewBinding<>(target, finder, source);
  }
}
