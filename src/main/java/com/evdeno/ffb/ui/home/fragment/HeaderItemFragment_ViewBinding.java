/*
 * Sets and clears the fragment's two bound views: the constructor looks up listView and
 * fragMaterView in the source by id and expected type, and unbind sets both back to null.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;

public class HeaderItemFragment_ViewBinding<T extends HeaderItemFragment> implements Unbinder {
  protected T target;

  public HeaderItemFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or of another type, and the quoted field
    // name is used in that error.
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The first call drops the target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.fragMaterView = null;

    this.target = null;
  }
}
