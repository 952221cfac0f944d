/*
 * Connects AlterMessActivity to its layout. The constructor looks up each annotated view by id and
 * stores it in the activity's field. For the back area, the clear icon and the save button, it
 * also attaches a debouncing click listener that forwards to onViewClicked. unbind reverses this
 * by nulling the fields, removing the three listeners and dropping the target, after which a
 * second call throws.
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

public class AlterMessActivity_ViewBinding<T extends AlterMessActivity> implements Unbinder {
  protected T target;

  /**
   * view2131558517, view2131558533 and view2131558534 keep the clickable views so that unbind can
   * still remove their listeners after the activity's own fields are cleared.
   */
  private View view2131558517;

  private View view2131558533;

  private View view2131558534;

  public AlterMessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails the whole bind if the layout lacks the id; the description string
    // names the field and method for that error.
    view = finder.findRequiredView(source, R.id.top_relative_left, "field 'topRelativeLeft' and method 'onViewClicked'");
    target.topRelativeLeft = finder.castView(view, R.id.top_relative_left, "field 'topRelativeLeft'", RelativeLayout.class);
    view2131558517 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so one double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alterView = finder.findRequiredViewAsType(source, R.id.alter_view, "field 'alterView'", TextView.class);
    target.alterEdit = finder.findRequiredViewAsType(source, R.id.alter_edit, "field 'alterEdit'", EditText.class);
    view = finder.findRequiredView(source, R.id.alter_image, "field 'alterImage' and method 'onViewClicked'");
    target.alterImage = finder.castView(view, R.id.alter_image, "field 'alterImage'", ImageView.class);
    view2131558533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alter_view_save, "field 'alterViewSave' and method 'onViewClicked'");
    target.alterViewSave = finder.castView(view, R.id.alter_view_save, "field 'alterViewSave'", TextView.class);
    view2131558534 = view;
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
    // A null target means unbind already ran, and this check turns a second call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topRelativeLeft = null;
    target.alterView = null;
    target.alterEdit = null;
    target.alterImage = null;
    target.alterViewSave = null;

    view2131558517.setOnClickListener(null);
    view2131558517 = null;
    view2131558533.setOnClickListener(null);
    view2131558533 = null;
    view2131558534.setOnClickListener(null);
    view2131558534 = null;

    this.target = null;
  }
}
