/*
 * Binds a CollectActivity's list view, refresh layout and back image to views found in the source,
 * and sends taps on the back image to the activity's no-argument onViewClicked through a
 * debouncing listener. unbind clears those fields and the listener. It can only run once, because
 * it nulls target and a second call throws IllegalStateException.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;

public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {
  protected T target;

  private View fragImageBackView;

  public CollectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.collectListView = finder.findRequiredViewAsType(source, R.id.collect_list_view, "field 'collectListView'", ListView.class);
    target.collectMaterView = finder.findRequiredViewAsType(source, R.id.collect_mater_view, "field 'collectMaterView'", MaterialRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.frag_image_back, "field 'fragImageBack' and method 'onViewClicked'");
    target.fragImageBack = finder.castView(view, R.id.frag_image_back, "field 'fragImageBack'", ImageView.class);
    // Kept here so that unbind can still detach the listener after target.fragImageBack has been
    // set to null.
    fragImageBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectListView = null;
    target.collectMaterView = null;
    target.fragImageBack = null;

    fragImageBackView.setOnClickListener(null);
    fragImageBackView = null;

    this.target = null;
  }
}
