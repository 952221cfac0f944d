/*
 * Creates a PayOrderFragment_ViewBinding that fills the target's bound view fields from source,
 * and returns it as the Unbinder.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayOrderFragment_ViewBinder implements ViewBinder<PayOrderFragment> {
  @Override public Unbinder bind(Finder finder, PayOrderFragment target, Object source) {
    return new PayOrderFragment_ViewBinding<>(target, finder, source);
  }
}
