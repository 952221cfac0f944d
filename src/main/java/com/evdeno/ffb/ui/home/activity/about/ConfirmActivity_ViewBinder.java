/*
 * Lets ButterKnife bind a ConfirmActivity by creating a ConfirmActivity_ViewBinding for the target
 * and its view source, returned as the Unbinder.
 */
package com.evdeno.ffb.ui.home.activity.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConfirmActivity_ViewBinder implements ViewBinder<ConfirmActivity> {
  @Override
  public Unbinder bind(Finder finder, ConfirmActivity target, Object source) {
    return new ConfirmActivity_ViewBinding<>(target, finder, source);
  }
}
