/*
 * Fills AccountSafeActivity's three view fields by id and sends debounced back-button clicks to
 * onViewClicked. unbind clears the fields and the listener, and throws if it is called twice.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;

public class AccountSafeActivity_ViewBinding<T extends AccountSafeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View view2131558523;

  public AccountSafeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.frag_image_back, "field 'fragImageBack' and method 'onViewClicked'");
    target.fragImageBack = finder.castView(view, R.id.frag_image_back, "field 'fragImageBack'", ImageView.class);
    view2131558523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view because only the back button is bound to it.
        target.onViewClicked();
      }
    });
    target.safeViewNum = finder.findRequiredViewAsType(source, R.id.safe_view_num, "field 'safeViewNum'", TextView.class);
    target.safeViewState = finder.findRequiredViewAsType(source, R.id.safe_view_state, "field 'safeViewState'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragImageBack = null;
    target.safeViewNum = null;
    target.safeViewState = null;

    view2131558523.setOnClickListener(null);
    view2131558523 = null;

    this.target = null;
  }
}
