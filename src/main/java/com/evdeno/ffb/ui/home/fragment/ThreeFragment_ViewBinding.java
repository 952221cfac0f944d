/*
 * Looks up ThreeFragment's two tab TextViews and its CustomViewPager in the given source and
 * stores them in the fragment's fields. It also routes both tabs' clicks to the fragment's
 * onClick. unbind reverses all of this, and after it the fragment's view fields are null again.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;
import com.evdeno.ffb.widget.CustomViewPager;

public class ThreeFragment_ViewBinding<T extends ThreeFragment> implements Unbinder {
  protected T target;

  /**
   * view2131558725 holds the tv_deal view and view2131558726 the tv_earn view, so unbind can
   * remove their click listeners later.
   */
  private View view2131558725;

  private View view2131558726;

  public ThreeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted description is used in the failure message if tv_deal is missing from the source.
    view = finder.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onClick'");
    target.tvDeal = finder.castView(view, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    view2131558725 = view;
    // The debouncing listener ignores rapid repeat clicks and forwards the rest to target.onClick,
    // where the view id picks the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_earn, "field 'tvEarn' and method 'onClick'");
    target.tvEarn = finder.castView(view, R.id.tv_earn, "field 'tvEarn'", TextView.class);
    view2131558726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpPager = finder.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDeal = null;
    target.tvEarn = null;
    target.vpPager = null;

    view2131558725.setOnClickListener(null);
    view2131558725 = null;
    view2131558726.setOnClickListener(null);
    view2131558726 = null;

    this.target = null;
  }
}
