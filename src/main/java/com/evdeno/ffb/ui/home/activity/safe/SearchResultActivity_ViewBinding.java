/*
 * Binds the search-result screen's views into its activity fields, and sends taps on the back
 * image to the activity's no-argument click handler. The constructor looks up each required view
 * in the source, casts it to the field's type and keeps the back view so that unbind can detach
 * its listener. unbind clears the activity fields, removes that listener and drops the target. A
 * second unbind throws because target is already null.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View fragImageBackView;

  public SearchResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.fragViewName = finder.findRequiredViewAsType(source, R.id.frag_view_name, "field 'fragViewName'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.frag_image_back, "field 'fragImageBack' and method 'onViewClicked'");
    target.fragImageBack = finder.castView(view, R.id.frag_image_back, "field 'fragImageBack'", ImageView.class);
    fragImageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.collectListView = finder.findRequiredViewAsType(source, R.id.collect_list_view, "field 'collectListView'", ListView.class);
    target.collectMaterView = finder.findRequiredViewAsType(source, R.id.collect_mater_view, "field 'collectMaterView'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragViewName = null;
    target.fragImageBack = null;
    target.collectListView = null;
    target.collectMaterView = null;

    fragImageBackView.setOnClickListener(null);
    fragImageBackView = null;

    this.target = null;
  }
}
