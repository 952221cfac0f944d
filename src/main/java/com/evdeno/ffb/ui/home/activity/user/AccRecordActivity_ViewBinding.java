/*
 * Binds the account-record screen's list, refresh layout, back image and toggle label into
 * AccRecordActivity fields, and sends taps on both clickable views to one onViewClicked handler.
 * Each listener passes the tapped view, so the activity tells the two apart by id. The two
 * clickable views are kept here so that unbind can detach their listeners before it drops the
 * target. Calling unbind a second time throws.
 */
package com.evdeno.ffb.ui.home.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;

public class AccRecordActivity_ViewBinding<T extends AccRecordActivity> implements Unbinder {
  protected T target;

  private View fragImageBackView;

  private View fragViewOutView;

  public AccRecordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A lookup fails with this description string when the id is missing or the view has another
    // type, so the layout and the field types must match.
    target.accListView = finder.findRequiredViewAsType(source, R.id.acc_list_view, "field 'accListView'", ListView.class);
    target.accMaterView = finder.findRequiredViewAsType(source, R.id.acc_mater_view, "field 'accMaterView'", MaterialRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.frag_image_back, "field 'fragImageBack' and method 'onViewClicked'");
    target.fragImageBack = finder.castView(view, R.id.frag_image_back, "field 'fragImageBack'", ImageView.class);
    fragImageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_view_out, "field 'fragViewOut' and method 'onViewClicked'");
    target.fragViewOut = finder.castView(view, R.id.frag_view_out, "field 'fragViewOut'", TextView.class);
    fragViewOutView = view;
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
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accListView = null;
    target.accMaterView = null;
    target.fragImageBack = null;
    target.fragViewOut = null;

    fragImageBackView.setOnClickListener(null);
    fragImageBackView = null;
    fragViewOutView.setOnClickListener(null);
    fragViewOutView = null;

    this.target = null;
  }
}
