/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more. initView attaches an
 * empty-state footer and an OrderAdapter over the array field, then starts a refresh. onRefresh
 * clears the array, bumps refresh, resets page to 1 and calls initData. initData asks
 * LoginManager.getBuss for the current page of type "1". Its callback appends the parsed
 * OrderBeans, updates total and the load-more switch, and toggles the footer. Load-more advances
 * page and sends a request only while page stays within the page count derived from total. A
 * rejected or failed current request rolls page back.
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
import com.evdeno.ffb.ui.bean.OrderBean;
import com.evdeno.ffb.ui.home.adapter.OrderAdapter;
import com.evdeno.ffb.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllOrderFragment extends BaseFragment {
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    /**
     * Shared with the adapter by reference, so clearing or appending here changes what the adapter
     * shows once setDataChange redraws.
     */
    private ArrayList<OrderBean> array = new ArrayList<>();
    private LayoutInflater inflater;
    private RelativeLayout relativeLayout;
    /**
     * total is totalAmount from the latest accepted reply. page is 1-based and is the last page
     * requested.
     */
    private int total, page = 1, pageSize = 10;
    // 每次下拉刷新加一，刷新前发出的请求的回复不再使用
    private int refresh;
    private OrderBean bean;
    private OrderAdapter adapter;
    private LinearLayout footView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_all_z, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListeners();
    }

    private void initView() {

        inflater = LayoutInflater.from(getActivity());

        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        // The footer's foot_relative is the empty-state area, toggled after each successful reply.
        fragListView.addFooterView(footView);
        relativeLayout = (RelativeLayout) footView.findViewById(R.id.foot_relative);
        adapter = new OrderAdapter(getActivity(), array);
        fragListView.setAdapter(adapter);
        // initData is not called here. Loading happens only from the refresh listener set up in
        // setListeners.
        fragMaterView.autoRefresh();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        LoginManager manager = new LoginManager(getActivity());

        // If a refresh happens while this request is out, refresh moves on (for example sent 2,
        // refresh 3), and both callbacks drop the reply.
        final int sent = refresh;
        manager.getBuss("1", page, pageSize, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // 下拉刷新后才到的旧回复
                if (sent != refresh) {
                    return;
                }

                try {
                    // Only code "1" counts as success. Any other code shows the server's msg and
                    // undoes the load-more page step, so the same page is asked for again next
                    // time.
                    if (response.getString("code").equals("1")) {

                        JSONObject jo = response.getJSONObject("data");
                        // A missing totalAmount counts as 0, which turns load-more off below and
                        // makes the page count 0.
                        if (jo.has("totalAmount")) {

                            total = jo.getInt("totalAmount");
                        } else
                            total = 0;

                        // With pageSize 10, a total of 8 turns load-more off, while a total of 10
                        // or more leaves it on. This runs on every successful reply, not only the
                        // first one.
                        if (pageSize > total) {

                            fragMaterView.setLoadMore(false);
                        } else {

                            fragMaterView.setLoadMore(true);
                        }
                        // getJSONArray throws when orderList is absent. The JSONException is
                        // caught below, so nothing is appended, though total and the load-more
                        // switch have already been updated.
                        JSONArray arr = jo.getJSONArray("orderList");
                        for (int i = 0; i < arr.length(); i++) {

                            JSONObject jo1 = arr.getJSONObject(i);
                            bean = new OrderBean();
                            // Each field is set only when its key is present, so absent keys leave
                            // the bean's default.
                            if (jo1.has("productId")) {
                                bean.setProductId(jo1.getString("productId"));
                            }
                            if (jo1.has("productName")) {

                                bean.setProductName(jo1.getString("productName"));
                            }
                            if (jo1.has("productImage")) {

                                bean.setProductImage(jo1.getString("productImage"));
                            }
                            if (jo1.has("premium")) {

                                bean.setPremium(jo1.getString("premium"));
                            }
                            if (jo1.has("tradeTime")) {

                                bean.setTradeTime(jo1.getString("tradeTime"));
                            }
                            if (jo1.has("tradeType")) {

                                bean.setTradeType(jo1.getString("tradeType"));
                            }

                            // Appends, so each load-more page follows the earlier ones. Only
                            // onRefresh clears the array.
                            array.add(bean);
                        }

                        // The empty-state footer shows when no orders have arrived at all, for
                        // example when the first page has an empty orderList.
                        if (array.size() <= 0) {

                            relativeLayout.setVisibility(View.VISIBLE);
                        } else {

                            relativeLayout.setVisibility(View.GONE);
                        }
                        adapter.setDataChange(array);
                    } else {

                        if (page > 1) {
                            page -= 1;
                        }
                        ToastUtils.showShortToast(getActivity(), response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
                // Applies the same staleness check as onResponse. For a current request, undoing
                // the step means a failed page 2 is requested again rather than skipped.
                if (sent != refresh) {
                    return;
                }
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * 设置监听
     */
    private void setListeners() {

        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clears the array and redraws before the request, so old rows are not shown
                // during the reload.
                array.clear();
                adapter.setDataChange(array);
                // Incrementing before initData marks every reply still in flight from earlier
                // requests as stale.
                refresh++;
                page = 1;
                initData();
                // finishRefresh runs after a fixed 1000 ms, whether or not the reply has arrived.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragMaterView.finishRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                Log.e("======", "-----------上拉加载-----------");
                page += 1;
                // With total 25, all is 3, so pages 1 to 3 are requested and page 4 is refused;
                // total 20 stops at page 2.
                int all = (total + pageSize - 1) / pageSize;
                if (page <= all) {

                    initData();
                } else {

                    // On refusal, load-more is switched off and page stays one past the page count
                    // until the next refresh resets it.
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(getActivity(), "已经拉到最底部了");
                }
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragMaterView.finishRefreshLoadMore();
                    }
                }, 1000);
            }
        });

    }
}
