/*
 * Fills LeadActivity's pager and login image fields from the given source and forwards clicks on
 * the image to LeadActivity.onClick. unbind reverses this by clearing the fields and the listener.
 */
package com.evdeno.ffb.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;
import com.evdeno.ffb.widget.CustomViewPager;

public class LeadActivity_ViewBinding<T extends LeadActivity> implements Unbinder {
  protected T target;

  private View leadImageLoginView;

  public LeadActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.leadPager = finder.findRequiredViewAsType(source, R.id.lead_pager, "field 'leadPager'", CustomViewPager.class);
    // The view is looked up as required, so a layout without lead_image_login fails here. The
    // debouncing listener lets ButterKnife drop rapid repeat clicks before they reach onClick.
    view = finder.findRequiredView(source, R.id.lead_image_login, "field 'leadImageLogin' and method 'onClick'");
    target.leadImageLogin = finder.castView(view, R.id.lead_image_login, "field 'leadImageLogin'", ImageView.class);
    leadImageLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leadPager = null;
    target.leadImageLogin = null;

    leadImageLoginView.setOnClickListener(null);
    leadImageLoginView = null;

    this.target = null;
  }
}
