/*
 * Shows the news tab: a banner carousel above a tab strip with a ViewPager that has one
 * InformaItemFragment per column. When the view has been created, the code sizes the banner and
 * makes one network call. That call fills the banner data and the column lists, and its finish
 * callback rebuilds the pages and the indicator. The fragment's view fields are set to null by
 * unbind in onDestroyView. Each callback therefore checks fragHeaderPager first, so a late
 * response is ignored. The header pager's scrollable container follows the page the user is
 * dragging, and its top offset is set from the title bar height whenever the window focus changes.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evdeno.ffb.R;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.loader.GlideImageLoader;
import com.evdeno.ffb.ui.base.fragment.BaseFragment;
import com.evdeno.ffb.ui.base.fragment.HeaderViewPagerFragment;
import com.evdeno.ffb.ui.bean.BannersBean;
import com.evdeno.ffb.ui.bean.CompanBean;
import com.evdeno.ffb.ui.bean.HeaderPagerBean;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.activity.safe.CollectActivity;
import com.evdeno.ffb.ui.home.adapter.ContentAdapter;
import com.evdeno.ffb.ui.home.inter.IOnFocusListenable;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.Utils;
import com.evdeno.ffb.widget.BannerLayout;
import com.evdeno.ffb.widget.ProgressDialog;
import com.evdeno.ffb.widget.header.HeaderViewPager;

import java.util.ArrayList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页-资讯
 */
public class InformaFragment extends BaseFragment implements IOnFocusListenable{

