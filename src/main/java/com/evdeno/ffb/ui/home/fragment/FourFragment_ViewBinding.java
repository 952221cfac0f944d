/*
 * Finds the FourFragment's text views, layouts and refresh layout in the source by id, assigns
 * them to its fields, and routes clicks on five of them to its onClick. Each clickable view is
 * also kept in a private field, so unbind can remove its listener before clearing the references.
 * unbind then nulls target, which makes a second call throw.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;

public class FourFragment_ViewBinding<T extends FourFragment> implements Unbinder {
  protected T target;

  /**
   * The five clickable views, kept only so unbind can detach their listeners.
   */
  private View fragTextRecordView;

  private View fragTextTixianView;

  private View fragRelativeManageView;

  private View fragRelativeRegisterView;

  private View fragRelativeSafeView;

  public FourFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view between finding it, casting it into the field and attaching
    // its listener.
    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has another type.
    target.fragTextNum = finder.findRequiredViewAsType(source, R.id.frag_text_num, "field 'fragTextNum'", TextView.class);
    target.fragTextMoney = finder.findRequiredViewAsType(source, R.id.frag_text_money, "field 'fragTextMoney'", TextView.class);
    target.fragTextState = finder.findRequiredViewAsType(source, R.id.frag_text_state, "field 'fragTextState'", TextView.class);
    // Clickable views are found untyped first so the same object both goes through castView into
    // the field and gets the listener.
    view = finder.findRequiredView(source, R.id.frag_text_record, "field 'fragTextRecord' and method 'onClick'");
    target.fragTextRecord = finder.castView(view, R.id.frag_text_record, "field 'fragTextRecord'", TextView.class);
    fragTextRecordView = view;
    // The debouncing listener drops a further click until the one it has just handled is
    // re-enabled on a later pass of the main thread, then passes the clicked view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_text_tixian, "field 'fragTextTixian' and method 'onClick'");
    target.fragTextTixian = finder.castView(view, R.id.frag_text_tixian, "field 'fragTextTixian'", TextView.class);
    fragTextTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragTextTodayMoney = finder.findRequiredViewAsType(source, R.id.frag_text_today_money, "field 'fragTextTodayMoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.frag_relative_manage, "field 'fragRelativeManage' and method 'onClick'");
    target.fragRelativeManage = finder.castView(view, R.id.frag_relative_manage, "field 'fragRelativeManage'", RelativeLayout.class);
    fragRelativeManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_relative_register, "field 'fragRelativeRegister' and method 'onClick'");
    target.fragRelativeRegister = finder.castView(view, R.id.frag_relative_register, "field 'fragRelativeRegister'", RelativeLayout.class);
    fragRelativeRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frag_relative_safe, "field 'fragRelativeSafe' and method 'onClick'");
    target.fragRelativeSafe = finder.castView(view, R.id.frag_relative_safe, "field 'fragRelativeSafe'", RelativeLayout.class);
    fragRelativeSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout and the two back text views carry no listener and are only assigned.
    target.fragMaterRefresh = finder.findRequiredViewAsType(source, R.id.frag_mater_refresh, "field 'fragMaterRefresh'", MaterialRefreshLayout.class);
    target.fragBackRegister = finder.findRequiredViewAsType(source, R.id.frag_back_register, "field 'fragBackRegister'", TextView.class);
    target.fragBackSafe = finder.findRequiredViewAsType(source, R.id.frag_back_safe, "field 'fragBackSafe'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twelve fields set in the constructor are cleared.
    target.fragTextNum = null;
    target.fragTextMoney = null;
    target.fragTextState = null;
    target.fragTextRecord = null;
    target.fragTextTixian = null;
    target.fragTextTodayMoney = null;
    target.fragRelativeManage = null;
    target.fragRelativeRegister = null;
    target.fragRelativeSafe = null;
    target.fragMaterRefresh = null;
    target.fragBackRegister = null;
    target.fragBackSafe = null;

    // Removing each listener before dropping the reference stops a later click on a still-live
    // view from reaching the unbound fragment.
    fragTextRecordView.setOnClickListener(null);
    fragTextRecordView = null;
    fragTextTixianView.setOnClickListener(null);
    fragTextTixianView = null;
    fragRelativeManageView.setOnClickListener(null);
    fragRelativeManageView = null;
    fragRelativeRegisterView.setOnClickListener(null);
    fragRelativeRegisterView = null;
    fragRelativeSafeView.setOnClickListener(null);
    fragRelativeSafeView = null;

    this.target = null;
  }
}
