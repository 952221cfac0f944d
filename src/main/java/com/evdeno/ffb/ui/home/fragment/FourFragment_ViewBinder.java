/*
 * Gives ButterKnife a binder that, for each FourFragment and view source, returns a new
 * FourFragment_ViewBinding.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FourFragment_ViewBinder implements ViewBinder<FourFragment> {
  @Override
  public Unbinder bind(Finder finder, FourFragment target, Object source) {
    return new FourFragment_ViewBinding<>(target, finder, source);
  }
}
