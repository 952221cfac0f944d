/*
 * Hooks HeaderPagerFragment into ButterKnife: bind returns a HeaderPagerFragment_ViewBinding,
 * built from target, finder and source, as its Unbinder.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeaderPagerFragment_ViewBinder implements ViewBinder<HeaderPagerFragment> {
  @Override
  public Unbinder bind(Finder finder, HeaderPagerFragment target, Object source) {
    return new HeaderPagerFragment_ViewBinding<>(target, finder, source);
  }
}
