/*
 * Abstract fragment base that combines BaseFragment with HeaderScrollHelper's ScrollableContainer,
 * leaving the container's behaviour to subclasses.
 */
package com.evdeno.ffb.ui.base.fragment;

import com.evdeno.ffb.widget.header.HeaderScrollHelper;

public abstract class HeaderViewPagerFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
}
