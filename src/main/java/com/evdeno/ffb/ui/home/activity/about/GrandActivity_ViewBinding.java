/*
 * Binds a GrandActivity's back image, total text, list and refresh layout from source into the
 * target's fields, and wires the back image's click to onViewClicked. unbind clears those fields
 * and the listener, and it can run only once.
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

public class GrandActivity_ViewBinding<T extends GrandActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the click listener after target.fragImageBack has been nulled.
   */
  private View fragImageBackView;

  public GrandActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.frag_image_back, "field 'fragImageBack' and method 'onViewClicked'");
    target.fragImageBack = finder.castView(view, R.id.frag_image_back, "field 'fragImageBack'", ImageView.class);
    fragImageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's handler takes no View, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
    target.grandViewNum = finder.findRequiredViewAsType(source, R.id.grand_view_num, "field 'grandViewNum'", TextView.class);
    target.fragListView = finder.findRequiredViewAsType(source, R.id.frag_list_view, "field 'fragListView'", ListView.class);
    // frag_mater_view must really be a MaterialRefreshLayout, or this typed lookup fails.
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragImageBack = null;
    target.grandViewNum = null;
    target.fragListView = null;
    target.fragMaterView = null;

    fragImageBackView.setOnClickListener(null);
    fragImageBackView = null;

    this.target = null;
  }
}
