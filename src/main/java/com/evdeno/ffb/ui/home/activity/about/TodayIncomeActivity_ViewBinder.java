/*
 * Creates a TodayIncomeActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.evdeno.ffb.ui.home.activity.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TodayIncomeActivity_ViewBinder implements ViewBinder<TodayIncomeActivity> {
  @Override
  public Unbinder bind(Finder finder, TodayIncomeActivity target, Object source) {
    return new TodayIncomeActivity_ViewBinding<>(target, finder, source);
  }
}
