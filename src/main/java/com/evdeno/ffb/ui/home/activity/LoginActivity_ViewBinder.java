/*
 * Lets ButterKnife bind a LoginActivity by creating a LoginActivity_ViewBinding for it, returned
 * as the Unbinder for those bindings.
 */
package com.evdeno.ffb.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
