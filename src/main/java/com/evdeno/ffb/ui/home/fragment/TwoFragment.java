/*
 * Lists products in a pull-to-refresh list, loading them page by page through
 * LoginManager.product. A pull-down resets to page 1, empties the list and bumps the refresh
 * counter before it requests. A pull-up moves to the next page and requests it only while that
 * page is within the count derived from total. Each callback compares the counter it captured with
 * the current one and ignores itself if a refresh happened in between. Accepted pages become
 * ProductBean items appended to the array that backs the adapter, and an empty-state footer shows
 * while that array stays empty.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.ffb.R;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.base.fragment.BaseFragment;
import com.evdeno.ffb.ui.bean.ProductBean;
import com.evdeno.ffb.ui.home.adapter.ProductAdapter;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.ToastUtils;
import com.evdeno.ffb.widget.TopTitleView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录单产品
 */

public class TwoFragment extends BaseFragment {

    @BindView(R.id.tv_back)
    TopTitleView tvBack;
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    private ProductBean bean;
    private ProductAdapter adapter;
    /**
     * Shared with the adapter: pages are appended here and a pull-down clears it.
     */
    private ArrayList<ProductBean> array = new ArrayList<>();

    private LayoutInflater inflater;
    private LinearLayout footView;
    private RelativeLayout relativeLayout;
    /**
     * totalAmount from the last accepted response, or 0 if the key is absent; onRefreshLoadMore
     * derives the page count from it.
     */
    private int total;
    // 每次下拉刷新加一，刷新前发出的请求的回复不再使用
    private int refresh;
    /**
     * 1-based page of the latest request. Failures roll it back so the next pull-up asks for the
     * same page again.
     */
    private int page = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_fragment, null);
        ButterKnife.bind(this, view);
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
        LogUtils.error("TwoFragment-------------->initView");
        tvBack.setTvMiddle("录单产品");
        // Starts a refresh as soon as the view opens; initData is called only from the refresh
        // listener methods, so this is how the first page gets requested.
        fragMaterView.autoRefresh();
        inflater = LayoutInflater.from(getActivity());
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        fragListView.addFooterView(footView);
        // foot_relative is the empty-state block; onResponse hides it once any product is in the
        // list.
        relativeLayout = (RelativeLayout) footView.findViewById(R.id.foot_relative);

        adapter = new ProductAdapter(getActivity(), array);
        fragListView.setAdapter(adapter);

        setListeners();
    }

    /**
     * 获取录单产品数据
     */
    private void initData() {
        LoginManager loginManager = new LoginManager(getActivity());
        // Captures the refresh count at send time; both callbacks compare it to the current value
        // to spot a later pull-down.
        final int sent = refresh;
        loginManager.product(page, pageSize, new ResultCallback() {
            @Override
            public void onError(String error, boolean isRequest) {
                if (sent != refresh) {
                    return;
                }
                // Undoes the page advance made in onRefreshLoadMore so the next pull-up retries
                // the failed page; page 1 is never lowered.
                if (page > 1) {
                    page = page - 1;
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                // 下拉刷新后才到的旧回复
                if (sent != refresh) {
                    return;
                }
                try {
                    if (response.getString("code").equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        if (jo.has("totalAmount")) {
                            total = jo.getInt("totalAmount");
                        } else {
                            total = 0;
                        }
                        // With fewer items in total than one page holds, e.g. total 7 and pageSize
                        // 10, pull-up is turned off; a total of 10 or more keeps it on.
                        if (pageSize > total) {
                            fragMaterView.setLoadMore(false);
                        } else {
                            fragMaterView.setLoadMore(true);
                        }
                        JSONArray ja = jo.getJSONArray("productList");
                        // A missing optional key just leaves that bean field unset. A missing
                        // productList, or an entry that is not an object, throws JSONException,
                        // which skips the adapter update below.
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo1 = ja.getJSONObject(i);
                            bean = new ProductBean();
                            if (jo1.has("productName")) {
                                bean.setProductName(jo1.getString("productName"));
                            }
                            if (jo1.has("productImage")) {
                                bean.setProductImage(jo1.getString("productImage"));
                            }
                            if (jo1.has("saleUrl")) {
                                bean.setSaleUrl(jo1.getString("saleUrl"));
                            }
                            if (jo1.has("title")) {
                                bean.setTitle(jo1.getString("title"));
                            }
                            if (jo1.has("subhead")) {
                                bean.setSubhead(jo1.getString("subhead"));
                            }
                            if (jo1.has("shareUrl")) {
                                bean.setShareUrl(jo1.getString("shareUrl"));
                            }
                            if (jo1.has("shareImagePath")) {
                                bean.setShareImagePath(jo1.getString("shareImagePath"));
                            }
                            if (jo1.has("qrUrl")) {
                                bean.setQrUrl(jo1.getString("qrUrl"));
                            }
                            // Appends, so a load-more page follows the pages already shown.
                            array.add(bean);
                        }
                        if (array.size() > 0) {
                            relativeLayout.setVisibility(View.GONE);
                        } else {
                            relativeLayout.setVisibility(View.VISIBLE);
                        }
                        adapter.setDataChange(array);
                    } else {
                        // A code other than "1" is handled like an error: the page is rolled back
                        // and the server's msg is shown.
                        if (page > 1) {
                            page = page - 1;
                        }
                        ToastUtils.showShortToast(getActivity(), response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void setListeners() {
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                //当下拉刷新时被回调
                page = 1;
                // Clears and notifies before the request so the old rows disappear at once; page
                // is reset first because initData reads it.
                array.clear();
                adapter.setDataChange(array);
                // Increments before initData so the new request captures the new value and every
                // earlier in-flight reply is ignored.
                refresh++;
                initData();
                // The spinner stops after a fixed second, whether or not the response has arrived.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragMaterView.finishRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                //当上拉加载时被回调
                Log.e("======", "------two-----上拉加载-----------");
                page = page + 1;
                //总页数
                int all = (total + pageSize - 1) / pageSize;
                // Past the last page no request is sent, pull-up is turned off and a notice is
                // shown; page keeps the advanced value until the next pull-down resets it.
                if (page <= all) {
                    initData();
                } else {
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(getActivity(), "已经拉到最底部了");
                }
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragMaterView.finishRefreshLoadMore();
                    }
                }, 1000);
            }
        });
    }
}
