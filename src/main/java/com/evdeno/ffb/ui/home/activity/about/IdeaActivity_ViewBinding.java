/*
 * Connects IdeaActivity's annotated fields to views found by id and sends clicks on the Send text
 * and the back layout to onViewClicked. Each of these two views gets a debouncing listener and is
 * kept in its own field. unbind nulls the target's five fields, removes both listeners and clears
 * the target. A second unbind call therefore throws.
 */
package com.evdeno.ffb.ui.home.activity.about;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;

public class IdeaActivity_ViewBinding<T extends IdeaActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach the Send listener.
   */
  private View ideaTextSendView;

  private View topRelativeLeftView;

  public IdeaActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ideaEditText = finder.findRequiredViewAsType(source, R.id.idea_edit_text, "field 'ideaEditText'", EditText.class);
    view = finder.findRequiredView(source, R.id.idea_text_send, "field 'ideaTextSend' and method 'onViewClicked'");
    target.ideaTextSend = finder.castView(view, R.id.idea_text_send, "field 'ideaTextSend'", TextView.class);
    ideaTextSendView = view;
    // The debouncing listener drops rapid repeat taps, so quick double taps on Send do not start
    // two feedback requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ideaTextNum = finder.findRequiredViewAsType(source, R.id.idea_text_num, "field 'ideaTextNum'", TextView.class);
    // The number view is bound even though IdeaActivity's shown methods never use it.
    target.ideaTextNumber = finder.findRequiredViewAsType(source, R.id.idea_text_number, "field 'ideaTextNumber'", TextView.class);
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    topRelativeLeftView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ideaEditText = null;
    target.ideaTextSend = null;
    target.ideaTextNum = null;
    target.ideaTextNumber = null;
    target.topRelativeLeft = null;

    // Detaching the listeners stops the views calling into an unbound activity.
    ideaTextSendView.setOnClickListener(null);
    ideaTextSendView = null;
    topRelativeLeftView.setOnClickListener(null);
    topRelativeLeftView = null;

    this.target = null;
  }
}
