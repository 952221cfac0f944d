/*
 * Assigns SucOrderFragment's two bound view fields by looking up their ids in the source view, and
 * sets them back to null on unbind.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;

public class SucOrderFragment_ViewBinding<T extends SucOrderFragment> implements Unbinder {
  protected T target;

  public SucOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required; the quoted field name labels the error raised if the id is absent
    // or the view has the wrong type.
    target.fragListView = finder.findRequiredViewAsType(source, R.id.frag_list_view, "field 'fragListView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragListView = null;
    target.fragMaterView = null;

    this.target = null;
  }
}
