/*
 * Builds the deal tabs each time the fragment's view is created. onCreateView inflates frag_deal_z
 * and binds the indicator and the pager, then onViewCreated fills the pager with four child order
 * fragments and wires the tab strip to it. Tab i and page i must match, because a tab click calls
 * setCurrentItem(i) and the pager's swipes drive the tab highlight through ViewPagerHelper.
 * onDestroyView unbinds the views, and the next view creation binds and builds everything again.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.base.fragment.BaseFragment;
import com.evdeno.ffb.ui.home.adapter.CustomVpAdapter;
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
 * 交易明细: tabs over the four order lists (all, completed, refunded, cancelled), swiped or picked
 * from the tab strip.
 */
public class MyDealFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_pager)
    CustomViewPager vpPager;

    private Unbinder unbinder;
    /**
     * Lives as long as the fragment, so it outlasts a destroyed view; initView clears it before
     * refilling.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, in the same order as the fragments in mFragments.
     */
    private final static String[] CHANNELS = new String[]{"全部", "已成单", "已退单", "已取消"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_deal_z, null);
        // Kept so onDestroyView can null the bound fields; each new view gets a fresh unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Without this clear, a recreated view would append a second set of four fragments, and
        // the pager would report eight pages while the tabs show four.
        mFragments.clear();
        mFragments.add(new AllOrderFragment());
        mFragments.add(new SucOrderFragment());
        mFragments.add(new FailOrderFragment());
        mFragments.add(new PayOrderFragment());
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        vpPager.setAdapter(new CustomVpAdapter(getChildFragmentManager(), mFragments));
        vpPager.setPagingEnabled(true);
        // Keeps all four pages alive, so switching tabs never reloads a list.
        vpPager.setOffscreenPageLimit(4);
        initMagic();
    }

    private void initMagic() {
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the four titles evenly across the strip's width instead of letting
        // the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The color-transition title blends from #3B3A40 to #0194FE as its page is swiped
                // into view.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#3B3A40"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0194FE"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is the tab's position, and it equals the page's position
                        // because CHANNELS and mFragments share one order.
                        vpPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the width of the title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#0194FE"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the line and the
        // title colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, vpPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
