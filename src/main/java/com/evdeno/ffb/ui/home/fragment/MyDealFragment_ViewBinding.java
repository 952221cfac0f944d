/*
 * Fills magicIndicator and vpPager with the views found by id in the source, failing when either
 * is missing or has the wrong type. unbind nulls both fields and then the target.
 */
package com.evdeno.ffb.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;
import com.evdeno.ffb.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyDealFragment_ViewBinding<T extends MyDealFragment> implements Unbinder {
  protected T target;

  public MyDealFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpPager = finder.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind clears the fields; later calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicIndicator = null;
    target.vpPager = null;

    this.target = null;
  }
}
