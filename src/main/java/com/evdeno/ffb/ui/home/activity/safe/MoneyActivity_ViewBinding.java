/*
 * Finds the eight views that MoneyActivity declares, casts each one to its widget type and stores
 * it in the activity's fields. Five of them also get a debouncing click listener that passes the
 * tapped view to onViewClicked(View), which switches on its id. Each clickable view is also kept
 * in a private field here, so unbind can remove listeners after the activity's fields are cleared.
 * unbind works once: it clears the fields, removes the listeners, then drops target, and a later
 * call throws.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;

public class MoneyActivity_ViewBinding<T extends MoneyActivity> implements Unbinder {
  protected T target;

  /**
   * One private reference for each clickable view. unbind nulls the activity's fields first, so it
   * removes the listeners through these references.
   */
  private View fragImageBackView;

  private View fragViewListView;

  private View moneyImageQuestionView;

  private View moneyViewBtnView;

  private View moneyViewDialogView;

  public MoneyActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing from the source. The description string names both
    // the field and the handler so that error points to them.
    view = finder.findRequiredView(source, R.id.frag_image_back, "field 'fragImageBack' and method 'onViewClicked'");
    target.fragImageBack = finder.castView(view, R.id.frag_image_back, "field 'fragImageBack'", ImageView.class);
    fragImageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the activity's single switch can tell which of the five
        // views was tapped.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_view_list, "field 'fragViewList' and method 'onViewClicked'");
    target.fragViewList = finder.castView(view, R.id.frag_view_list, "field 'fragViewList'", TextView.class);
    fragViewListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no private copy is kept.
    target.moneyViewNum = finder.findRequiredViewAsType(source, R.id.money_view_num, "field 'moneyViewNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.money_image_question, "field 'moneyImageQuestion' and method 'onViewClicked'");
    target.moneyImageQuestion = finder.castView(view, R.id.money_image_question, "field 'moneyImageQuestion'", ImageView.class);
    moneyImageQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moneyViewJiesuan = finder.findRequiredViewAsType(source, R.id.money_view_jiesuan, "field 'moneyViewJiesuan'", TextView.class);
    target.moneyViewTixian = finder.findRequiredViewAsType(source, R.id.money_view_tixian, "field 'moneyViewTixian'", TextView.class);
    view = finder.findRequiredView(source, R.id.money_view_btn, "field 'moneyViewBtn' and method 'onViewClicked'");
    target.moneyViewBtn = finder.castView(view, R.id.money_view_btn, "field 'moneyViewBtn'", TextView.class);
    moneyViewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money_view_dialog, "field 'moneyViewDialog' and method 'onViewClicked'");
    target.moneyViewDialog = finder.castView(view, R.id.money_view_dialog, "field 'moneyViewDialog'", TextView.class);
    moneyViewDialogView = view;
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
    // target is null only after an earlier unbind, so this line stops the listeners from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragImageBack = null;
    target.fragViewList = null;
    target.moneyViewNum = null;
    target.moneyImageQuestion = null;
    target.moneyViewJiesuan = null;
    target.moneyViewTixian = null;
    target.moneyViewBtn = null;
    target.moneyViewDialog = null;

    fragImageBackView.setOnClickListener(null);
    fragImageBackView = null;
    fragViewListView.setOnClickListener(null);
    fragViewListView = null;
    moneyImageQuestionView.setOnClickListener(null);
    moneyImageQuestionView = null;
    moneyViewBtnView.setOnClickListener(null);
    moneyViewBtnView = null;
    moneyViewDialogView.setOnClickListener(null);
    moneyViewDialogView = null;

    // Cleared last so that the guard at the top catches any repeat call.
    this.target = null;
  }
}
