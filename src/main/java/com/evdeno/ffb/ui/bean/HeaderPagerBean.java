package com.evdeno.ffb.ui.bean;

import com.evdeno.ffb.ui.base.fragment.HeaderViewPagerFragment;

/**
 * One page of a header view pager: its fragment and whether it is shown.
 */
public class HeaderPagerBean {

    private HeaderViewPagerFragment fragment;
    private boolean show;

    public HeaderViewPagerFragment getFragment() {
        return fragment;
    }

    public void setFragment(HeaderViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
