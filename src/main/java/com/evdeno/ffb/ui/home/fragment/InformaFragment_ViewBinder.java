/*
 * Builds the ButterKnife binding for InformaFragment by creating its InformaFragment_ViewBinding
 * and returning it as the Unbinder.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformaFragment_ViewBinder implements ViewBinder<InformaFragment> {
  @Override
  public Unbinder bind(Finder finder, InformaFragment target, Object source) {
    return new InformaFragment_ViewBinding<>(target, finder, source);
  }
}
