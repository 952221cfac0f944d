/*
 * Creates a MyZoeFragment_ViewBinding for the given fragment, finder and source, and returns it as
 * the Unbinder that later releases those bindings.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyZoeFragment_ViewBinder implements ViewBinder<MyZoeFragment> {
  @Override public Unbinder bind(Finder finder, MyZoeFragment target, Object source) {
    return new MyZoeFragment_ViewBinding<>(target, finder, source);
  }
}
