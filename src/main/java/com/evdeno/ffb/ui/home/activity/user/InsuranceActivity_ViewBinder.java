/*
 * Creates the binding for an InsuranceActivity; the returned Unbinder later releases its views and
 * click listeners.
 */
package com.evdeno.ffb.ui.home.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InsuranceActivity_ViewBinder implements ViewBinder<InsuranceActivity> {
  @Override
  public Unbinder bind(Finder finder, InsuranceActivity target, Object source) {
    return new InsuranceActivity_ViewBinding<>(target, finder, source);
  }
}
