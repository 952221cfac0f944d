/*
 * Connects SearchActivity to its views. The constructor looks up the edit text, the list and two
 * clickable views, stores them in the activity's fields and sends the cancel and clear clicks to
 * onViewClicked. The two clickable views are also kept here, so unbind can detach their listeners
 * before dropping every reference. unbind works only once: a second call finds target null and
 * throws.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View viewSearchViewCancel;

  private View viewFragImageClear;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout; the description string
    // names the field so the error says which view was missing.
    target.searchEdit = finder.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    view = finder.findRequiredView(source, R.id.search_view_cancel, "field 'searchViewCancel' and method 'onViewClicked'");
    target.searchViewCancel = finder.castView(view, R.id.search_view_cancel, "field 'searchViewCancel'", TextView.class);
    viewSearchViewCancel = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on cancel
    // normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = finder.findRequiredView(source, R.id.frag_image_clear, "field 'fragImageClear' and method 'onViewClicked'");
    target.fragImageClear = finder.castView(view, R.id.frag_image_clear, "field 'fragImageClear'", ImageView.class);
    viewFragImageClear = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEdit = null;
    target.searchViewCancel = null;
    target.listView = null;
    target.fragImageClear = null;

    // Listeners are detached before the stored views are dropped, so the views no longer call back
    // into the activity.
    viewSearchViewCancel.setOnClickListener(null);
    viewSearchViewCancel = null;
    viewFragImageClear.setOnClickListener(null);
    viewFragImageClear = null;

    this.target = null;
  }
}
