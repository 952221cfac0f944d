/*
 * Butter Knife entry point that creates a CollectActivity_ViewBinding for the given activity,
 * which fills its views from the source.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectActivity_ViewBinder implements ViewBinder<CollectActivity> {

    @Override
    public Unbinder bind(Finder finder, CollectActivity target, Object source) {
        return new CollectActivity_ViewBinding<>(target, finder, source);

    }
}
