/*
 * Fills leadImageGif and leadLinear with the views found by id in the source, failing when either
 * is missing or has the wrong type. unbind clears both fields and the target.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cunoraz.gifview.library.GifView;
import com.evdeno.ffb.R;

public class LeadFragment_ViewBinding<T extends LeadFragment> implements Unbinder {
  protected T target;

  public LeadFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leadImageGif = finder.findRequiredViewAsType(source, R.id.lead_image_gif, "field 'leadImageGif'", GifView.class);
    target.leadLinear = finder.findRequiredViewAsType(source, R.id.lead_linear, "field 'leadLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After one unbind, target is null, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leadImageGif = null;
    target.leadLinear = null;

    this.target = null;
  }
}
