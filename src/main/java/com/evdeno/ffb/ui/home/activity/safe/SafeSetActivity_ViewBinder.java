/*
 * Lets ButterKnife bind SafeSetActivity by returning a SafeSetActivity_ViewBinding built from the
 * target, finder and source.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SafeSetActivity_ViewBinder implements ViewBinder<SafeSetActivity>
{
	@Override
	public Unbinder bind(Finder finder, SafeSetActivity target, Object source)
	{
		return new SafeSetActivity_ViewBinding<>(target, finder, source);
	}
}
