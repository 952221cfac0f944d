/*
 * Fills the fragment's list view and refresh layout from the source by id and type, and clears
 * both fields on unbind.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;

public class FailOrderFragment_ViewBinding<T extends FailOrderFragment> implements Unbinder {
  protected T target;

  public FailOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fragListView = finder.findRequiredViewAsType(source, R.id.frag_list_view, "field 'fragListView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: after one unbind it is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragListView = null;
    target.fragMaterView = null;

    this.target = null;
  }
}
