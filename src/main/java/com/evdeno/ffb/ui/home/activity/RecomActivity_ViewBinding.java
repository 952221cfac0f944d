/*
 * Butter Knife binding for RecomActivity. The constructor finds the two required views by id in
 * source and stores them in the activity's fields. unbind sets those fields to null and drops the
 * target, so a second unbind call throws.
 */
package com.evdeno.ffb.ui.home.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;
import com.evdeno.ffb.widget.TopTitleView;

// Generated code from Butter Knife. Do not modify!
public class RecomActivity_ViewBinding<T extends RecomActivity> implements Unbinder {
  protected T target;

  public RecomActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TopTitleView.class);
    target.recomImageEr = finder.findRequiredViewAsType(source, R.id.recom_image_er, "field 'recomImageEr'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.recomImageEr = null;

    this.target = null;
  }
}
