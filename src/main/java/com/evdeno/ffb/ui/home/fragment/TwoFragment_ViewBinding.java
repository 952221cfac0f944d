/*
 * Fills TwoFragment's title bar, list and refresh layout fields from the source. Each lookup fails
 * with its quoted field name if the view is absent or has another type. unbind nulls those fields
 * and the target, and a second call throws. No listeners are attached, so there is nothing to
 * detach.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;
import com.evdeno.ffb.widget.TopTitleView;

public class TwoFragment_ViewBinding<T extends TwoFragment> implements Unbinder {
  protected T target;

  public TwoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TopTitleView.class);
    target.fragListView = finder.findRequiredViewAsType(source, R.id.frag_list_view, "field 'fragListView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.fragListView = null;
    target.fragMaterView = null;

    this.target = null;
  }
}
