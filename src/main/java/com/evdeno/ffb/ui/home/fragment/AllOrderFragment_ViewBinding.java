/*
 * Fills AllOrderFragment's fragListView and fragMaterView from the source, and the Finder reports
 * an error if either required view is missing or has the wrong type. unbind clears both fields and
 * drops the target. A second unbind throws IllegalStateException.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;

public class AllOrderFragment_ViewBinding<T extends AllOrderFragment> implements Unbinder {
  protected T target;

  public AllOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fragListView = finder.findRequiredViewAsType(source, R.id.frag_list_view, "field 'fragListView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragListView = null;
    target.fragMaterView = null;

    this.target = null;
  }
}
