/*
 * Looks up six views of the about page by id in source, casts each to its widget type and writes
 * it into the target's fields. Five of them get a debounced click listener that calls
 * target.onViewClicked with the clicked view. Those five views are also kept in this binding's own
 * fields, because unbind nulls the target's fields first and still needs the views afterwards to
 * remove the listeners. The constructor must run before unbind, and unbind works only once.
 */
package com.evdeno.ffb.ui.home.activity.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;

/**
 * Finds the about-page rows in source and stores them on the target, routing clicks to
 * onViewClicked. unbind undoes this.
 */
public class AboutMeActivity_ViewBinding<T extends AboutMeActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is what makes a second unbind throw.
   */
  protected T target;

  /**
   * Kept apart from target.aboutRelativeUp so unbind can clear its listener after that field is
   * nulled; the four view fields below play the same role for their views.
   */
  private View aboutRelativeUpView;

  private View aboutRelativeVersionView;

  private View aboutRelativeBackView;

  private View aboutRelativeMeView;

  private View topRelativeLeftView;

  public AboutMeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error; castView on the next line throws if the view is not a
    // RelativeLayout.
    view = finder.findRequiredView(source, R.id.about_relative_up, "field 'aboutRelativeUp' and method 'onViewClicked'");
    target.aboutRelativeUp = finder.castView(view, R.id.about_relative_up, "field 'aboutRelativeUp'", RelativeLayout.class);
    aboutRelativeUpView = view;
    // The listener captures target, so the view holds the activity until unbind clears it; the
    // debouncing base class drops a click that comes while an earlier debounced click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so no view field is kept for it.
    target.aboutViewUp = finder.findRequiredViewAsType(source, R.id.about_view_up, "field 'aboutViewUp'", TextView.class);
    view = finder.findRequiredView(source, R.id.about_relative_version, "field 'aboutRelativeVersion' and method 'onViewClicked'");
    target.aboutRelativeVersion = finder.castView(view, R.id.about_relative_version, "field 'aboutRelativeVersion'", RelativeLayout.class);
    aboutRelativeVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_relative_back, "field 'aboutRelativeBack' and method 'onViewClicked'");
    target.aboutRelativeBack = finder.castView(view, R.id.about_relative_back, "field 'aboutRelativeBack'", RelativeLayout.class);
    aboutRelativeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_relative_me, "field 'aboutRelativeMe' and method 'onViewClicked'");
    target.aboutRelativeMe = finder.castView(view, R.id.about_relative_me, "field 'aboutRelativeMe'", RelativeLayout.class);
    aboutRelativeMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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

    target.aboutRelativeUp = null;
    target.aboutViewUp = null;
    target.aboutRelativeVersion = null;
    target.aboutRelativeBack = null;
    target.aboutRelativeMe = null;
    target.topRelativeLeft = null;

    aboutRelativeUpView.setOnClickListener(null);
    aboutRelativeUpView = null;
    aboutRelativeVersionView.setOnClickListener(null);
    aboutRelativeVersionView = null;
    aboutRelativeBackView.setOnClickListener(null);
    aboutRelativeBackView = null;
    aboutRelativeMeView.setOnClickListener(null);
    aboutRelativeMeView = null;
    topRelativeLeftView.setOnClickListener(null);
    topRelativeLeftView = null;

    this.target = null;
  }
}
