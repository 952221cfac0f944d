/*
 * Lets ButterKnife bind a GrandActivity by creating a GrandActivity_ViewBinding for the target and
 * its view source, returned as the Unbinder.
 */
package com.evdeno.ffb.ui.home.activity.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GrandActivity_ViewBinder implements ViewBinder<GrandActivity> {
  @Override
  public Unbinder bind(Finder finder, GrandActivity target, Object source) {
    return new GrandActivity_ViewBinding<>(target, finder, source);
  }
}
