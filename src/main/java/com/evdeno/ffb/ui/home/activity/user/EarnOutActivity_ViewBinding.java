/*
 * Connects an EarnOutActivity's view fields to views found in a source, and sends clicks on five
 * of them to the target's onViewClicked. unbind undoes all of this. The constructor looks up each
 * required view through the Finder, casts it to the field's type and stores it on the target.
 * Views that also get a click handler are kept in private fields so unbind can detach their
 * listeners. unbind works only once: it clears target at its end, so a second call throws.
 */
package com.evdeno.ffb.ui.home.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;

/**
 * Holds the target from construction until unbind; a null target marks bindings that are already
 * cleared.
 */
public class EarnOutActivity_ViewBinding<T extends EarnOutActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners after it has
   * already set the target's own fields to null.
   */
  private View view2131558565;

  private View view2131558574;

  private View view2131558575;

  private View view2131558523;

  private View view2131558571;

  public EarnOutActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, so a layout missing
    // any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.earn_text_out, "field 'earnTextOut' and method 'onViewClicked'");
    target.earnTextOut = finder.castView(view, R.id.earn_text_out, "field 'earnTextOut'", TextView.class);
    view2131558565 = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a double tap reaches onViewClicked once. Every listener passes the clicked view, so the
    // activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views get a field but no listener, so unbind only has to null their fields.
    target.earnTextName = finder.findRequiredViewAsType(source, R.id.earn_text_name, "field 'earnTextName'", TextView.class);
    target.earnTextBank = finder.findRequiredViewAsType(source, R.id.earn_text_bank, "field 'earnTextBank'", TextView.class);
    target.earnTextCard = finder.findRequiredViewAsType(source, R.id.earn_text_card, "field 'earnTextCard'", TextView.class);
    target.earnTextNumber = finder.findRequiredViewAsType(source, R.id.earn_text_number, "field 'earnTextNumber'", TextView.class);
    target.earnEditNumber = finder.findRequiredViewAsType(source, R.id.earn_edit_number, "field 'earnEditNumber'", EditText.class);
    target.earnTextState = finder.findRequiredViewAsType(source, R.id.earn_text_state, "field 'earnTextState'", TextView.class);
    view = finder.findRequiredView(source, R.id.earn_text_tixian, "field 'earnTextTixian' and method 'onViewClicked'");
    target.earnTextTixian = finder.castView(view, R.id.earn_text_tixian, "field 'earnTextTixian'", TextView.class);
    view2131558574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.earn_text_jiaoshui, "field 'earnTextJiaoshui' and method 'onViewClicked'");
    target.earnTextJiaoshui = finder.castView(view, R.id.earn_text_jiaoshui, "field 'earnTextJiaoshui'", TextView.class);
    view2131558575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_image_back, "field 'fragImageBack' and method 'onViewClicked'");
    target.fragImageBack = finder.castView(view, R.id.frag_image_back, "field 'fragImageBack'", ImageView.class);
    view2131558523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.earn_view_change, "field 'earnViewChange' and method 'onViewClicked'");
    target.earnViewChange = finder.castView(view, R.id.earn_view_change, "field 'earnViewChange'", TextView.class);
    view2131558571 = view;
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
    // A second unbind fails here instead of reaching the already nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.earnTextOut = null;
    target.earnTextName = null;
    target.earnTextBank = null;
    target.earnTextCard = null;
    target.earnTextNumber = null;
    target.earnEditNumber = null;
    target.earnTextState = null;
    target.earnTextTixian = null;
    target.earnTextJiaoshui = null;
    target.fragImageBack = null;
    target.earnViewChange = null;

    // Removing each listener drops its anonymous class's reference to the target, which would
    // otherwise stay reachable from the view.
    view2131558565.setOnClickListener(null);
    view2131558565 = null;
    view2131558574.setOnClickListener(null);
    view2131558574 = null;
    view2131558575.setOnClickListener(null);
    view2131558575 = null;
    view2131558523.setOnClickListener(null);
    view2131558523 = null;
    view2131558571.setOnClickListener(null);
    view2131558571 = null;

    this.target = null;
  }
}
