/*
 * Looks up StaffActivity's title bar, list and refresh layout and assigns them to the activity's
 * fields. Each lookup throws if the id is missing or the view has another type. unbind nulls those
 * fields and the target; calling it again throws.
 */
package com.evdeno.ffb.ui.home.activity.user;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;
import com.evdeno.ffb.widget.TopTitleView;

// Generated code from Butter Knife. Do not modify!
public class StaffActivity_ViewBinding<T extends StaffActivity> implements Unbinder {
  protected T target;

  public StaffActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TopTitleView.class);
    target.staffListView = finder.findRequiredViewAsType(source, R.id.staff_list_view, "field 'staffListView'", ListView.class);
    target.staffMaterView = finder.findRequiredViewAsType(source, R.id.staff_mater_view, "field 'staffMaterView'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.staffListView = null;
    target.staffMaterView = null;

    this.target = null;
  }
}
