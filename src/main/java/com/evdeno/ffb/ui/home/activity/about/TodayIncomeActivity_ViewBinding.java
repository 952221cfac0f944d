/*
 * Links TodayIncomeActivity's annotated fields and click method to its views. The constructor
 * looks up each required view by id and stores it on the target. For the back and withdraw views
 * it also installs debounced listeners that forward to onViewClicked, and keeps both views so
 * unbind can detach them. unbind clears every field and listener, and it can run only once.
 */
package com.evdeno.ffb.ui.home.activity.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;

public class TodayIncomeActivity_ViewBinding<T extends TodayIncomeActivity> implements Unbinder {
  protected T target;

  private View todayViewTixianView;

  private View fragImageBackView;

  /**
   * Each lookup passes a description naming the field and method, which is reported if the view is
   * missing or has the wrong type.
   */
  public TodayIncomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.todayViewMoney = finder.findRequiredViewAsType(source, R.id.today_view_money, "field 'todayViewMoney'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.today_view_tixian, "field 'todayViewTixian' and method 'onViewClicked'");
    target.todayViewTixian = finder.castView(view, R.id.today_view_tixian, "field 'todayViewTixian'", TextView.class);
    // Kept here so unbind can still remove the listener after the target's field has been cleared.
    todayViewTixianView = view;
    // Ignores rapid repeat clicks, so a quick double tap on withdraw runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_image_back, "field 'fragImageBack' and method 'onViewClicked'");
    target.fragImageBack = finder.castView(view, R.id.frag_image_back, "field 'fragImageBack'", ImageView.class);
    fragImageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyViewNum = finder.findRequiredViewAsType(source, R.id.money_view_num, "field 'moneyViewNum'", TextView.class);
    target.fragListView = finder.findRequiredViewAsType(source, R.id.frag_list_view, "field 'fragListView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.todayViewMoney = null;
    target.todayViewTixian = null;
    target.fragImageBack = null;
    target.moneyViewNum = null;
    target.fragListView = null;
    target.fragMaterView = null;

    // The listeners are removed so these views no longer reference the activity through the
    // forwarding click handlers.
    todayViewTixianView.setOnClickListener(null);
    todayViewTixianView = null;
    fragImageBackView.setOnClickListener(null);
    fragImageBackView = null;

    this.target = null;
  }
}
