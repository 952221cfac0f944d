/*
 * Lets ButterKnife bind EarnOutActivity by building an EarnOutActivity_ViewBinding for the given
 * target and source and returning it as the Unbinder.
 */
package com.evdeno.ffb.ui.home.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EarnOutActivity_ViewBinder implements ViewBinder<EarnOutActivity> {
  @Override
  public Unbinder bind(Finder finder, EarnOutActivity target, Object source) {
    return new EarnOutActivity_ViewBinding<>(target, finder, source);
  }
}
