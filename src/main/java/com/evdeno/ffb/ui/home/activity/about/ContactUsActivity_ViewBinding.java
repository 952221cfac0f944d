/*
 * Looks up the back view and the phone text in source and writes them into the target's fields.
 * Each gets a debounced listener that passes the clicked view to target.onViewClicked, so one
 * handler serves both, and unbind reverses all of it once.
 */
package com.evdeno.ffb.ui.home.activity.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;

/**
 * Finds the back view and phone number in source and stores them on the target, routing clicks to
 * onViewClicked. unbind undoes this.
 */
public class ContactUsActivity_ViewBinding<T extends ContactUsActivity> implements Unbinder {
  protected T target;

  /**
   * Both view fields hold references apart from the target's fields, so unbind can still remove
   * the listeners after nulling those fields.
   */
  private View topRelativeLeftView;

  private View contactViewPhoneView;

  public ContactUsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    topRelativeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_view_phone, "field 'contactViewPhone' and method 'onViewClicked'");
    // castView throws if the view under contact_view_phone is not a TextView, and the quoted field
    // name appears in the message.
    target.contactViewPhone = finder.castView(view, R.id.contact_view_phone, "field 'contactViewPhone'", TextView.class);
    contactViewPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here, before it can fail on the nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topRelativeLeft = null;
    target.contactViewPhone = null;

    topRelativeLeftView.setOnClickListener(null);
    topRelativeLeftView = null;
    contactViewPhoneView.setOnClickListener(null);
    contactViewPhoneView = null;

    this.target = null;
  }
}
