/*
 * Lets ButterKnife bind a GrandItemActivity by creating a GrandItemActivity_ViewBinding for the
 * given target and view source.
 */
package com.evdeno.ffb.ui.home.activity.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GrandItemActivity_ViewBinder implements ViewBinder<GrandItemActivity> {
  @Override
  public Unbinder bind(Finder finder, GrandItemActivity target, Object source) {
    return new GrandItemActivity_ViewBinding<>(target, finder, source);
  }
}
