/*
 * Shows one insurance column: a title and banner taken from the launching Intent, then a product
 * list fetched from the server by the column id. initView builds a header holding the banner and a
 * footer holding an empty-state panel. It attaches the adapter to the shared array and then starts
 * the request. The callback refills array and notifies the adapter, and onFinish chooses between
 * the banner and the empty panel by whether array has rows. The eye button flips isShow on every
 * row, list and banner taps open WebActivity with a sale URL, and pull-to-refresh clears array and
 * repeats the request.
 */
package com.evdeno.ffb.ui.home.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.ffb.R;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.loader.GlideImageLoader;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.bean.HeaderItemBean;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.adapter.HeaderItemAdapter;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.Utils;
import com.evdeno.ffb.widget.BannerLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceActivity extends BaseActivity {

    @BindView(R.id.frag_view_name)
    TextView fragViewName;
    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;
    @BindView(R.id.frag_image_eye)
    ImageView fragImageEye;
    @BindView(R.id.listView)
    ListView listView; //产品展示
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;  //下拉刷新

    private LinearLayout headView;
    private LinearLayout footView;
    private RelativeLayout relativeLayout;

    private HeaderItemAdapter adapter;
    /**
     * The adapter is given this same list. The response callback, the eye toggle and refresh all
     * change it in place and then call setDataChange.
     */
    public ArrayList<HeaderItemBean> array = new ArrayList<>();

    /**
     * Whether commission ratios are shown. Each new row copies it, so a reload keeps the current
     * eye state.
     */
    private boolean isShow = true;
    private String bannerLink;
    /**
     * Column id from the Intent; it is 0 when the extra is missing and is passed to getInsurance
     * as is.
     */
    private int id;

    /**
     * It lives inside the list header, so it is found in headView rather than bound from the
     * activity layout.
     */
    BannerLayout fragBanner;
    private LayoutInflater inflater;

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_z;
    }

    @Override
    public void initView() {

        setStatusBarColor(R.color.title_back_color);
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String banner = intent.getStringExtra("banner");
        bannerLink = intent.getStringExtra("bannerLink");
        id = intent.getIntExtra("id", 0);
        LogUtils.error("==========保险专栏======id=====" + id);
        // If the name extra is missing, the title reads null followed by the suffix.
        fragViewName.setText(name + "保险专栏");

        inflater = LayoutInflater.from(this);
        // The header and footer are added before setAdapter, which older Android versions require.
        // ListView counts the header as position 0.
        headView = (LinearLayout) inflater.inflate(R.layout.insurance_head_z, null);
        listView.addHeaderView(headView);
        fragBanner = ButterKnife.findById(headView, R.id.frag_banner);

        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        listView.addFooterView(footView);
        relativeLayout = (RelativeLayout) footView.findViewById(R.id.foot_relative);

        // Banner height is 34.6% of screen width; on a 1080-pixel-wide screen that is (int)(1080 *
        // 0.346) = 373 pixels.
        int width = Utils.getScreenWidth(this);
        int height = (int) (width * 0.346);

        // The cast requires the banner's parent in the header layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragBanner.getLayoutParams();
        params.height = height;
        fragBanner.setLayoutParams(params);

        // The banner gets a one-item list holding the Intent's URL, which is null if that extra
        // was absent.
        List<String> list = new ArrayList<>();
        list.add(banner);

        initBanner(list); //轮转广告

        adapter = new HeaderItemAdapter(InsuranceActivity.this, array);
        listView.setAdapter(adapter);

        // This runs after the adapter exists, because the response callback calls
        // adapter.setDataChange.
        initData();
        setListeners();
    }

    @OnClick({R.id.frag_image_back, R.id.frag_image_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_image_back:
                finish();
                break;
            case R.id.frag_image_eye:
                //佣金比例是否隐藏
                if (isShow) {
                    fragImageEye.setImageResource(R.mipmap.eye_close);
                    isShow = false;
                    // Rows already loaded get the new flag here; rows loaded later take it from
                    // isShow in the response loop.
                    for (int i = 0; i < array.size(); i++) {
                        array.get(i).setShow(isShow);
                    }

                } else {
                    fragImageEye.setImageResource(R.mipmap.eye_open);
                    isShow = true;
                    for (int i = 0; i < array.size(); i++) {
                        array.get(i).setShow(isShow);
                    }
                }
                // Runs in both branches; with an empty array only the icon changes.
                adapter.setDataChange(array);
                break;
            default:
                break;
        }
    }

    private void initData() {
        LoginManager manager = new LoginManager(InsuranceActivity.this);
        // Each call builds a new LoginManager, and this callback is the only place where rows are
        // filled in.
        manager.getInsurance(id, new ResultCallback() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code "1" replaces the rows. Any other code leaves the array unchanged,
                    // and onFinish then decides the empty view.
                    if (response.getString("code").equals("1")) {
                        // getJSONObject and getJSONArray throw if data or productList is missing.
                        // That jumps to the catch before array.clear, so the old rows stay.
                        JSONObject jsData = response.getJSONObject("data");
                        JSONArray jsPro = jsData.getJSONArray("productList");
                        // One reply holds the whole column, so a second pull's reply replaces
                        // the first one's rows instead of adding to them.
                        array.clear();

                        // A missing key in any product throws JSONException. Products added before
                        // it stay in the array, but setDataChange is skipped.
                        for (int i = 0; i < jsPro.length(); i++) {
                            JSONObject jo = jsPro.getJSONObject(i);
                            HeaderItemBean bean = new HeaderItemBean();
                            bean.setShow(isShow);
                            bean.setOutProductId(jo.getString("outProductId"));
                            bean.setProductName(jo.getString("productName"));
                            bean.setCompanyId(jo.getString("companyId"));
                            bean.setCompanyName(jo.getString("companyName"));
                            bean.setProductImage(jo.getString("productImage"));
                            bean.setPremium(jo.getString("premium"));
                            bean.setSaleUrl(jo.getString("saleUrl"));
                            // commissionRatio is the only numeric field read. getDouble also
                            // accepts a numeric string and throws if the value cannot be read as a
                            // number.
                            bean.setCommissionRatio(jo.getDouble("commissionRatio"));
                            bean.setHesitationPeriod(jo.getString("hesitationPeriod"));
                            bean.setOperator(jo.getString("operator"));
                            bean.setCreateTime(jo.getString("createTime"));
                            bean.setDeleteFlag(jo.getString("deleteFlag"));
                            bean.setPlmatSource(jo.getString("plmatSource"));
                            bean.setTypeId(jo.getString("typeId"));
                            bean.setFeatureId(jo.getString("featureId"));
                            bean.setAgeRange(jo.getString("ageRange"));
                            bean.setSortNum(jo.getString("sortNum"));
                            bean.setState(jo.getString("state"));
                            bean.setShareTitle(jo.getString("shareTitle"));
                            bean.setShareSubhead(jo.getString("shareSubhead"));
                            bean.setQrUrl(jo.getString("qrUrl"));
                            array.add(bean);
                        }
                        adapter.setDataChange(array);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
            }

            @Override
            public void onFinish() {
                // Any row at all hides the empty panel and shows the banner. Because refresh
                // clears array first, a refresh whose reply adds no rows ends on the empty panel.
                if (array.size() > 0) {
                    relativeLayout.setVisibility(View.GONE);
                    fragBanner.setVisibility(View.VISIBLE);
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                    fragBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 顶部轮播图片设置Banner_widget
     */
    private void initBanner(List<String> urls) {
        fragBanner.setImageLoader(new GlideImageLoader());
        fragBanner.setViewUrls(urls);
        //查看详情
        fragBanner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.error("===============添加监听事件=========position=========" + position);
                // Every banner position opens the same bannerLink, whatever position was tapped.
                Intent intentZeng = new Intent(InsuranceActivity.this, WebActivity.class);
                intentZeng.putExtra("saleUrl", bannerLink);
                startActivity(intentZeng);
            }
        });
    }

    private void setListeners() {

        //点击Item的监听事件
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                LogUtils.error("==========position==========" + position);

                if (array != null) {
                    int size = array.size();
                    if (size > 0) {
                        // position 0 is the header view
                        if (position > 0 && (position - 1) < size) {
                            //跳转到产品详细界面页
                            Intent intentEarn = new Intent(InsuranceActivity.this, WebActivity.class);
                            // Example: with 3 products, tapping position 2 opens array.get(1).
                            // Position 4 is the footer; it fails (4 - 1) < 3, so nothing happens.
                            intentEarn.putExtra("saleUrl", array.get(position - 1).getSaleUrl());
                            startActivity(intentEarn);
                        }
                    }
                }
            }
        });

        //下拉刷新
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Rows are cleared, and the list told, before the reload, so a failed reload
                // leaves no old row on screen.
                array.clear();
                adapter.setDataChange(array);
                initData();
                // The spinner stops after a fixed second, not when the reply arrives, so it can
                // stop before or after the new rows appear.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragMaterView.finishRefresh();
                    }
                }, 1000);

            }
        });
    }
}
