/*
 * Binds the header-pager fragment's views to its fields using ButterKnife. The constructor looks
 * up each view by id and stores it in a field of the fragment. Four of those views also get click
 * listeners that call the fragment's onViewClicked with the tapped view. unbind undoes all of this
 * once: it clears the fields and removes the listeners, and a second call throws.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;
import com.evdeno.ffb.widget.BannerLayout;
import com.evdeno.ffb.widget.header.HeaderViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HeaderPagerFragment_ViewBinding<T extends HeaderPagerFragment> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are also kept here, because unbind sets the target's fields to null
   * but still has to reach each view to remove its click listener.
   */
  private View viewFragRelativeSearch;

  private View viewFragRelativeCompany;

  private View viewFragRelativeMess;

  private View viewFragImageEye;

  /**
   * Each lookup throws at once if the id is missing or the view has the wrong type, so a layout
   * change is reported during binding and not later as a null field.
   */
  public HeaderPagerFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.fragBanner = finder.findRequiredViewAsType(source, R.id.frag_banner, "field 'fragBanner'", BannerLayout.class);
    target.fragLinear = finder.findRequiredViewAsType(source, R.id.frag_linear, "field 'fragLinear'", LinearLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.fragHeaderPager = finder.findRequiredViewAsType(source, R.id.frag_header_pager, "field 'fragHeaderPager'", HeaderViewPager.class);
    target.fragLinearTitle = finder.findRequiredViewAsType(source, R.id.frag_linear_title, "field 'fragLinearTitle'", RelativeLayout.class);
    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.fragViewCompany = finder.findRequiredViewAsType(source, R.id.frag_view_company, "field 'fragViewCompany'", TextView.class);
    // This lookup and the cast are done in two steps because the same view is used three times:
    // for the field, for the listener and for unbind. The text passed in names both the field and
    // the method for error messages.
    view = finder.findRequiredView(source, R.id.frag_relative_search, "field 'fragRelativeSearch' and method 'onViewClicked'");
    target.fragRelativeSearch = finder.castView(view, R.id.frag_relative_search, "field 'fragRelativeSearch'", RelativeLayout.class);
    viewFragRelativeSearch = view;
    // All four listeners call the same onViewClicked(View) and pass the clicked view, so that one
    // method has to tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_relative_company, "field 'fragRelativeCompany' and method 'onViewClicked'");
    target.fragRelativeCompany = finder.castView(view, R.id.frag_relative_company, "field 'fragRelativeCompany'", RelativeLayout.class);
    viewFragRelativeCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragViewNum = finder.findRequiredViewAsType(source, R.id.frag_view_num, "field 'fragViewNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.frag_relative_mess, "field 'fragRelativeMess' and method 'onViewClicked'");
    target.fragRelativeMess = finder.castView(view, R.id.frag_relative_mess, "field 'fragRelativeMess'", RelativeLayout.class);
    viewFragRelativeMess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_image_eye, "field 'fragImageEye' and method 'onViewClicked'");
    target.fragImageEye = finder.castView(view, R.id.frag_image_eye, "field 'fragImageEye'", ImageView.class);
    viewFragImageEye = view;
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
    // unbind can run only once; a second call would otherwise reach the view fields below after
    // they were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragBanner = null;
    target.fragLinear = null;
    target.viewPager = null;
    target.fragHeaderPager = null;
    target.fragLinearTitle = null;
    target.magicIndicator = null;
    target.fragViewCompany = null;
    target.fragRelativeSearch = null;
    target.fragRelativeCompany = null;
    target.fragViewNum = null;
    target.fragRelativeMess = null;
    target.fragImageEye = null;

    // Each listener is removed before its view reference is dropped, so a view that lives on
    // cannot call into the fragment after unbinding.
    viewFragRelativeSearch.setOnClickListener(null);
    viewFragRelativeSearch = null;
    viewFragRelativeCompany.setOnClickListener(null);
    viewFragRelativeCompany = null;
    viewFragRelativeMess.setOnClickListener(null);
    viewFragRelativeMess = null;
    viewFragImageEye.setOnClickListener(null);
    viewFragImageEye = null;

    // Clearing the target last is what makes the next unbind call fail the check at the start.
    this.target = null;
  }
}
