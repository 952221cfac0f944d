/*
 * Gives ButterKnife the binding for BankActivity by building a BankActivity_ViewBinding, returned
 * as its Unbinder.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BankActivity_ViewBinder implements ViewBinder<BankActivity> {
  @Override
  public Unbinder bind(Finder finder, BankActivity target, Object source) {
    return new BankActivity_ViewBinding<>(target, finder, source);
  }
}
