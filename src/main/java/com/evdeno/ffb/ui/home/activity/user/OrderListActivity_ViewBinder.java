/*
 * Butter Knife entry point for OrderListActivity: bind creates an OrderListActivity_ViewBinding,
 * which fills the activity's view fields and is returned as the Unbinder.
 */
package com.evdeno.ffb.ui.home.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class OrderListActivity_ViewBinder
    implements ViewBinder<OrderListActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderListActivity target, Object source) {
    return new OrderListActivity_ViewBinding<>(target, finder, source);
  }
}
