/*
 * Links MyEarnFragment to ButterKnife: bind builds a MyEarnFragment_ViewBinding, which finds views
 * in source and serves as the Unbinder.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyEarnFragment_ViewBinder implements ViewBinder<MyEarnFragment> {
  @Override public Unbinder bind(Finder finder, MyEarnFragment target, Object source) {
    return new MyEarnFragment_ViewBinding<>(target, finder, source);
  }
}
