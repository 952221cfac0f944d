/*
 * Connects BankActivity to its layout. It looks up the list, the refresh layout and the back area,
 * and stores them in the activity's fields. A debouncing listener forwards clicks on the back area
 * to onViewClicked. unbind clears those fields and that listener, and a second call throws because
 * the target is already null.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cjj.MaterialRefreshLayout;
import com.evdeno.ffb.R;

public class BankActivity_ViewBinding<T extends BankActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back area so unbind can remove its click listener after the activity's field is
   * cleared.
   */
  private View view2131558535;

  public BankActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.fragListView = finder.findRequiredViewAsType(source, R.id.frag_list_view, "field 'fragListView'", ListView.class);
    target.fragMaterView = finder.findRequiredViewAsType(source, R.id.frag_mater_view, "field 'fragMaterView'", MaterialRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.bank_relative_left, "field 'bankRelativeLeft' and method 'onViewClicked'");
    target.bankRelativeLeft = finder.castView(view, R.id.bank_relative_left, "field 'bankRelativeLeft'", RelativeLayout.class);
    view2131558535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragListView = null;
    target.fragMaterView = null;
    target.bankRelativeLeft = null;

    view2131558535.setOnClickListener(null);
    view2131558535 = null;

    this.target = null;
  }
}