    /**
     * Holds one bean per page, in tab order. It is rebuilt by setFragments, and the page-change
     * listener reads it by position.
     */
    public ArrayList<HeaderPagerBean> fragmentArr = new ArrayList<>();
    private ContentAdapter adapter;
    /**
     * Holds column ids in the same order as mDataList. It stays null until a response brings at
     * least one column.
     */
    private ArrayList<CompanBean> columnArr;
    /**
     * Holds banner beans in the same order as the URLs given to the banner, so a clicked position
     * is an index into this list.
     */
    private ArrayList<BannersBean> bannerArr;
    Unbinder unbinder;
    private ProgressDialog dialog;
    @BindView(R.id.frag_banner)
    BannerLayout fragBanner;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.frag_image_like)
    ImageView fragImageLike;
    @BindView(R.id.frag_header_pager)
    HeaderViewPager fragHeaderPager;
    @BindView(R.id.frag_linear_title)
    RelativeLayout fragLinearTitle;

    /**
     * Holds the column titles. Its size sets the number of pages and tabs.
     */
    private List<String> mDataList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the layout parameters of its root are not
        // taken from the container.
        View view = inflater.inflate(R.layout.frag_informa_z, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        int width = Utils.getScreenWidth(getActivity());
        // The banner height is 0.346 of the screen width. For example, 1080 px gives 373.68, and
        // the int cast turns that into 373 px.
        int height = (int) (width*0.346);
        // This cast works only while the banner sits directly inside a LinearLayout; any other
        // parent throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragBanner.getLayoutParams();
        params.height = height;
        fragBanner.setLayoutParams(params);

        //当页面滑动后，滚动显示的fragment改变
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the left page of the two in view. The header pager
                // switches to that page's fragment while the finger is still moving, not only when
                // the page settles.
                HeaderViewPagerFragment frag = fragmentArr.get(position).getFragment();
                if (frag!=null){
                    fragHeaderPager.setCurrentScrollableContainer(frag);
                }
            }
        });

        fragHeaderPager.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {

            }
        });
        initData();
    }
    private void initData() {
        // The pager stays hidden until a response with code "1" arrives, and it is hidden again on
        // error.
        fragHeaderPager.setVisibility(View.GONE);
        showDialog();
        new LoginManager(getActivity()).getInforma(new ResultCallback(){
            @Override
            public void onResponse(JSONObject jsonObject) {
                // 页面已销毁(unbind 后绑定的控件为 null)时不再处理
                if (fragHeaderPager == null) {
                    return;
                }
                try {
                    String code = jsonObject.getString("code");
                    if (code.equals("1")) {
                        fragHeaderPager.setVisibility(View.VISIBLE);
                        JSONObject data = jsonObject.getJSONObject("data");

                        // A missing advBanners or informationColumns key throws here. Parsing then
                        // stops, but the pager has already been made visible.
                        JSONArray banners = data.getJSONArray("advBanners");
                        int bannersInt = banners.length();
                        // When the banner list is empty, bannerArr and the banner keep whatever an
                        // earlier response set.
                        if (bannersInt>0){//banner轮播
                            bannerArr = new ArrayList<>();
                            List<String> urls = new ArrayList<>();
                            // A missing key inside an item throws part way through. bannerArr is
                            // then left partly filled and initBanner is never called for this
                            // response.
                            for(int j = 0;j < bannersInt;j++){
                                JSONObject joBan = banners.getJSONObject(j);
                                BannersBean bean = new BannersBean();
                                bean.setId(joBan.getInt("id"));
                                String url = joBan.getString("url");
                                bean.setUrl(url);
                                bean.setLink(joBan.getString("link"));
                                bean.setBlock(joBan.getString("block"));
                                bean.setSortNum(joBan.getString("sortNum"));
                                bean.setDeleteFlag(joBan.getString("deleteFlag"));
                                urls.add(url);
                                bannerArr.add(bean);
                            }
                            initBanner(urls);
                        }
                        JSONArray columns = data.getJSONArray("informationColumns");
                        int columnsInt = columns.length();
                        // When there are no columns, mDataList and columnArr keep their earlier
                        // contents, and onFinish builds the pages from them again.
                        if (columnsInt>0){
                            columnArr = new ArrayList<>();
                            // mDataList is cleared and refilled in the same loop as columnArr, so
                            // index i in both means the same column. setFragments relies on this.
                            mDataList.clear();
                            for (int k=0;k<columnsInt;k++){
                                JSONObject joCol = columns.getJSONObject(k);
                                CompanBean bean = new CompanBean();
                                bean.setId(joCol.getInt("id"));
                                String name = joCol.getString("name");
                                bean.setName(name);
                                mDataList.add(name);
                                columnArr.add(bean);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String str, boolean isNetWorkOk) {
                if (fragHeaderPager == null) {
                    return;
                }
                fragHeaderPager.setVisibility(View.GONE);
            }
            @Override
            public void onFinish() {
                // Pages are rebuilt from whatever mDataList holds at this point, unless the view is
                // gone; its dialog was dismissed in onDestroyView.
                if (fragHeaderPager == null) {
                    return;
                }
                setFragments();
                if (dialog != null) {dialog.dismiss();}
            }
        });
    }

    private void setFragments(){
        if (mDataList!=null){
            // The list is cleared first so that a rebuild replaces the pages and does not add to
            // them.
            fragmentArr.clear();
            int size = mDataList.size();
            for(int i=0 ; i<size ;i++){
                HeaderPagerBean bean = new HeaderPagerBean();
                // The column id from columnArr picks what each page loads. columnArr must be at
                // least as long as mDataList.
                int typeId = columnArr.get(i).getId();
                bean.setFragment(InformaItemFragment.newInstance(typeId));
                fragmentArr.add(bean);
            }
            // The limit equals the page count, so every page is kept attached. With zero columns,
            // ViewPager raises the value of 0 to its minimum of 1.
            viewPager.setOffscreenPageLimit(size);
            // A new adapter is made on every rebuild, so the pager shows only the current list.
            adapter = new ContentAdapter(getChildFragmentManager(),fragmentArr);
            viewPager.setAdapter(adapter);

            // The indicator is built after the adapter is set, so its tab count from mDataList
            // matches the pages.
            initMagic();
            // The check skips the container update when there are no columns, where get(0) would
            // throw.
            if (!fragmentArr.isEmpty()) {
                fragHeaderPager.setCurrentScrollableContainer(fragmentArr.get(0).getFragment());
            }
            viewPager.setCurrentItem(0);
        }
    }

    private void initMagic(){
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count is read from mDataList each time the navigator asks, so it matches
                // the list as it is at that moment.
                return mDataList == null ? 0 : mDataList.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title's colour changes smoothly between #323232 and #00a3ff as the page
                // offset changes, instead of switching at once.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#323232"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#00a3ff"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on a title moves the pager to that title's index. ViewPagerHelper
                        // then moves the indicator to match.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the title's content, not the
                // whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#0096ff"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll, select and state events to the indicator so it
        // follows the pages.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick(R.id.frag_image_like)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), CollectActivity.class));
    }

    private void initBanner(List<String> urls) {
        fragBanner.setImageLoader(new GlideImageLoader());
        fragBanner.setViewUrls(urls);
        fragBanner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //添加监听事件 ，实现点击跳转界面
                LogUtils.error("===============添加监听事件=========position=========" + position);
                // position indexes bannerArr because the URLs and the beans were added in the same
                // loop.
                String url = bannerArr.get(position).getLink();
                // A link opens WebActivity only if it is non-null, not empty and not the text
                // "null".
                if (url!=null && !url.equals("") & !url.equals("null")){
                    Intent intentZeng = new Intent(getActivity(), WebActivity.class);
                    intentZeng.putExtra("saleUrl", url);
                    startActivity(intentZeng);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, every bound field is null. The network callbacks test fragHeaderPager
        // against this and return early.
        unbinder.unbind();
        if (dialog != null) {dialog.dismiss();}
    }
    private Dialog showDialog(){
        // Any earlier dialog is cancelled before a new one is made, so a repeated call does not
        // leave an extra dialog on screen.
        if (dialog != null) {dialog.cancel();}
        dialog = new ProgressDialog(getActivity(), R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The offset is the title bar height minus 45 dp in pixels. For example, a 180 px title
        // and 135 px for the 45 dp give an offset of 45.
        int toolBarPositionY = Utils.dip2px(getActivity(),45);
        // getHeight returns 0 until layout has run. Called before that, the offset would be
        // negative.
        int height = fragLinearTitle.getHeight();
        int offset = height - toolBarPositionY;
        fragHeaderPager.setTopOffset(offset);
    }
}
