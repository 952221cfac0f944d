/*
 * Feeds a ViewPager with fragments taken from a list of HeaderPagerBean, one page per bean, and
 * lets callers replace that list.
 */
package com.evdeno.ffb.ui.home.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evdeno.ffb.ui.base.fragment.HeaderViewPagerFragment;
import com.evdeno.ffb.ui.bean.HeaderPagerBean;

import java.util.ArrayList;

public class ContentAdapter extends FragmentPagerAdapter {
    private ArrayList<HeaderPagerBean> list;
    private boolean isShow;

    public ContentAdapter(FragmentManager fm, ArrayList<HeaderPagerBean> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public HeaderViewPagerFragment getItem(int position) {
        // The page's fragment comes from the bean rather than being built here.
        return list.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every current page as changed on each
        // notifyDataSetChanged, so dataChange and setShow both rebuild the visible pages.
        return POSITION_NONE;
    }

    public void setShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }

    public void dataChange(ArrayList<HeaderPagerBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }
}
