/*
 * Shows server search results for the term passed in the SearchName extra. initView reads the
 * term, adds an empty-state footer, attaches HeaderItemAdapter to the shared array and calls
 * initData. initData requests results through LoginManager.getSearch, appends one HeaderItemBean
 * per productList entry and refreshes the adapter. Its onFinish then shows the footer only if
 * array is empty. Pull-to-refresh clears array before calling initData again, and tapping a row
 * opens WebActivity with that product's saleUrl.
 */
package com.evdeno.ffb.ui.home.activity.safe;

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
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.bean.HeaderItemBean;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.adapter.HeaderItemAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_z;
    }

    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;
    @BindView(R.id.frag_view_name)
    TextView fragViewName;
    @BindView(R.id.collect_list_view)
    ListView collectListView;
    @BindView(R.id.collect_mater_view)
    MaterialRefreshLayout collectMaterView;

    private HeaderItemAdapter headerItemAdapter;
    private LayoutInflater inflater;
    /**
     * Results list shared with the adapter; initData only appends to it, so callers clear it first
     * to avoid repeated rows.
     */
    private ArrayList<HeaderItemBean> array = new ArrayList<>();
    private String nameStr;
    private int page = 1;
    private int pageSize = 10;
    private int total = 0;
    private RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);

        fragViewName.setText("搜索结果");

        // Term set by SearchActivity; it is null if the extra is absent and is passed to getSearch
        // unchanged.
        nameStr = getIntent().getStringExtra("SearchName");

        inflater = LayoutInflater.from(this);
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        // The footer is added before setAdapter, which older ListView versions require.
        collectListView.addFooterView(footView);
        relativeLayout = (RelativeLayout) footView.findViewById(R.id.foot_relative);

        headerItemAdapter = new HeaderItemAdapter(this, array);
        collectListView.setAdapter(headerItemAdapter);

        initData();
        setListeners();
    }

    private LinearLayout footView;

    @OnClick(R.id.frag_image_back)
    public void onViewClicked() {
        finish();
    }

    private void initData() {
        LoginManager loginManager = new LoginManager(this);

        loginManager.getSearch(nameStr, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Only code "1" is handled; other codes leave array and the adapter untouched,
                    // and onError does nothing.
                    if (response.getString("code").equals("1")) {
                        JSONObject json = response.getJSONObject("data");
                        // totalAmount is optional and defaults to 0.
                        if (json.has("totalAmount")) {
                            total = json.getInt("totalAmount");
                        } else {
                            total = 0;
                        }

                        // Every field is read with a strict getter, so a product missing any key
                        // throws JSONException. Rows parsed before it stay in array, but the
                        // adapter refresh below is skipped.
                        JSONArray jsPro = json.getJSONArray("productList");
                        for (int i = 0; i < jsPro.length(); i++) {
                            JSONObject jo = jsPro.getJSONObject(i);
                            HeaderItemBean rankBean = new HeaderItemBean();
                            rankBean.setShow(true);

                            rankBean.setOutProductId(jo.getString("outProductId"));
                            rankBean.setProductName(jo.getString("productName"));
                            rankBean.setCompanyId(jo.getString("companyId"));
                            rankBean.setCompanyName(jo.getString("companyName"));
                            rankBean.setProductImage(jo.getString("productImage"));
                            rankBean.setPremium(jo.getString("premium"));
                            rankBean.setSaleUrl(jo.getString("saleUrl"));
                            // commissionRatio is read as a double; a value that cannot be read as
                            // a number throws just like a missing key.
                            rankBean.setCommissionRatio(jo.getDouble("commissionRatio"));
                            rankBean.setHesitationPeriod(jo.getString("hesitationPeriod"));
                            rankBean.setOperator(jo.getString("operator"));
                            rankBean.setCreateTime(jo.getString("createTime"));
                            rankBean.setDeleteFlag(jo.getString("deleteFlag"));
                            rankBean.setPlmatSource(jo.getString("plmatSource"));
                            rankBean.setTypeId(jo.getString("typeId"));
                            rankBean.setFeatureId(jo.getString("featureId"));
                            rankBean.setAgeRange(jo.getString("ageRange"));
                            rankBean.setSortNum(jo.getString("sortNum"));
                            rankBean.setState(jo.getString("state"));
                            rankBean.setShareTitle(jo.getString("shareTitle"));
                            rankBean.setShareSubhead(jo.getString("shareSubhead"));
                            rankBean.setQrUrl(jo.getString("qrUrl"));
                            array.add(rankBean);
                        }

                        headerItemAdapter.setDataChange(array);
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
                // The footer follows the contents of array rather than the reply, so a reply that
                // added no rows also shows it.
                if (array.size()>0){
                    relativeLayout.setVisibility(View.GONE);
                }else {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setListeners() {
        //点击进入商品
        collectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (array != null) {
                    int size = array.size();
                    // The size check skips the footer row; with 10 results the footer is at
                    // position 10.
                    if (size > 0 && position < size) {
                        Intent intentEarn = new Intent(SearchResultActivity.this, WebActivity.class);
                        intentEarn.putExtra("saleUrl", array.get(position).getSaleUrl());
                        startActivity(intentEarn);
                    }
                }
            }
        });

        //刷新
        collectMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Clearing first keeps results from doubling: without it, refreshing 10 results
                // would leave 20 rows.
                array.clear();
                initData();
                // The spinner stops after a fixed 1000 ms, whether or not the reply has arrived.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        collectMaterView.finishRefresh();
                    }
                }, 1000);
            }
        });
    }
}
