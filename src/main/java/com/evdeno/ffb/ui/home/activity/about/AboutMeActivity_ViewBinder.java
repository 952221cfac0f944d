/*
 * Lets ButterKnife bind an AboutMeActivity by creating an AboutMeActivity_ViewBinding for the
 * target and its view source, returned as the Unbinder.
 */
package com.evdeno.ffb.ui.home.activity.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutMeActivity_ViewBinder implements ViewBinder<AboutMeActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutMeActivity target, Object source) {
    return new AboutMeActivity_ViewBinding<>(target, finder, source);
  }
}
