/*
 * Runs the first-launch guide: three LeadFragment pages in a swipeable pager, with a login button
 * that appears only on the last page. initView builds the pages and the adapter and then attaches
 * the page listener, which shows or hides the button and sets the status bar colour as each page
 * is selected. Tapping the button opens LoginActivity and finishes the guide, so Back does not
 * return to it.
 */
package com.evdeno.ffb.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.home.adapter.CustomVpAdapter;
import com.evdeno.ffb.ui.home.fragment.LeadFragment;
import com.evdeno.ffb.utils.Utils;
import com.evdeno.ffb.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class LeadActivity extends BaseActivity {
    @BindView(R.id.lead_pager)
    CustomViewPager leadPager;
    @BindView(R.id.lead_image_login)
    ImageView leadImageLogin;

    private List<Fragment> list = new ArrayList<Fragment>();
    private LeadFragment leadFragment1;
    private LeadFragment leadFragment2;
    private LeadFragment leadFragment3;
    private CustomVpAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lead_z;
    }

    @Override
    public void initView() {
        // Each page gets its own image and a string index from "0" to "2", matching its position
        // in list and the indices tested in onPageSelected.
        leadFragment1 = LeadFragment.newInstance(R.drawable.lead_image_one, "0");
        leadFragment2 = LeadFragment.newInstance(R.drawable.lead_image_two, "1");
        leadFragment3 = LeadFragment.newInstance(R.drawable.lead_image_three, "2");
        list.add(leadFragment1);
        list.add(leadFragment2);
        list.add(leadFragment3);
        // A limit of 3 keeps up to three pages on each side alive, so with only three pages none
        // is destroyed while swiping.
        leadPager.setOffscreenPageLimit(3);
        leadPager.setPagingEnabled(true);
        // The raw cast holds because list was created as an ArrayList.
        mAdapter = new CustomVpAdapter(getSupportFragmentManager(), (ArrayList) list);
        leadPager.setAdapter(mAdapter);
        setListeners();
    }

    private void setListeners() {
        leadPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only the last page (index 2) shows the button, fading it in with the alpha
                // animation; swiping back to 1 or 0 hides it again with GONE. Pages 1 and 2 share
                // one status bar colour, and page 0 uses the splash colour.
                if (i == 2) {
                    leadImageLogin.setAnimation(Utils.showAlpha());
                    leadImageLogin.setVisibility(View.VISIBLE);
                    setStatusBarColor(R.color.lead_back_color);

                } else if (i == 1) {
                    leadImageLogin.setVisibility(View.GONE);
                    setStatusBarColor(R.color.lead_back_color);
                } else if (i == 0) {
                    leadImageLogin.setVisibility(View.GONE);
                    setStatusBarColor(R.color.home_back_color);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
    }

    @OnClick(R.id.lead_image_login)
    public void onClick() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
