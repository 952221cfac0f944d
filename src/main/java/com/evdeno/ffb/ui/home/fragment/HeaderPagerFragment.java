/*
 * Builds the insurance home screen: it sizes the banner, runs the app update check, then asks the
 * server once for the main-page data and fills four areas from the reply. Those areas are a row of
 * product feature icons, an advertising banner, the company pick list and the product type titles.
 * When the request ends, setFragments creates one HeaderItemFragment per product type and puts
 * them in a ViewPager with a MagicIndicator tab strip. The fragments list is shared state: the
 * pager adapter, the scroll container of the HeaderViewPager, and the eye and company handlers all
 * work on it. The eye and company handlers push companyId and the show flag into every page.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.evdeno.ffb.R;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.loader.GlideImageLoader;
import com.evdeno.ffb.ui.base.fragment.BaseFragment;
import com.evdeno.ffb.ui.base.fragment.HeaderViewPagerFragment;
import com.evdeno.ffb.ui.bean.AddViewBean;
import com.evdeno.ffb.ui.bean.BannersBean;
import com.evdeno.ffb.ui.bean.CompanBean;
import com.evdeno.ffb.ui.bean.HeaderPagerBean;
import com.evdeno.ffb.ui.bean.TypeBean;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.activity.about.MessageActivity;
import com.evdeno.ffb.ui.home.activity.safe.SearchActivity;
import com.evdeno.ffb.ui.home.activity.user.InsuranceActivity;
import com.evdeno.ffb.ui.home.adapter.ContentAdapter;
import com.evdeno.ffb.ui.home.inter.IOnFocusListenable;
import com.evdeno.ffb.utils.GeneralUtils;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.PickArrayUtils;
import com.evdeno.ffb.utils.Utils;
import com.evdeno.ffb.widget.BannerLayout;
import com.evdeno.ffb.widget.ProgressDialog;
import com.evdeno.ffb.widget.header.HeaderViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
 * 产品功能
 */

public class HeaderPagerFragment extends BaseFragment implements View.OnClickListener, IOnFocusListenable {

