/*
 * Fills WebActivity's bound view fields by id through a ButterKnife Finder. It sends clicks on the
 * back arrow, left text and update text to WebActivity.onClick. unbind clears those fields and
 * listeners, and can run only once.
 */
package com.evdeno.ffb.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the three clickable views, so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View view2131558660;

  private View view2131558661;

  private View view2131558663;

  public WebActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    // findRequiredView throws when the id is not in the layout, naming the field and method in the
    // message.
    view = finder.findRequiredView(source, R.id.web_image_left, "field 'webImageLeft' and method 'onClick'");
    target.webImageLeft = finder.castView(view, R.id.web_image_left, "field 'webImageLeft'", ImageView.class);
    view2131558660 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.web_text_left, "field 'webTextLeft' and method 'onClick'");
    target.webTextLeft = finder.castView(view, R.id.web_text_left, "field 'webTextLeft'", TextView.class);
    view2131558661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webTextMiddle = finder.findRequiredViewAsType(source, R.id.web_text_middle, "field 'webTextMiddle'", TextView.class);
    view = finder.findRequiredView(source, R.id.web_text_update, "field 'webTextUpdate' and method 'onClick'");
    target.webTextUpdate = finder.castView(view, R.id.web_text_update, "field 'webTextUpdate'", TextView.class);
    view2131558663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webProgressbar = finder.findRequiredViewAsType(source, R.id.web_progressbar, "field 'webProgressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.webImageLeft = null;
    target.webTextLeft = null;
    target.webTextMiddle = null;
    target.webTextUpdate = null;
    target.webProgressbar = null;

    view2131558660.setOnClickListener(null);
    view2131558660 = null;
    view2131558661.setOnClickListener(null);
    view2131558661 = null;
    view2131558663.setOnClickListener(null);
    view2131558663 = null;

    this.target = null;
  }
}
