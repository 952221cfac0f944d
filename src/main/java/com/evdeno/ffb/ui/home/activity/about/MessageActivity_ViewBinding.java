/*
 * Finds the back view and the message list in source and writes them into MessageActivity's
 * fields; each lookup fails if the id is absent or the view has the wrong widget type.
 */
package com.evdeno.ffb.ui.home.activity.about;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;

/**
 * Binds MessageActivity's back view and list, and routes back clicks to onViewClicked.
 */
public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  private View topRelativeLeftView;

  public MessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    topRelativeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, which in MessageActivity finishes the page; the
        // clicked view is not passed on.
        target.onViewClicked();
      }
    });
    // The list gets no listener, so only the back view is kept for unbind to clear.
    target.msgListView = finder.findRequiredViewAsType(source, R.id.msg_list_view, "field 'msgListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topRelativeLeft = null;
    target.msgListView = null;

    topRelativeLeftView.setOnClickListener(null);
    topRelativeLeftView = null;

    this.target = null;
  }
}
