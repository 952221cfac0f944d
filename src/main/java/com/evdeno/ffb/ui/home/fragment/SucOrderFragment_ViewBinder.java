/*
 * Creates a SucOrderFragment_ViewBinding that fills the target's bound view fields from source,
 * and returns it as the Unbinder.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SucOrderFragment_ViewBinder implements ViewBinder<SucOrderFragment> {
  @Override public Unbinder bind(Finder finder, SucOrderFragment target, Object source) {
    return new SucOrderFragment_ViewBinding<>(target, finder, source);
  }
}