    /**
     * Outer scroll container whose header collapses over the pages; it must be told which page's
     * fragment holds the current scrollable content, which onPageScrolled and setFragments do.
     */
    @BindView(R.id.frag_header_pager)
    HeaderViewPager fragHeaderPager;
    @BindView(R.id.frag_linear_title)
    RelativeLayout fragLinearTitle;
    @BindView(R.id.frag_linear)
    LinearLayout fragLinear;
    @BindView(R.id.frag_banner)
    BannerLayout fragBanner;
    @BindView(R.id.frag_view_company)
    TextView fragViewCompany;
    @BindView(R.id.frag_view_num)
    TextView fragViewNum;
    @BindView(R.id.frag_image_eye)
    ImageView fragImageEye;
    @BindView(R.id.frag_relative_company)
    RelativeLayout fragRelativeCompany;
    @BindView(R.id.frag_relative_search)
    RelativeLayout fragRelativeSearch;
    @BindView(R.id.frag_relative_mess)
    RelativeLayout fragRelativeMess;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * One entry per product type, in the same order as typeArr and mDataList, so index i means the
     * same type in the pager, the tab strip and typeArr.
     */
    public ArrayList<HeaderPagerBean> fragments = new ArrayList<HeaderPagerBean>();//产品类型fragment数组

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    private ContentAdapter adapter;//产品类型
    /**
     * Feature entries sorted by sortNum; each icon's view id is its index in this list, which
     * onClick reads back.
     */
    private ArrayList<AddViewBean> addViewArr;//添加view集合
    /**
     * Kept in the same order as the URL list given to fragBanner, so a banner click position
     * indexes straight into this list.
     */
    private ArrayList<BannersBean> bannerArr;
    /**
     * Company names in the same order as companArr; the picker shows these, and a chosen name is
     * matched back to companArr by text.
     */
    private ArrayList<String> arr = new ArrayList<String>();//选择公司
    private ArrayList<CompanBean> companArr = new ArrayList<CompanBean>();//公司
    private ArrayList<TypeBean> typeArr;
    /**
     * Tab titles; their count decides how many page fragments setFragments builds, and each title
     * lines up with typeArr at the same index.
     */
    private List<String> mDataList = new ArrayList<>();
    Unbinder unbinder;
    private PickArrayUtils pickArray;
    private ProgressDialog dialog;
    /**
     * Eye state shared by every page; setFragments puts it back to true whenever the pages are
     * rebuilt.
     */
    private boolean isShow=true;//显示或是隐藏
    /**
     * Company whose data the pages show. The first company in a reply sets it and the picker
     * changes it; it stays 0 if no reply ever lists a company.
     */
    private int companyId = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_header_z, null);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView also starts the data request, so the request runs once each time the view is
        // created.
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        int width= Utils.getScreenWidth(getActivity());
        // Banner height is 0.373 of the screen width, e.g. a 1080 px wide screen gives (int)
        // 402.84 = 402 px.
        int height= (int) (width*0.373);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragBanner.getLayoutParams();
        params.height=height;
        fragBanner.setLayoutParams(params);
        // The header follows the page at position, which onPageScrolled reports as the leftmost
        // visible page during a swipe.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                HeaderViewPagerFragment frag = fragments.get(position).getFragment();
                if (frag != null) {
                    fragHeaderPager.setCurrentScrollableContainer(frag);
                }
            }
        });
        fragHeaderPager.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
            }
        });

        //更新app控制
        GeneralUtils gu = new GeneralUtils();
        gu.toVersion(getActivity(), 0);
        initData();

    }


    /**
     * 初始化经数据,获取信息
     */
    private void initData() {
        //请求完成前先不让页面展示
        fragHeaderPager.setVisibility(View.GONE);
        //    请求服务器之前加载框
        showDialog();
        LoginManager loginManager = new LoginManager(getActivity());
        String news = "1";
        loginManager.getMainMsg(news, new ResultCallback() {
            @Override
            public void onResponse(JSONObject rspMsg) {
                // 页面已销毁(unbind 后绑定的控件为 null)时不再处理
                if (fragHeaderPager == null) {
                    return;
                }
                // A JSONException stops parsing at the failing key: sections after it keep their
                // earlier values. The pager stays visible because it was shown before parsing
                // began.
                try {
                    String code = rspMsg.getString("code");
                    // Only code "1" fills the screen. For any other code the pager stays hidden,
                    // yet onFinish still rebuilds the pages from the lists the previous reply
                    // left.
                    if (code.equals("1")) {
                        fragHeaderPager.setVisibility(View.VISIBLE);
                        JSONObject data = rspMsg.getJSONObject("data");

                        // 添加view数据
                        JSONArray product = data.getJSONArray("productFeatures");
                        int productInt = product.length();
                        LogUtils.error("==========product.length()=========="+productInt);
                        // An empty productFeatures array leaves the earlier icons and addViewArr
                        // untouched.
                        if (productInt>0){
                            addViewArr = new ArrayList<>();
                            for (int i = 0; i < product.length(); i++) {
                                JSONObject joAdd = product.getJSONObject(i);
                                AddViewBean mBean = new AddViewBean();
                                int id = joAdd.getInt("id");
                                mBean.setId(id);
                                String name = joAdd.getString("name");
                                mBean.setName(name);
                                String banner = joAdd.getString("banner");
                                mBean.setBanner(banner);
                                String icon = joAdd.getString("icon");
                                mBean.setIcon(icon);
                                String sortNum = joAdd.getString("sortNum");
                                mBean.setSortNum(sortNum);
                                String bannerLink = joAdd.getString("bannerLink");
                                mBean.setBannerLink(bannerLink);
                                addViewArr.add(mBean);
                            }

                            //排序
                            Collections.sort(addViewArr, new Comparator<AddViewBean>() {
                                @Override
                                public int compare(AddViewBean o1, AddViewBean o2) {
                                    int o1Int = Integer.valueOf(o1.getSortNum());
                                    int o2Int = Integer.valueOf(o2.getSortNum());
                                    return o1Int - o2Int;
                                }
                            });

                            // Icons are built after sorting, so icon i and addViewArr entry i are
                            // the same feature.
                            addView(addViewArr);
                        }


                        // 链接数据  广告数据
                        JSONArray banners = data.getJSONArray("advBanners");
                        int bannersInt = banners.length();
                        if (bannersInt>0){
                            bannerArr = new ArrayList<>();
                            // urls and bannerArr are filled in the same loop, so banner position j
                            // and bannerArr entry j stay aligned.
                            ArrayList<String> urls = new ArrayList<>();
                            for (int j = 0; j < bannersInt; j++) {
                                JSONObject joBan = banners.getJSONObject(j);
                                BannersBean bannersBean = new BannersBean();
                                bannersBean.setId(joBan.getInt("id"));
                                String url = joBan.getString("url");
                                bannersBean.setUrl(url);
                                bannersBean.setLink(joBan.getString("link"));
                                bannersBean.setBlock(joBan.getString("block"));
                                bannersBean.setSortNum(joBan.getString("sortNum"));
                                bannersBean.setDeleteFlag(joBan.getString("deleteFlag"));
                                urls.add(url);
                                bannerArr.add(bannersBean);
                            }
                            initBanner(urls);
                        }


                        //保险公司数据
                        JSONArray compan = data.getJSONArray("insuranceCompanies");
                        int companInt = compan.length();
                        if (companInt>0){
                            // Both lists are cleared only when the reply has companies, so an
                            // empty array keeps the old pick list and companyId.
                            arr.clear();
                            companArr.clear();
                            for (int k = 0; k < compan.length(); k++) {
                                JSONObject joCom = compan.getJSONObject(k);
                                CompanBean companBean = new CompanBean();
                                int id = joCom.getInt("id");
                                // The first company in reply order becomes the default that
                                // onFinish passes to the new pages.
                                if (k == 0) {
                                    companyId = id;
                                }
                                companBean.setId(id);
                                String name = joCom.getString("name");
                                companBean.setName(name);
                                arr.add(name);
                                companArr.add(companBean);
                            }
                        }


                        //产品类型
                        JSONArray type = data.getJSONArray("productTypes");
                        int typeInt = type.length();
                        if (typeInt>0){
                            // typeArr is replaced and mDataList cleared together, which keeps both
                            // the same size for setFragments.
                            typeArr = new ArrayList<>();
                            mDataList.clear();

                            for (int l = 0; l < typeInt; l++) {
                                JSONObject joType = type.getJSONObject(l);
                                TypeBean typeBean = new TypeBean();
                                int id = joType.getInt("id");
                                typeBean.setId(id);
                                String name = joType.getString("name");
                                typeBean.setName(name);
                                typeBean.setSortNum(joType.getString("sortNum"));
                                mDataList.add(name);
                                typeArr.add(typeBean);
                            }

                        }



                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg,boolean type) {
                if (fragHeaderPager == null) {
                    return;
                }
                fragHeaderPager.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, so the pager is always rebuilt. After a
                // failed request mDataList may be empty, which gives an adapter with no pages and
                // leaves companyId at its last value. Nothing is built once the view is gone; its
                // dialog was dismissed in onDestroyView.
                if (fragHeaderPager == null) {
                    return;
                }
                setFragments(companyId);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * 按钮点击事件
     */
    @OnClick({R.id.frag_image_eye, R.id.frag_relative_search, R.id.frag_relative_company, R.id.frag_relative_mess})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_image_eye:
                // Each branch swaps the eye icon, flips isShow and sends the new state with the
                // current companyId to every page. The cast holds because setFragments puts only
                // HeaderItemFragment instances in the list.
                if (isShow){
                    fragImageEye.setImageResource(R.mipmap.eye_close);
                    isShow=false;
                    //刷新数据
                    for (int i = 0; i < fragments.size(); i++) {
                        fragments.get(i).setShow(isShow);
                        HeaderItemFragment itemFragment = (HeaderItemFragment) fragments.get(i).getFragment();
                        itemFragment.setCompanyId(companyId,isShow);
                    }
                }else {
                    fragImageEye.setImageResource(R.mipmap.eye_open);
                    isShow=true;
                    //刷新数据
                    for (int i = 0; i < fragments.size(); i++) {
                        fragments.get(i).setShow(isShow);
                        HeaderItemFragment itemFragment = (HeaderItemFragment) fragments.get(i).getFragment();
                        itemFragment.setCompanyId(companyId,isShow);
                    }
                }
                break;
            case R.id.frag_relative_search:
                //点击搜索图标
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.frag_relative_company:
                //点击选择公司选
                pickArray = new PickArrayUtils(getActivity())
                        .setList(arr)
                        .setTitle("请选择保险公司")
                        .setSureListener(new PickArrayUtils.onSureListener() {
                            @Override
                            public void onSureClick(String msg) {
                                LogUtils.error("==========msg===========" + msg);
                                // The label shows the chosen name even if no company in companArr
                                // matches it.
                                fragViewCompany.setText(msg);
                                // Every company is checked. If two share the chosen name, each
                                // match sets companyId and refreshes all pages, so the last match
                                // wins.
                                for (int i = 0; i < companArr.size(); i++) {
                                    String name = companArr.get(i).getName();
                                    if (name.equals(msg)) {
                                        companyId = companArr.get(i).getId();
                                        //刷新数据
                                        for (int j = 0; j < fragments.size(); j++) {
                                            HeaderItemFragment itemFragment = (HeaderItemFragment) fragments.get(j).getFragment();
                                            itemFragment.setCompanyId(companyId,isShow);
                                        }
                                    }
                                }
                            }
                        })
                        .show();
                break;
            case R.id.frag_relative_mess:
                //点击消息
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
        }
    }
    /**
     * 实例产品类型fragment
     */
    private void setFragments(int companyId) {
        if (mDataList != null) {
            int size = mDataList.size();
            // The old entries are dropped before rebuilding, so repeated replies replace pages
            // rather than add to them.
            fragments.clear();
            for (int i = 0; i < size; i++) {
                HeaderPagerBean bean = new HeaderPagerBean();
                // When mDataList is empty the loop does not run, so typeArr, null until a reply
                // lists types, is not read. Otherwise typeArr has at least as many entries, since
                // both were filled in the same loop.
                int id = typeArr.get(i).getId();
                HeaderItemFragment fragment = HeaderItemFragment.newInstance(id, companyId);
                bean.setFragment(fragment);
                // New pages always start in the shown state, so the eye toggle is set back to
                // shown below.
                bean.setShow(true);
                fragments.add(bean);
            }
            isShow = true;
            fragImageEye.setImageResource(R.mipmap.eye_open);
            //设置滑动后保存的个数（个数，超出后销毁再初始化）
            viewPager.setOffscreenPageLimit(size);
            // A new adapter wraps the rebuilt list. The child fragment manager ties the page
            // fragments to this fragment's lifecycle.
            adapter = new ContentAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            // The tab strip is rebuilt after the adapter, so its count and titles match the new
            // pages.
            initMagic();
            //请求失败时没有产品类型
            if (!fragments.isEmpty()) {
                HeaderViewPagerFragment frag = fragments.get(0).getFragment();
                fragHeaderPager.setCurrentScrollableContainer(frag);
            }
            // After a rebuild the pager always returns to the first type.
            viewPager.setCurrentItem(0);
        }
    }


    /**
     * 动态添加view
     */
    private void addView(ArrayList<AddViewBean> addViewArr) {
        // Clearing first means a repeated reply replaces the icons rather than adding a second
        // row.
        fragLinear.removeAllViews();
        for (int i = 0; i < addViewArr.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            //第一个（宽度，第二个（高度），第三个（比重）
            int iconHeight = Utils.dip2px(getActivity(),55);
            // Width 0 with weight 1 shares the row equally, e.g. four icons each take a quarter.
            // Each icon is 55 dp tall with 20 dp margins above and below.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,iconHeight,1);
            int marg = Utils.dip2px(getActivity(),20);
            lp.setMargins(0,marg,0,marg);
            imageView.setLayoutParams(lp);
            // The id is the icon's index, from 0 upward; onClick uses it to find the matching
            // feature.
            imageView.setId(i);
            // The fragment itself handles icon clicks through onClick.
            imageView.setOnClickListener(this);
            String url = addViewArr.get(i).getIcon();
            Glide.with(getActivity())
                    .load(url)
                    .placeholder(R.mipmap.empty_image)
                    .dontAnimate()
                    .into(imageView);
            fragLinear.addView(imageView);
        }
    }



    /**
     * 初始化广告栏
     */
    private void initBanner(List<String> urls) {
        fragBanner.setImageLoader(new GlideImageLoader());
        fragBanner.setViewUrls(urls);
        fragBanner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.error("===============添加监听事件=========position=========" + position);
                // position indexes bannerArr in reply order. The link opens in WebActivity only if
                // it is non-empty and not the text "null", which is what getString returns for a
                // JSON null.
                String url = bannerArr.get(position).getLink();
                if (url != null && !url.equals("") & !url.equals("null")) {
                    Intent intentZeng = new Intent(getActivity(), WebActivity.class);
                    intentZeng.putExtra("saleUrl", url);
                    startActivity(intentZeng);
                }
            }
        });
    }

    /**
     * ViewPager指示控件
     */
    private void initMagic() {
        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Built from mDataList, so the strip shows one tab per product type and none when the list
        // is empty.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles fade from grey to blue as their page becomes selected; tapping a title
                // moves the pager to that index.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#323232"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#00a3ff"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline matches the width of the title text, not the whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#0096ff"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Pager scroll and selection events are forwarded to the indicator so the underline
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 添加view按钮点击事件(数据)
     */
    @Override
    public void onClick(View v) {
        // The icon's id is its index in the sorted addViewArr; that entry's id, name, banner and
        // bannerLink go to InsuranceActivity as extras.
        int index = v.getId();
        int id = addViewArr.get(index).getId();
        String name = addViewArr.get(index).getName();
        String banner = addViewArr.get(index).getBanner();
        String bannerLink = addViewArr.get(index).getBannerLink();
        Intent inte = new Intent(getActivity(), InsuranceActivity.class);
        inte.putExtra("id", id);
        inte.putExtra("name", name);
        inte.putExtra("banner", banner);
        inte.putExtra("bannerLink", bannerLink);
        startActivity(inte);
    }


    /**
     * 请求网络时展示的加载控件
     */
    private Dialog showDialog() {
        // An earlier dialog is cancelled so only one spinner shows. The new one is kept in dialog
        // so onFinish and onDestroyView can dismiss it.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(getActivity(), R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        //设置正确的HeaderView的最大偏移高度
        int titleHeight = Utils.dip2px(getActivity(), 55);
        // The header can scroll up until only 55 dp of the title remains. For example, a 200 px
        // title layout on a 3x screen (55 dp = 165 px) gives an offset of 35 px. getHeight is 0
        // before layout, which would give a negative offset.
        int maxOffset = fragLinearTitle.getHeight() - titleHeight;
        fragHeaderPager.setTopOffset(maxOffset);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which the request callbacks check before
        // touching views.
        unbinder.unbind();
        // The spinner and the company picker are closed here so neither stays on screen after the
        // view is gone.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (pickArray != null) {
            if (pickArray.isShowing()) {
                pickArray.dismiss();
            }
        }
    }

}
