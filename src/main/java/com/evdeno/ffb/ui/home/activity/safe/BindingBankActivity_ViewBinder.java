/*
 * Butter Knife entry point that, for each bind call, creates a BindingBankActivity_ViewBinding
 * which fills the given activity's views from the source.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindingBankActivity_ViewBinder implements ViewBinder<BindingBankActivity> {

    @Override
    public Unbinder bind(Finder finder, BindingBankActivity target, Object source) {
        return new BindingBankActivity_ViewBinding<>(target, finder, source);

    }
}
