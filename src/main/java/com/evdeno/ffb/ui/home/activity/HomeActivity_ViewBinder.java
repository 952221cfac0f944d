/*
 * Lets ButterKnife bind a HomeActivity by creating a HomeActivity_ViewBinding for it, returned as
 * the Unbinder for those bindings.
 */
package com.evdeno.ffb.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeActivity_ViewBinder implements ViewBinder<HomeActivity> {
  @Override
  public Unbinder bind(Finder finder, HomeActivity target, Object source) {
    return new HomeActivity_ViewBinding<>(target, finder, source);
  }
}
