/*
 * Builds the binding that fills MyDealFragment's views from a source and returns it as an
 * Unbinder.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDealFragment_ViewBinder implements ViewBinder<MyDealFragment> {
  @Override
  public Unbinder bind(Finder finder, MyDealFragment target, Object source) {
    return new MyDealFragment_ViewBinding<>(target, finder, source);
  }
}
