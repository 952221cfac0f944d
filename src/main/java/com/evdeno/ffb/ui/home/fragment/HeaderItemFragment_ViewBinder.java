/*
 * Connects the fragment to ButterKnife's finder-based binding: bind builds a
 * HeaderItemFragment_ViewBinding, whose constructor fills the view fields and which is returned as
 * the Unbinder.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeaderItemFragment_ViewBinder implements ViewBinder<HeaderItemFragment> {
  @Override public Unbinder bind(Finder finder, HeaderItemFragment target, Object source) {
    return new HeaderItemFragment_ViewBinding<>(target, finder, source);
  }
}
