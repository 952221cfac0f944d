/*
 * Connects a ConfirmActivity to its views. The constructor looks up each required id in source,
 * casts the view, stores it in the target's field and attaches click listeners. unbind reverses
 * all of this. The two clickable views are also held here, so unbind can still detach their
 * listeners after it has nulled the target's fields.
 */
package com.evdeno.ffb.ui.home.activity.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;

public class ConfirmActivity_ViewBinding<T extends ConfirmActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.fragImageBack so the listener can still be removed after that field is
   * set to null.
   */
  private View fragImageBackView;

  private View conViewSaveView;

  public ConfirmActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id. The description string names the field and
    // the method in that error.
    view = finder.findRequiredView(source, R.id.frag_image_back, "field 'fragImageBack' and method 'onViewClicked'");
    target.fragImageBack = finder.castView(view, R.id.frag_image_back, "field 'fragImageBack'", ImageView.class);
    fragImageBackView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.conViewPeople = finder.findRequiredViewAsType(source, R.id.con_view_people, "field 'conViewPeople'", TextView.class);
    target.conViewBank = finder.findRequiredViewAsType(source, R.id.con_view_bank, "field 'conViewBank'", TextView.class);
    target.conViewMoney = finder.findRequiredViewAsType(source, R.id.con_view_money, "field 'conViewMoney'", TextView.class);
    target.conViewRate = finder.findRequiredViewAsType(source, R.id.con_view_rate, "field 'conViewRate'", TextView.class);
    view = finder.findRequiredView(source, R.id.con_view_save, "field 'conViewSave' and method 'onViewClicked'");
    target.conViewSave = finder.castView(view, R.id.con_view_save, "field 'conViewSave'", TextView.class);
    conViewSaveView = view;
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
    // A second call fails fast here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragImageBack = null;
    target.conViewPeople = null;
    target.conViewBank = null;
    target.conViewMoney = null;
    target.conViewRate = null;
    target.conViewSave = null;

    fragImageBackView.setOnClickListener(null);
    fragImageBackView = null;
    conViewSaveView.setOnClickListener(null);
    conViewSaveView = null;

    this.target = null;
  }
}
