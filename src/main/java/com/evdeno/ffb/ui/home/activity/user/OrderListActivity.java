/*
 * Shows the user's orders as four swipeable fragment pages, with a tab strip above them. initView
 * builds the fragments into mFragments and hands them to the pager adapter. initMagic then wires a
 * MagicIndicator whose tab titles come from CHANNELS, so the title at index i labels the fragment
 * at index i. The caller's "way" extra picks the page shown first, and the back image closes the
 * screen through the Butter Knife click binding.
 */
package com.evdeno.ffb.ui.home.activity.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.home.adapter.CustomVpAdapter;
import com.evdeno.ffb.ui.home.fragment.AllOrderFragment;
import com.evdeno.ffb.ui.home.fragment.FailOrderFragment;
import com.evdeno.ffb.ui.home.fragment.PayOrderFragment;
import com.evdeno.ffb.ui.home.fragment.SucOrderFragment;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 订单列表
 */

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_pager)
    CustomViewPager vpPager;
    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;
    private CustomVpAdapter mAdapter;
    /**
     * The order of pages here is the order of the tabs; initView clears and refills this list, so
     * a second call does not stack duplicate pages.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private AllOrderFragment allOrderFragment;
    private SucOrderFragment sucOrderFragment;
    private FailOrderFragment failOrderFragment;
    private PayOrderFragment payOrderFragment;
    /**
     * Titles must stay in the same order as the fragments added in initView; getCount and
     * getTitleView read them through mDataList.
     */
    private final static String[] CHANNELS = new String[]{
            "全部","已成单","已退单","已取消"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderlist_z;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked with BindView stay null until this call runs, after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);
        allOrderFragment = new AllOrderFragment();
        sucOrderFragment = new SucOrderFragment();
        failOrderFragment = new FailOrderFragment();
        payOrderFragment = new PayOrderFragment();
        mFragments.clear();
        mFragments.add(allOrderFragment);
        mFragments.add(sucOrderFragment);
        mFragments.add(failOrderFragment);
        mFragments.add(payOrderFragment);
        mAdapter = new CustomVpAdapter(getSupportFragmentManager(), mFragments);
        vpPager.setAdapter(mAdapter);
        vpPager.setPagingEnabled(true);
        // There are four pages, so a limit of 4 keeps every fragment in memory once it is created,
        // and switching tabs does not rebuild the lists.
        vpPager.setOffscreenPageLimit(4);
        initMagic();

        // "0" to "3" select the page with the same index, so "2" opens the third tab; any other
        // value leaves the pager on its first page.
        String way=getIntent().getStringExtra("way");
        if (way.equals("0")){
            vpPager.setCurrentItem(0);
        }else if (way.equals("1")){
            vpPager.setCurrentItem(1);
        }else if (way.equals("2")){
            vpPager.setCurrentItem(2);
        }else if (way.equals("3")){
            vpPager.setCurrentItem(3);
        }
        setListeners();
    }

    @OnClick(R.id.frag_image_back)
    public void onViewClicked() {
        finish();
    }

    private void setListeners() {
    }

    private void initMagic() {
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full width instead of making them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The navigator asks for one title view per entry counted here, so the tab count
                // follows CHANNELS.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                LogUtils.error("=============index=============" + index);
                // The colour-transition title blends between the normal and selected colours as
                // the pager scrolls, so tab text fades instead of switching at once.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#3B3A40"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0194FE"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each tab moves the pager to its own page.
                        vpPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Wrap-content mode makes the underline as wide as the title text, not the whole
                // tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#0194FE"));
                return linePagerIndicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Passes the pager's scroll and selection events to the indicator, so the underline and
        // the title colours follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, vpPager);
    }
}
