/*
 * Gives ButterKnife the binding for AlterMessActivity by building an AlterMessActivity_ViewBinding
 * and returning it as the Unbinder.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlterMessActivity_ViewBinder implements ViewBinder<AlterMessActivity> {
  @Override
  public Unbinder bind(Finder finder, AlterMessActivity target, Object source) {
    return new AlterMessActivity_ViewBinding<>(target, finder, source);
  }
}
