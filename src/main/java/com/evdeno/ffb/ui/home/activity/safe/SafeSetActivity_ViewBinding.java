/*
 * Binds the settings page: seven views are found in source by id, cast and written into the
 * target, and five of them get a debounced listener that passes the clicked view to
 * target.onViewClicked. The back control here is an ImageView under frag_image_back, not the
 * top_relative_left RelativeLayout the other pages use. unbind nulls the target's seven fields,
 * then clears the five listeners through this class's own copies of those views, and it can run
 * only once.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;

/**
 * Finds the settings rows in source and stores them on the target, routing clicks to onViewClicked.
 * unbind undoes this.
 */
public class SafeSetActivity_ViewBinding<T extends SafeSetActivity> implements Unbinder {
  protected T target;

  /**
   * The five view fields mirror the five clickable target fields, so their listeners can still be
   * removed after unbind has nulled those.
   */
  private View fragImageBackView;

  private View safeRelativeAccView;

  private View safeClearCacheView;

  private View safeRelativeAboutView;

  private View safeTextButtonView;

  public SafeSetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fails with an exception naming fragImageBack if the id is absent from source.
    view = finder.findRequiredView(source, R.id.frag_image_back, "field 'fragImageBack' and method 'onViewClicked'");
    target.fragImageBack = finder.castView(view, R.id.frag_image_back, "field 'fragImageBack'", ImageView.class);
    fragImageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_relative_acc, "field 'safeRelativeAcc' and method 'onViewClicked'");
    target.safeRelativeAcc = finder.castView(view, R.id.safe_relative_acc, "field 'safeRelativeAcc'", RelativeLayout.class);
    safeRelativeAccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // safeTextSt and safeTextCache get no listener, so no view field is kept for them.
    target.safeTextSt = finder.findRequiredViewAsType(source, R.id.safe_text_st, "field 'safeTextSt'", TextView.class);
    target.safeTextCache = finder.findRequiredViewAsType(source, R.id.safe_text_cache, "field 'safeTextCache'", TextView.class);
    // The clear-cache row and the safeTextCache text are separate views; clicks go to the row, not
    // to the text.
    view = finder.findRequiredView(source, R.id.safe_clear_cache, "field 'safeClearCache' and method 'onViewClicked'");
    target.safeClearCache = finder.castView(view, R.id.safe_clear_cache, "field 'safeClearCache'", RelativeLayout.class);
    safeClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_relative_about, "field 'safeRelativeAbout' and method 'onViewClicked'");
    target.safeRelativeAbout = finder.castView(view, R.id.safe_relative_about, "field 'safeRelativeAbout'", RelativeLayout.class);
    safeRelativeAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_text_button, "field 'safeTextButton' and method 'onViewClicked'");
    target.safeTextButton = finder.castView(view, R.id.safe_text_button, "field 'safeTextButton'", TextView.class);
    safeTextButtonView = view;
    // Like the others, this listener uses the debouncing base class, which drops a click that
    // comes while an earlier debounced one is still being handled.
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

    target.fragImageBack = null;
    target.safeRelativeAcc = null;
    target.safeTextSt = null;
    target.safeTextCache = null;
    target.safeClearCache = null;
    target.safeRelativeAbout = null;
    target.safeTextButton = null;

    fragImageBackView.setOnClickListener(null);
    fragImageBackView = null;
    safeRelativeAccView.setOnClickListener(null);
    safeRelativeAccView = null;
    safeClearCacheView.setOnClickListener(null);
    safeClearCacheView = null;
    safeRelativeAboutView.setOnClickListener(null);
    safeRelativeAboutView = null;
    safeTextButtonView.setOnClickListener(null);
    safeTextButtonView = null;

    // Nulled last, so the check at the top of unbind can detect a repeated call.
    this.target = null;
  }
}
