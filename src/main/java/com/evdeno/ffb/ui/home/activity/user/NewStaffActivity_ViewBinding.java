/*
 * Binds NewStaffActivity's title bar, two text inputs and create button from a source, and sends
 * button clicks to onClick, which takes no view argument. unbind nulls the four fields, detaches
 * the one saved listener and clears target, so a repeat call throws.
 */
package com.evdeno.ffb.ui.home.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;
import com.evdeno.ffb.widget.TopTitleView;

public class NewStaffActivity_ViewBinding<T extends NewStaffActivity> implements Unbinder {
  protected T target;

  private View view2131558631;

  public NewStaffActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TopTitleView.class);
    target.staffEditName = finder.findRequiredViewAsType(source, R.id.staff_edit_name, "field 'staffEditName'", EditText.class);
    target.staffEditNumber = finder.findRequiredViewAsType(source, R.id.staff_edit_number, "field 'staffEditNumber'", EditText.class);
    view = finder.findRequiredView(source, R.id.staff_text_button, "field 'staffTextButton' and method 'onClick'");
    target.staffTextButton = finder.castView(view, R.id.staff_text_button, "field 'staffTextButton'", TextView.class);
    view2131558631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because this handler serves only the one button.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.staffEditName = null;
    target.staffEditNumber = null;
    target.staffTextButton = null;

    view2131558631.setOnClickListener(null);
    view2131558631 = null;

    this.target = null;
  }
}
