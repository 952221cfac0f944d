package com.evdeno.ffb.ui.home.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;

/**
 * Finds the splash text in source and stores it on the target. unbind undoes this.
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  public HomeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mainText = finder.findRequiredViewAsType(source, R.id.main_text, "field 'mainText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainText = null;

    this.target = null;
  }
}
