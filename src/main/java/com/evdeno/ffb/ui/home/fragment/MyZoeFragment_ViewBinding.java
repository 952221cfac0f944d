/*
 * Connects MyZoeFragment to its layout. The constructor looks up each annotated view in source
 * through finder, casts it to the field's type and stores it on the fragment. For the eleven
 * clickable views it also installs a DebouncingOnClickListener that forwards to onViewClicked, and
 * keeps the view in a private field for later. unbind reverses the constructor: it nulls every
 * view field on the fragment, detaches each listener and drops the target, after which a second
 * call throws. The fragment's null checks on its view fields depend on this clearing.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * T may be any subclass of MyZoeFragment; target is the only link back to the fragment.
 */
public class MyZoeFragment_ViewBinding<T extends MyZoeFragment> implements Unbinder {
  /**
   * Non-null from the constructor until unbind; its null value is how unbind detects a repeat
   * call.
   */
  protected T target;

  /**
   * Each of these private View fields keeps one clickable view between the constructor and unbind,
   * which needs it to remove the click listener.
   */
  private View view2131558729;

  private View view2131558740;

  private View view2131558743;

  private View view2131558746;

  private View view2131558749;

  private View view2131558752;

  private View view2131558758;

  private View view2131558716;

  private View view2131558734;

  private View view2131558736;

  private View view2131558738;

