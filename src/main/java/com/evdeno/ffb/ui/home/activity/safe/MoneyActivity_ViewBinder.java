/*
 * Creates the MoneyActivity_ViewBinding for a target and source. The Unbinder it returns is what
 * releases those bindings.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoneyActivity_ViewBinder implements ViewBinder<MoneyActivity> {
  @Override
  public Unbinder bind(Finder finder, MoneyActivity target, Object source) {
    return new MoneyActivity_ViewBinding<>(target, finder, source);
  }
}
