/*
 * Binds four views of a StaffSwipeActivity layout to its fields and sends clicks on the back image
 * and the set text to the activity's onViewClicked. The constructor runs once against the inflated
 * layout, before the fields are used. unbind undoes every binding, after which the target holds no
 * views and both clickable views hold no listeners.
 */
package com.evdeno.ffb.ui.home.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;
import com.evdeno.ffb.widget.MySwipMenuListView;

public class StaffSwipeActivity_ViewBinding<T extends StaffSwipeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can take the click listener off the back image view.
   */
  private View view2131558523;

  private View view2131558656;

  public StaffSwipeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.staffListView = finder.findRequiredViewAsType(source, R.id.staff_list_view, "field 'staffListView'", MySwipMenuListView.class);
    target.staffMaterView = finder.findRequiredViewAsType(source, R.id.staff_mater_view, "field 'staffMaterView'", MaterialRefreshLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.frag_image_back, "field 'fragImageBack' and method 'onViewClicked'");
    target.fragImageBack = finder.castView(view, R.id.frag_image_back, "field 'fragImageBack'", ImageView.class);
    view2131558523 = view;
    // The debouncing listener ignores a click that arrives while an earlier click on any debounced
    // view is still pending on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_view_set, "field 'fragViewSet' and method 'onViewClicked'");
    target.fragViewSet = finder.castView(view, R.id.frag_view_set, "field 'fragViewSet'", TextView.class);
    view2131558656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and fails here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.staffListView = null;
    target.staffMaterView = null;
    target.fragImageBack = null;
    target.fragViewSet = null;

    // Removing the listeners matters because each anonymous listener holds the target activity.
    view2131558523.setOnClickListener(null);
    view2131558523 = null;
    view2131558656.setOnClickListener(null);
    view2131558656 = null;

    this.target = null;
  }
}