  /**
   * The required lookups fail with an error naming the field when a view is missing from source;
   * the description strings name the field, and the method where one is wired, for that message.
   */
  public MyZoeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first so the same object can be cast to
    // the field type, saved for unbind and given a listener.
    View view;
    target.fragViewAll = finder.findRequiredViewAsType(source, R.id.frag_view_all, "field 'fragViewAll'", TextView.class);
    target.fragViewMoney = finder.findRequiredViewAsType(source, R.id.frag_view_money, "field 'fragViewMoney'", TextView.class);
    target.fragViewToday = finder.findRequiredViewAsType(source, R.id.frag_view_today, "field 'fragViewToday'", TextView.class);
    // For views that are both fields and click targets the lookup is split into findRequiredView
    // and then castView with the field's class, here RoundedImageView for the avatar.
    view = finder.findRequiredView(source, R.id.frag_image_tou, "field 'fragImageTou' and method 'onViewClicked'");
    target.fragImageTou = finder.castView(view, R.id.frag_image_tou, "field 'fragImageTou'", RoundedImageView.class);
    view2131558729 = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession and calls doClick,
    // which hands the clicked view to onViewClicked; that handler tells views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragViewName = finder.findRequiredViewAsType(source, R.id.frag_view_name, "field 'fragViewName'", TextView.class);
    target.fragViewPhone = finder.findRequiredViewAsType(source, R.id.frag_view_phone, "field 'fragViewPhone'", TextView.class);
    target.fragViewOrderAll = finder.findRequiredViewAsType(source, R.id.frag_view_order_all, "field 'fragViewOrderAll'", TextView.class);
    view = finder.findRequiredView(source, R.id.frag_relative_all, "field 'fragRelativeAll' and method 'onViewClicked'");
    target.fragRelativeAll = finder.castView(view, R.id.frag_relative_all, "field 'fragRelativeAll'", RelativeLayout.class);
    view2131558740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragViewOrderYes = finder.findRequiredViewAsType(source, R.id.frag_view_order_yes, "field 'fragViewOrderYes'", TextView.class);
    view = finder.findRequiredView(source, R.id.frag_relative_yes, "field 'fragRelativeYes' and method 'onViewClicked'");
    target.fragRelativeYes = finder.castView(view, R.id.frag_relative_yes, "field 'fragRelativeYes'", RelativeLayout.class);
    view2131558743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragViewOrderBack = finder.findRequiredViewAsType(source, R.id.frag_view_order_back, "field 'fragViewOrderBack'", TextView.class);
    view = finder.findRequiredView(source, R.id.frag_relative_back, "field 'fragRelativeBack' and method 'onViewClicked'");
    target.fragRelativeBack = finder.castView(view, R.id.frag_relative_back, "field 'fragRelativeBack'", RelativeLayout.class);
    view2131558746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragViewOrderPay = finder.findRequiredViewAsType(source, R.id.frag_view_order_pay, "field 'fragViewOrderPay'", TextView.class);
    view = finder.findRequiredView(source, R.id.frag_relative_pay, "field 'fragRelativePay' and method 'onViewClicked'");
    target.fragRelativePay = finder.castView(view, R.id.frag_relative_pay, "field 'fragRelativePay'", RelativeLayout.class);
    view2131558749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_relative_bank, "field 'fragRelativeBank' and method 'onViewClicked'");
    target.fragRelativeBank = finder.castView(view, R.id.frag_relative_bank, "field 'fragRelativeBank'", RelativeLayout.class);
    view2131558752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_relative_set, "field 'fragRelativeSet' and method 'onViewClicked'");
    target.fragRelativeSet = finder.castView(view, R.id.frag_relative_set, "field 'fragRelativeSet'", RelativeLayout.class);
    view2131558758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fragScroll and fragMaterRefresh are bound without listeners; the fragment attaches the
    // refresh listener itself in setListeners.
    target.fragScroll = finder.findRequiredViewAsType(source, R.id.frag_scroll, "field 'fragScroll'", ScrollView.class);
    target.fragMaterRefresh = finder.findRequiredViewAsType(source, R.id.frag_mater_refresh, "field 'fragMaterRefresh'", MaterialRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.frag_image_mess, "field 'fragImageMess' and method 'onViewClicked'");
    target.fragImageMess = finder.castView(view, R.id.frag_image_mess, "field 'fragImageMess'", ImageView.class);
    view2131558716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragViewNum = finder.findRequiredViewAsType(source, R.id.frag_view_num, "field 'fragViewNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.frag_relative_add, "field 'fragRelativeAdd' and method 'onViewClicked'");
    target.fragRelativeAdd = finder.castView(view, R.id.frag_relative_add, "field 'fragRelativeAdd'", RelativeLayout.class);
    view2131558734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_relative_money, "field 'fragRelativeMoney' and method 'onViewClicked'");
    target.fragRelativeMoney = finder.castView(view, R.id.frag_relative_money, "field 'fragRelativeMoney'", RelativeLayout.class);
    view2131558736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_relative_today, "field 'fragRelativeToday' and method 'onViewClicked'");
    target.fragRelativeToday = finder.castView(view, R.id.frag_relative_today, "field 'fragRelativeToday'", RelativeLayout.class);
    view2131558738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragImageAuth = finder.findRequiredViewAsType(source, R.id.frag_image_auth, "field 'fragImageAuth'", ImageView.class);
    target.fragViewBinding = finder.findRequiredViewAsType(source, R.id.frag_view_binding, "field 'fragViewBinding'", TextView.class);
    target.fragViewBank = finder.findRequiredViewAsType(source, R.id.frag_view_bank, "field 'fragViewBank'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the check and the nulling below work on one reference.
    T target = this.target;
    // A repeat unbind fails here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fragment's fields lets its pending network callbacks see null and skip updating
    // a destroyed layout; the fields match those set in the constructor.
    target.fragViewAll = null;
    target.fragViewMoney = null;
    target.fragViewToday = null;
    target.fragImageTou = null;
    target.fragViewName = null;
    target.fragViewPhone = null;
    target.fragViewOrderAll = null;
    target.fragRelativeAll = null;
    target.fragViewOrderYes = null;
    target.fragRelativeYes = null;
    target.fragViewOrderBack = null;
    target.fragRelativeBack = null;
    target.fragViewOrderPay = null;
    target.fragRelativePay = null;
    target.fragRelativeBank = null;
    target.fragRelativeSet = null;
    target.fragScroll = null;
    target.fragMaterRefresh = null;
    target.fragImageMess = null;
    target.fragViewNum = null;
    target.fragRelativeAdd = null;
    target.fragRelativeMoney = null;
    target.fragRelativeToday = null;
    target.fragImageAuth = null;
    target.fragViewBinding = null;
    target.fragViewBank = null;

    // Each listener is set to null before its reference is dropped, so the views no longer hold
    // callbacks that reach the target fragment.
    view2131558729.setOnClickListener(null);
    view2131558729 = null;
    view2131558740.setOnClickListener(null);
    view2131558740 = null;
    view2131558743.setOnClickListener(null);
    view2131558743 = null;
    view2131558746.setOnClickListener(null);
    view2131558746 = null;
    view2131558749.setOnClickListener(null);
    view2131558749 = null;
    view2131558752.setOnClickListener(null);
    view2131558752 = null;
    view2131558758.setOnClickListener(null);
    view2131558758 = null;
    view2131558716.setOnClickListener(null);
    view2131558716 = null;
    view2131558734.setOnClickListener(null);
    view2131558734 = null;
    view2131558736.setOnClickListener(null);
    view2131558736 = null;
    view2131558738.setOnClickListener(null);
    view2131558738 = null;

    // Dropping target last marks this binding as cleared for the check at the top.
    this.target = null;
  }
}
