/*
 * Assigns OneFragment's three bound view fields by looking up their ids in the source view, and
 * sets them back to null on unbind.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;
import com.evdeno.ffb.widget.TopTitleView;

public class OneFragment_ViewBinding<T extends OneFragment> implements Unbinder {
  protected T target;

  public OneFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. The quoted field name goes into the error raised when the id is
    // missing or the view has another type.
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TopTitleView.class);
    target.fragListView = finder.findRequiredViewAsType(source, R.id.frag_list_view, "field 'fragListView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.fragListView = null;
    target.fragMaterView = null;

    this.target = null;
  }
}
