/*
 * Finds every annotated view of BindingBankActivity in the source through the Finder, stores each
 * in the activity's matching field, and sends clicks on the five click-bound views to the
 * activity's onClick. References to those five views are kept separately so that unbind can remove
 * their listeners after it has nulled the activity's fields. One instance binds one activity, and
 * unbind may run only once.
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

public class BindingBankActivity_ViewBinding<T extends BindingBankActivity> implements Unbinder {

    /**
     * Activity being bound; set to null by unbind, which marks the binding as cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View bindingImageBankView;

    private View bindingImageNameView;

    private View bandingTextButtonView;

    private View fragImageBackView;

    private View bindingRelativeBankView;

    /**
     * Each required lookup throws with the given description if the id is missing from the source,
     * so a layout without any of these ids fails when binding rather than later with a null field.
     */
    public BindingBankActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Views that have both a field and a click handler are looked up once and cast, and the
        // same instance receives the listener.
        view = finder.findRequiredView(source, R.id.binding_image_bank, "field 'bindingImageBank' and method 'onClick'");
        target.bindingImageBank = finder.castView(view, R.id.binding_image_bank, "field 'bindingImageBank'", ImageView.class);
        bindingImageBankView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that have only a field are looked up and cast in one call, and no reference is
        // kept for unbind.
        target.bindingEditBank = finder.findRequiredViewAsType(source, R.id.binding_edit_bank, "field 'bindingEditBank'", EditText.class);
        view = finder.findRequiredView(source, R.id.binding_image_name, "field 'bindingImageName' and method 'onClick'");
        target.bindingImageName = finder.castView(view, R.id.binding_image_name, "field 'bindingImageName'", ImageView.class);
        bindingImageNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bindingEditName = finder.findRequiredViewAsType(source, R.id.binding_edit_name, "field 'bindingEditName'", EditText.class);
        view = finder.findRequiredView(source, R.id.banding_text_button, "field 'bandingTextButton' and method 'onClick'");
        target.bandingTextButton = finder.castView(view, R.id.banding_text_button, "field 'bandingTextButton'", TextView.class);
        bandingTextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bandingTextTell = finder.findRequiredViewAsType(source, R.id.banding_text_tell, "field 'bandingTextTell'", TextView.class);
        target.fragViewTitle = finder.findRequiredViewAsType(source, R.id.frag_view_title, "field 'fragViewTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.frag_image_back, "field 'fragImageBack' and method 'onClick'");
        target.fragImageBack = finder.castView(view, R.id.frag_image_back, "field 'fragImageBack'", ImageView.class);
        fragImageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bindingViewBankName = finder.findRequiredViewAsType(source, R.id.binding_view_bankName, "field 'bindingViewBankName'", TextView.class);
        view = finder.findRequiredView(source, R.id.binding_relative_bank, "field 'bindingRelativeBank' and method 'onClick'");
        target.bindingRelativeBank = finder.castView(view, R.id.binding_relative_bank, "field 'bindingRelativeBank'", RelativeLayout.class);
        bindingRelativeBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every view field of the activity so that it no longer holds the views.
        target.bindingImageBank = null;
        target.bindingEditBank = null;
        target.bindingImageName = null;
        target.bindingEditName = null;
        target.bandingTextButton = null;
        target.bandingTextTell = null;
        target.fragViewTitle = null;
        target.fragImageBack = null;
        target.bindingViewBankName = null;
        target.bindingRelativeBank = null;

        // Removes each listener, each of which holds a reference to the activity, before the
        // stored view reference is dropped.
        bindingImageBankView.setOnClickListener(null);
        bindingImageBankView = null;
        bindingImageNameView.setOnClickListener(null);
        bindingImageNameView = null;
        bandingTextButtonView.setOnClickListener(null);
        bandingTextButtonView = null;
        fragImageBackView.setOnClickListener(null);
        fragImageBackView = null;
        bindingRelativeBankView.setOnClickListener(null);
        bindingRelativeBankView = null;

        this.target = null;

    }
}
