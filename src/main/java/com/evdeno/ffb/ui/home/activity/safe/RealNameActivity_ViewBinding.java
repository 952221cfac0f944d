/*
 * Binds the real-name form. The back view, the name and card inputs, the two image views and the
 * save text are found in source by id, cast to their widget types and written into the target.
 * Four of them, all but the two inputs, get a debounced listener that hands the clicked view to
 * target.onViewClicked. Those four are also held here so unbind can remove their listeners after
 * nulling the target's fields.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;

/**
 * Finds the name and ID card form in source and stores them on the target, routing clicks to
 * onViewClicked. unbind undoes this.
 */
public class RealNameActivity_ViewBinding<T extends RealNameActivity> implements Unbinder {
  protected T target;

  private View topRelativeLeftView;

  /**
   * Holds the view behind target.realImageName; unbind clears its listener and then nulls it.
   */
  private View realImageNameView;

  private View realImageCardView;

  private View realViewSaveView;

  public RealNameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    topRelativeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The inputs get no listener, so each is fetched and cast in one findRequiredViewAsType call
    // and no view field is kept for it.
    target.realEditName = finder.findRequiredViewAsType(source, R.id.real_edit_name, "field 'realEditName'", EditText.class);
    view = finder.findRequiredView(source, R.id.real_image_name, "field 'realImageName' and method 'onViewClicked'");
    target.realImageName = finder.castView(view, R.id.real_image_name, "field 'realImageName'", ImageView.class);
    realImageNameView = view;
    // All four listeners call the same method, so the view passed in is the only thing that tells
    // the clicks apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.realEditCard = finder.findRequiredViewAsType(source, R.id.real_edit_card, "field 'realEditCard'", EditText.class);
    view = finder.findRequiredView(source, R.id.real_image_card, "field 'realImageCard' and method 'onViewClicked'");
    target.realImageCard = finder.castView(view, R.id.real_image_card, "field 'realImageCard'", ImageView.class);
    realImageCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.real_view_save, "field 'realViewSave' and method 'onViewClicked'");
    target.realViewSave = finder.castView(view, R.id.real_view_save, "field 'realViewSave'", TextView.class);
    realViewSaveView = view;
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
    // Because this.target is nulled last, a second call meets null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topRelativeLeft = null;
    target.realEditName = null;
    target.realImageName = null;
    target.realEditCard = null;
    target.realImageCard = null;
    target.realViewSave = null;

    // Clearing each listener drops the view's hold on the target captured by the anonymous class.
    topRelativeLeftView.setOnClickListener(null);
    topRelativeLeftView = null;
    realImageNameView.setOnClickListener(null);
    realImageNameView = null;
    realImageCardView.setOnClickListener(null);
    realImageCardView = null;
    realViewSaveView.setOnClickListener(null);
    realViewSaveView = null;

    this.target = null;
  }
}
