package com.evdeno.ffb.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class RecomActivity_ViewBinder implements ViewBinder<RecomActivity> {
  @Override public Unbinder bind(Finder finder, RecomActivity target, Object source) {
    return new RecomActivity_ViewBinding<>(target, finder, source);
  }
}
