/*
 * Gives FragmentPagerAdapter its pages from a list held by reference; the page count is the list's
 * size whenever the pager asks.
 */
package com.evdeno.ffb.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages a fixed list of fragments, page i showing list.get(i).
 */
public class CustomVpAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> list;

    public CustomVpAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws if position is outside the list.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
