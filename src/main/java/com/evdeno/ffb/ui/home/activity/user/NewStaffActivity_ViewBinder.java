/*
 * Creates the binding for a NewStaffActivity; the returned Unbinder later releases its views and
 * its button listener.
 */
package com.evdeno.ffb.ui.home.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewStaffActivity_ViewBinder implements ViewBinder<NewStaffActivity> {
  @Override
  public Unbinder bind(Finder finder, NewStaffActivity target, Object source) {
    return new NewStaffActivity_ViewBinding<>(target, finder, source);
  }
}
