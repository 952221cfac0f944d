/*
 * Lets ButterKnife bind a ContactUsActivity by creating a ContactUsActivity_ViewBinding for the
 * target and its view source, returned as the Unbinder.
 */
package com.evdeno.ffb.ui.home.activity.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactUsActivity_ViewBinder implements ViewBinder<ContactUsActivity> {
  @Override
  public Unbinder bind(Finder finder, ContactUsActivity target, Object source) {
    return new ContactUsActivity_ViewBinding<>(target, finder, source);
  }
}
