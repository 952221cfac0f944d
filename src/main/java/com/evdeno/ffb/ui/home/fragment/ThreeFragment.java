/*
 * Shows two pages in a pager, the deal page at index 0 and the earn page at index 1, with two text
 * tabs kept in step with the visible page. onCreateView inflates and binds the views.
 * onViewCreated then calls initView, which builds both child fragments, hands them to the adapter
 * and styles the tabs for the pager's current page. Tab clicks go through onClick to selectIndex,
 * the one place that changes both the tab looks and the page.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.base.fragment.BaseFragment;
import com.evdeno.ffb.ui.home.adapter.CustomVpAdapter;
import com.evdeno.ffb.widget.CustomViewPager;

import java.util.ArrayList;

public class ThreeFragment extends BaseFragment {

    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.tv_earn)
    TextView tvEarn;
    @BindView(R.id.vp_pager)
    CustomViewPager vpPager;

    private CustomVpAdapter mAdapter;
    private MyEarnFragment earnFragment;
    private MyDealFragment dealFragment;
    /**
     * List order sets the page indices: dealFragment is added first and so is page 0, earnFragment
     * is page 1, matching the cases in selectIndex.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private boolean isFirst = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirst = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_three_z, null);
        ButterKnife.bind(this , view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * 初始化布局
     */
    protected void initView() {
        earnFragment = new MyEarnFragment();
        dealFragment = new MyDealFragment();
        // initView runs on every onViewCreated, so clearing keeps a rebuilt view from adding two
        // more fragments to the list this fragment keeps.
        mFragments.clear();
        mFragments.add(dealFragment);
        mFragments.add(earnFragment);
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        mAdapter = new CustomVpAdapter(getChildFragmentManager(), mFragments);
        vpPager.setAdapter(mAdapter);
        // A limit of 2 covers both pages, so the pager keeps both page fragments alive while the
        // user switches between them.
        vpPager.setOffscreenPageLimit(2);
        // Styles the tabs to match whatever page the pager currently shows, so the tabs are right
        // even before any click.
        selectIndex(vpPager.getCurrentItem());
    }

    @OnClick({R.id.tv_deal, R.id.tv_earn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_deal:
                //交易明细
                selectIndex(0);
                break;
            case R.id.tv_earn:
                //我的收益
                selectIndex(1);
                break;
        }
    }

    /**
     * The chosen tab gets its "yes" background and sweet_bg_color text, and the other tab gets
     * "no" and blu_color. The pager then jumps without animation. Any index other than 0 or 1
     * changes nothing.
     */
    public void selectIndex(int i) {
        switch (i) {
            case 0:
                tvDeal.setBackgroundResource(R.drawable.bg_deal_yes);
                tvDeal.setTextColor(getResources().getColor(R.color.sweet_bg_color));
                tvEarn.setBackgroundResource(R.drawable.bg_earn_no);
                tvEarn.setTextColor(getResources().getColor(R.color.blu_color));
                vpPager.setCurrentItem(0, false);
                break;
            case 1:
                tvDeal.setBackgroundResource(R.drawable.bg_deal_no);
                tvDeal.setTextColor(getResources().getColor(R.color.blu_color));
                tvEarn.setBackgroundResource(R.drawable.bg_earn_yes);
                tvEarn.setTextColor(getResources().getColor(R.color.sweet_bg_color));
                vpPager.setCurrentItem(1, false);
                break;
        }
    }
}
