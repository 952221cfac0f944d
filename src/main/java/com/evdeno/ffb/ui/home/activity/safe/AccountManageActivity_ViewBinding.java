/*
 * Connects AccountManageActivity's annotated fields to views found by id, and routes clicks on the
 * back button and four rows to onViewClicked. The constructor fills each field and keeps every
 * view that got a listener, so that unbind can detach them. unbind then nulls all fields and
 * refuses a second call.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evdeno.ffb.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AccountManageActivity_ViewBinding<T extends AccountManageActivity> implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  protected T target;

  /**
   * Views that carry click listeners, kept only so unbind can remove them.
   */
  private View view2131558523;

  private View view2131558606;

  private View view2131558609;

  private View view2131558612;

  private View view2131558615;

  public AccountManageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so a
    // layout change that drops a view is reported at bind time, naming the field and method.
    view = finder.findRequiredView(source, R.id.frag_image_back, "field 'fragImageBack' and method 'onViewClicked'");
    // castView checks the found view against the field's type before assigning it.
    target.fragImageBack = finder.castView(view, R.id.frag_image_back, "field 'fragImageBack'", ImageView.class);
    view2131558523 = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable post runs on the
    // main thread, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Views without listeners are only located and cast.
    target.manageImageTou = finder.findRequiredViewAsType(source, R.id.manage_image_tou, "field 'manageImageTou'", RoundedImageView.class);
    view = finder.findRequiredView(source, R.id.manage_relative_photo, "field 'manageRelativePhoto' and method 'onViewClicked'");
    target.manageRelativePhoto = finder.castView(view, R.id.manage_relative_photo, "field 'manageRelativePhoto'", RelativeLayout.class);
    view2131558606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.manageViewName = finder.findRequiredViewAsType(source, R.id.manage_view_name, "field 'manageViewName'", TextView.class);
    view = finder.findRequiredView(source, R.id.manage_relative_name, "field 'manageRelativeName' and method 'onViewClicked'");
    target.manageRelativeName = finder.castView(view, R.id.manage_relative_name, "field 'manageRelativeName'", RelativeLayout.class);
    view2131558609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.manageViewSex = finder.findRequiredViewAsType(source, R.id.manage_view_sex, "field 'manageViewSex'", TextView.class);
    view = finder.findRequiredView(source, R.id.manage_relative_sex, "field 'manageRelativeSex' and method 'onViewClicked'");
    target.manageRelativeSex = finder.castView(view, R.id.manage_relative_sex, "field 'manageRelativeSex'", RelativeLayout.class);
    view2131558612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.manageViewRela = finder.findRequiredViewAsType(source, R.id.manage_view_rela, "field 'manageViewRela'", TextView.class);
    view = finder.findRequiredView(source, R.id.manage_relative_real, "field 'manageRelativeReal' and method 'onViewClicked'");
    target.manageRelativeReal = finder.castView(view, R.id.manage_relative_real, "field 'manageRelativeReal'", RelativeLayout.class);
    view2131558615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.manageImageRela = finder.findRequiredViewAsType(source, R.id.manage_image_rela, "field 'manageImageRela'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragImageBack = null;
    target.manageImageTou = null;
    target.manageRelativePhoto = null;
    target.manageViewName = null;
    target.manageRelativeName = null;
    target.manageViewSex = null;
    target.manageRelativeSex = null;
    target.manageViewRela = null;
    target.manageRelativeReal = null;
    target.manageImageRela = null;

    // Listeners are removed so the views no longer refer to the activity through them.
    view2131558523.setOnClickListener(null);
    view2131558523 = null;
    view2131558606.setOnClickListener(null);
    view2131558606 = null;
    view2131558609.setOnClickListener(null);
    view2131558609 = null;
    view2131558612.setOnClickListener(null);
    view2131558612 = null;
    view2131558615.setOnClickListener(null);
    view2131558615 = null;

    this.target = null;
  }
}
