/*
 * Fills InsuranceActivity's five view fields from a source through the Finder, sends clicks on the
 * back and eye images to onViewClicked, and reverses both in unbind. Only those two clickable
 * views are kept in private fields, because theirs are the only listeners to detach. unbind clears
 * target at its end, so a second call throws.
 */
package com.evdeno.ffb.ui.home.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;

public class InsuranceActivity_ViewBinding<T extends InsuranceActivity> implements Unbinder {
  protected T target;

  private View view2131558523;

  private View view2131558590;

  public InsuranceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.fragViewName = finder.findRequiredViewAsType(source, R.id.frag_view_name, "field 'fragViewName'", TextView.class);
    // Both clickable views go to the same onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.frag_image_back, "field 'fragImageBack' and method 'onViewClicked'");
    target.fragImageBack = finder.castView(view, R.id.frag_image_back, "field 'fragImageBack'", ImageView.class);
    view2131558523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_image_eye, "field 'fragImageEye' and method 'onViewClicked'");
    target.fragImageEye = finder.castView(view, R.id.frag_image_eye, "field 'fragImageEye'", ImageView.class);
    view2131558590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views must also exist in the layout, or binding fails at them.
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragViewName = null;
    target.fragImageBack = null;
    target.fragImageEye = null;
    target.listView = null;
    target.fragMaterView = null;

    // Listeners are detached through the saved views because the target's fields were already set
    // to null above.
    view2131558523.setOnClickListener(null);
    view2131558523 = null;
    view2131558590.setOnClickListener(null);
    view2131558590 = null;

    this.target = null;
  }
}
