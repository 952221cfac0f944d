/*
 * Assigns MyEarnFragment's five @BindView fields from source through the Finder and connects
 * frag_relative_earn to target.onClick. The findRequired lookups throw when an id is absent or the
 * view has another type. unbind nulls those fields, detaches the click listener and clears target,
 * so a second unbind throws IllegalStateException.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;

public class MyEarnFragment_ViewBinding<T extends MyEarnFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View fragRelativeEarnView;

  public MyEarnFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.fragTextEarn = finder.findRequiredViewAsType(source, R.id.frag_text_earn, "field 'fragTextEarn'", TextView.class);
    target.fragImageDown = finder.findRequiredViewAsType(source, R.id.frag_image_down, "field 'fragImageDown'", ImageView.class);
    view = finder.findRequiredView(source, R.id.frag_relative_earn, "field 'fragRelativeEarn' and method 'onClick'");
    target.fragRelativeEarn = finder.castView(view, R.id.frag_relative_earn, "field 'fragRelativeEarn'", RelativeLayout.class);
    fragRelativeEarnView = view;
    // DebouncingOnClickListener ignores a click arriving right after a previous one, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.fragListView = finder.findRequiredViewAsType(source, R.id.frag_list_view, "field 'fragListView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragTextEarn = null;
    target.fragImageDown = null;
    target.fragRelativeEarn = null;
    target.fragListView = null;
    target.fragMaterView = null;

    // Removing the listener drops its reference to target, so the view no longer calls into the
    // fragment after unbind.
    fragRelativeEarnView.setOnClickListener(null);
    fragRelativeEarnView = null;

    this.target = null;
  }
}
