/*
 * Creates a OneFragment_ViewBinding, which fills the target's bound view fields from source, and
 * returns it as the Unbinder.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OneFragment_ViewBinder implements ViewBinder<OneFragment> {
  @Override public Unbinder bind(Finder finder, OneFragment target, Object source) {
    return new OneFragment_ViewBinding<>(target, finder, source);
  }
}
