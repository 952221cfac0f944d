/*
 * Lets ButterKnife bind SearchResultActivity by returning a SearchResultActivity_ViewBinding built
 * from the target, finder and source view.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultActivity_ViewBinder implements ViewBinder<SearchResultActivity>
{
	@Override
	public Unbinder bind(Finder finder, SearchResultActivity target, Object source)
	{
		return new SearchResultActivity_ViewBinding<>(target, finder, source);
	}
}
