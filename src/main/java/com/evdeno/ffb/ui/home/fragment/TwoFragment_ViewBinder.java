/*
 * Called by the binding library for TwoFragment; creates the binding whose unbind releases the
 * three bound views.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TwoFragment_ViewBinder implements ViewBinder<TwoFragment> {
  @Override
  public Unbinder bind(Finder finder, TwoFragment target, Object source) {
    return new TwoFragment_ViewBinding<>(target, finder, source);
  }
}
