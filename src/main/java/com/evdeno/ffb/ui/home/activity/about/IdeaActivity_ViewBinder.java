/*
 * Lets ButterKnife bind an IdeaActivity by creating an IdeaActivity_ViewBinding for the given
 * target and view source.
 */
package com.evdeno.ffb.ui.home.activity.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IdeaActivity_ViewBinder implements ViewBinder<IdeaActivity> {
  @Override
  public Unbinder bind(Finder finder, IdeaActivity target, Object source) {
    return new IdeaActivity_ViewBinding<>(target, finder, source);
  }
}
