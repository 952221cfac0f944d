/*
 * Builds the binding that fills InformaItemFragment's views from a source and returns it as the
 * Unbinder the fragment keeps.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformaItemFragment_ViewBinder implements ViewBinder<InformaItemFragment> {
  @Override
  public Unbinder bind(Finder finder, InformaItemFragment target, Object source) {
    return new InformaItemFragment_ViewBinding<>(target, finder, source);
  }
}
