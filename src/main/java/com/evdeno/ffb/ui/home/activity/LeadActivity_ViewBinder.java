/*
 * Lets ButterKnife bind a LeadActivity by creating a LeadActivity_ViewBinding for it, returned as
 * the Unbinder for those bindings.
 */
package com.evdeno.ffb.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeadActivity_ViewBinder implements ViewBinder<LeadActivity> {
  @Override
  public Unbinder bind(Finder finder, LeadActivity target, Object source) {
    return new LeadActivity_ViewBinding<>(target, finder, source);
  }
}
