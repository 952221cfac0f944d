/*
 * Connects GrandItemActivity's annotated fields to views found by id in the source and sends
 * clicks on three views to onViewClicked. The constructor finds each required view, casts it to
 * the field's type, and stores it on the target. For the money text, time text, number text, list
 * and refresh layout this is all it does. The withdraw text, back image and title layout also get
 * a debouncing click listener, and the binding keeps its own reference to each. unbind nulls every
 * target field, detaches those three listeners and forgets the target, so a second unbind throws.
 */
package com.evdeno.ffb.ui.home.activity.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;

public class GrandItemActivity_ViewBinding<T extends GrandItemActivity> implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View grandViewTixianView;

  private View fragImageBackView;

  private View grandRelativeTitleView;

  public GrandItemActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the layout has no view with
    // this id.
    target.grandViewMoney = finder.findRequiredViewAsType(source, R.id.grand_view_money, "field 'grandViewMoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.grand_view_tixian, "field 'grandViewTixian' and method 'onViewClicked'");
    target.grandViewTixian = finder.castView(view, R.id.grand_view_tixian, "field 'grandViewTixian'", TextView.class);
    grandViewTixianView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked, which
    // receives the tapped view to switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.grandViewTime = finder.findRequiredViewAsType(source, R.id.grand_view_time, "field 'grandViewTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.frag_image_back, "field 'fragImageBack' and method 'onViewClicked'");
    target.fragImageBack = finder.castView(view, R.id.frag_image_back, "field 'fragImageBack'", ImageView.class);
    fragImageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.grandViewNum = finder.findRequiredViewAsType(source, R.id.grand_view_num, "field 'grandViewNum'", TextView.class);
    target.fragListView = finder.findRequiredViewAsType(source, R.id.frag_list_view, "field 'fragListView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.grand_relative_title, "field 'grandRelativeTitle' and method 'onViewClicked'");
    target.grandRelativeTitle = finder.castView(view, R.id.grand_relative_title, "field 'grandRelativeTitle'", RelativeLayout.class);
    grandRelativeTitleView = view;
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
    // Calling unbind a second time fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.grandViewMoney = null;
    target.grandViewTixian = null;
    target.grandViewTime = null;
    target.fragImageBack = null;
    target.grandViewNum = null;
    target.fragListView = null;
    target.fragMaterView = null;
    target.grandRelativeTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    grandViewTixianView.setOnClickListener(null);
    grandViewTixianView = null;
    fragImageBackView.setOnClickListener(null);
    fragImageBackView = null;
    grandRelativeTitleView.setOnClickListener(null);
    grandRelativeTitleView = null;

    this.target = null;
  }
}
