/*
 * Builds the binding that fills LeadFragment's views from a source and returns it as an Unbinder.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LeadFragment_ViewBinder implements ViewBinder<LeadFragment> {
  @Override
  public Unbinder bind(Finder finder, LeadFragment target, Object source) {
    return new LeadFragment_ViewBinding<>(target, finder, source);
  }
}
