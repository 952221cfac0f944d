/*
 * Home screen that hosts three fragment pages in a custom view pager and switches between them
 * from a bottom indicator bar. initView builds the page list, attaches it to the pager through
 * CustomVpAdapter and registers the indicator listener. That listener moves the pager and sets the
 * status bar color for the chosen page. Window focus changes go to two of the pages, and activity
 * results go to the Umeng share SDK.
 */
package com.evdeno.ffb.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.home.adapter.CustomVpAdapter;
import com.evdeno.ffb.ui.home.fragment.FourFragment;
import com.evdeno.ffb.ui.home.fragment.HeaderPagerFragment;
import com.evdeno.ffb.ui.home.fragment.InformaFragment;
import com.evdeno.ffb.ui.home.fragment.MyZoeFragment;
import com.evdeno.ffb.ui.home.fragment.OneFragment;
import com.evdeno.ffb.ui.home.fragment.ThreeFragment;
import com.evdeno.ffb.ui.home.fragment.TwoFragment;
import com.evdeno.ffb.ui.home.inter.IOnFocusListenable;
import com.evdeno.ffb.widget.BtmIndView;
import com.evdeno.ffb.widget.CustomViewPager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class MainActivity extends BaseActivity {


    @BindView(R.id.vp_navigation)
    CustomViewPager vpNavigation;
    @BindView(R.id.bottom_navigation)
    BtmIndView bottomNavigation;

    /**
     * The order of adds in initView fixes the page indices the indicator passes in: 0 is the
     * header pager, 1 the informa page and 2 the MyZoe page.
     */
    private List<Fragment> mFragments;
    private HeaderPagerFragment headerPagerFragment;
    private OneFragment oneFragment;
    private TwoFragment twoFragment;
    private ThreeFragment threeFragment;
    private FourFragment fourFragment;

    private CustomVpAdapter mAdapter;

    private InformaFragment informaFragment;
    private MyZoeFragment myZoeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);
        setCanExit(true);

        mFragments = new ArrayList<>();

        headerPagerFragment = new HeaderPagerFragment();
        informaFragment = new InformaFragment();
        myZoeFragment = new MyZoeFragment();

        mFragments.add(headerPagerFragment);
        mFragments.add(informaFragment);
        mFragments.add(myZoeFragment);

        vpNavigation.setOffscreenPageLimit(3);
        // This cast only holds because mFragments is created as an ArrayList just above; building
        // it as another List type would throw ClassCastException here.
        mAdapter = new CustomVpAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) mFragments);
        vpNavigation.setAdapter(mAdapter);

        bottomNavigation.setListener(new BtmIndView.IndicatorChangerListener() {
            @Override
            public void changer(int item) {
                vpNavigation.setCurrentItem(item);
                // Index 2 is the MyZoe page, the third one added, which gets the blur color. Every
                // other index gets back the color set at the start of initView.
                if (item == 2) {
                    setStatusBarColor(R.color.top_blur_color);
                } else {
                    setStatusBarColor(R.color.title_back_color);
                }
            }
        });


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // instanceof is also false while the field is still null, so the forwarding call is
        // skipped until initView has created the fragment.
        if (headerPagerFragment instanceof IOnFocusListenable) {
            headerPagerFragment.onWindowFocusChanged(hasFocus);
        }

        if (informaFragment instanceof IOnFocusListenable) {
            informaFragment.onWindowFocusChanged(hasFocus);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

            super.onActivityResult(requestCode, resultCode, data);

            // The Umeng share SDK needs the result passed on so that callbacks for share flows
            // started from this activity can run.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

}
