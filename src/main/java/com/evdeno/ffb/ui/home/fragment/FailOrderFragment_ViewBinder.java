/*
 * Gives ButterKnife a binder that, for each FailOrderFragment and view source, returns a new
 * FailOrderFragment_ViewBinding.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FailOrderFragment_ViewBinder implements ViewBinder<FailOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, FailOrderFragment target, Object source) {
    return new FailOrderFragment_ViewBinding<>(target, finder, source);
  }
}
