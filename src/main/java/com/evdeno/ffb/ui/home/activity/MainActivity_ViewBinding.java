package com.evdeno.ffb.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;
import com.evdeno.ffb.widget.BtmIndView;
import com.evdeno.ffb.widget.CustomViewPager;

/**
 * Finds the page pager and its bottom tab bar in source and stores them on the target. unbind
 * undoes this.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.vpNavigation = finder.findRequiredViewAsType(source, R.id.vp_navigation, "field 'vpNavigation'", CustomViewPager.class);
    target.bottomNavigation = finder.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BtmIndView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpNavigation = null;
    target.bottomNavigation = null;

    this.target = null;
  }
}
