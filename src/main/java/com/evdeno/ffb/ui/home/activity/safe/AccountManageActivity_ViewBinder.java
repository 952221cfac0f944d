/*
 * Hands ButterKnife a new AccountManageActivity_ViewBinding for the given activity and view
 * source.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountManageActivity_ViewBinder implements ViewBinder<AccountManageActivity> {
  @Override public Unbinder bind(Finder finder, AccountManageActivity target, Object source) {
    return new AccountManageActivity_ViewBinding<>(target, finder, source);
  }
}
