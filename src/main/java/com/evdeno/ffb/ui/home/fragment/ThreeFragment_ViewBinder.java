/*
 * Entry point the binding library calls for ThreeFragment; it returns the binding whose unbind
 * later releases the views.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThreeFragment_ViewBinder implements ViewBinder<ThreeFragment> {
  @Override
  public Unbinder bind(Finder finder, ThreeFragment target, Object source) {
    return new ThreeFragment_ViewBinding<>(target, finder, source);
  }
}
