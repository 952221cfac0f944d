/*
 * Implements ButterKnife's ViewBinder for AllOrderFragment by returning an
 * AllOrderFragment_ViewBinding that fills the fragment's views from the given source.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllOrderFragment_ViewBinder implements ViewBinder<AllOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, AllOrderFragment target, Object source) {
    return new AllOrderFragment_ViewBinding<>(target, finder, source);
  }
}
