/*
 * Binds InformaFragment's views by id for ButterKnife. Five views are only looked up. The like
 * icon is also given a listener that calls the fragment's onViewClicked with no arguments. unbind
 * clears the fields and that listener, and it works only once.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;
import com.evdeno.ffb.widget.BannerLayout;
import com.evdeno.ffb.widget.header.HeaderViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InformaFragment_ViewBinding<T extends InformaFragment> implements Unbinder {
  protected T target;

  /**
   * The like icon is kept here because unbind must remove its listener after the fragment's field
   * has been set to null.
   */
  private View viewFragImageLike;

  public InformaFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.fragBanner = finder.findRequiredViewAsType(source, R.id.frag_banner, "field 'fragBanner'", BannerLayout.class);
    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.fragHeaderPager = finder.findRequiredViewAsType(source, R.id.frag_header_pager, "field 'fragHeaderPager'", HeaderViewPager.class);
    target.fragLinearTitle = finder.findRequiredViewAsType(source, R.id.frag_linear_title, "field 'fragLinearTitle'", RelativeLayout.class);
    // A missing view or a view of the wrong type makes binding fail at once, and the error message
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.frag_image_like, "field 'fragImageLike' and method 'onViewClicked'");
    target.fragImageLike = finder.castView(view, R.id.frag_image_like, "field 'fragImageLike'", ImageView.class);
    viewFragImageLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the view reference that the first call set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragBanner = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.fragHeaderPager = null;
    target.fragLinearTitle = null;
    target.fragImageLike = null;

    // The listener is removed so a view that outlives the fragment cannot start CollectActivity
    // through it.
    viewFragImageLike.setOnClickListener(null);
    viewFragImageLike = null;

    this.target = null;
  }
}
