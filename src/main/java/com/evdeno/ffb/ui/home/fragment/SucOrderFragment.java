/*
 * Shows a pull-to-refresh list of orders fetched page by page through LoginManager.getBuss, with
 * an empty-state layout inside the list footer. A pull-down clears array, raises refresh, sets
 * page to 1 and calls initData. A pull-up advances page and calls initData while page is within
 * ceil(total / pageSize). Each accepted reply appends its parsed OrderBean items to array, sets
 * the load-more switch and the empty state, and redraws the adapter. Replies to requests sent
 * before the latest pull-down are ignored.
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

/**
 * 支付成功页面
 */

public class SucOrderFragment extends BaseFragment {
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;

    private LayoutInflater inflater;
    private LinearLayout footView;
    private RelativeLayout relativeLayout;
    private OrderAdapter adapter;
    /**
     * Rows shown by the adapter. Pages are appended in reply order, and the list is cleared only
     * on pull-down.
     */
    private ArrayList<OrderBean> array = new ArrayList<>();
    private OrderBean bean;
    /**
     * 1-based page last requested; it is raised before a load-more request and lowered back when
     * that request fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * totalAmount from the latest accepted reply, or 0 when absent; it limits how far load-more
     * may go.
     */
    private int total;
    // 每次下拉刷新加一，刷新前发出的请求的回复不再使用
    private int refresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_all_z, null);
        // This must run before initView reads the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The listener is attached only after initView has asked for the automatic refresh.
        setListeners();
    }

    private void initView() {
        inflater = LayoutInflater.from(getActivity());
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        // The footer is added before setAdapter, as older ListView versions require.
        fragListView.addFooterView(footView);
        relativeLayout = (RelativeLayout) footView.findViewById(R.id.foot_relative);
        adapter = new OrderAdapter(getActivity(), array);
        fragListView.setAdapter(adapter);
        fragMaterView.autoRefresh();
    }

    private void initData() {
        LoginManager loginManager = new LoginManager(getActivity());
        // Records the refresh count at send time, so a reply that arrives after a later pull-down
        // can be recognised and dropped.
        final int sent = refresh;
        loginManager.getBuss("2", page, pageSize, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // 下拉刷新后才到的旧回复
                if (sent != refresh) {
                    return;
                }
                try {
                    // Only code "1" is taken as success; other codes roll back page and show the
                    // server's msg.
                    if (response.getString("code").equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        if (jo.has("totalAmount")) {
                            total = jo.getInt("totalAmount");
                        } else {
                            total = 0;
                        }
                        // With total below pageSize the result fits on one page, so load-more is
                        // switched off. For example, total 7 turns it off, and total 10 keeps it
                        // on.
                        if (pageSize > total) {
                            fragMaterView.setLoadMore(false);
                        } else {
                            fragMaterView.setLoadMore(true);
                        }
                        // A missing orderList throws JSONException before any row is added, so
                        // array stays as it was.
                        JSONArray arr = jo.getJSONArray("orderList");
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject jo1 = arr.getJSONObject(i);
                            // A new bean per item; any absent key leaves the matching field unset.
                            bean = new OrderBean();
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
                            }if (jo1.has("tradeType")) {
                                bean.setTradeType(jo1.getString("tradeType"));
                            }
                            array.add(bean);
                        }
                        // The footer's empty-state layout is visible only while array has no rows.
                        if (array.size() <= 0) {
                            relativeLayout.setVisibility(View.VISIBLE);
                        } else {
                            relativeLayout.setVisibility(View.GONE);
                        }
                        adapter.setDataChange(array);
                    } else {
                        // Reverses the increment from onRefreshLoadMore so the same page is asked
                        // for on the next pull; page 1 is kept.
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
            public void onError(String error, boolean isRequest) {
                if (sent != refresh) {
                    return;
                }
                // A failed request rolls page back in the same way, without a toast.
                if (page > 1) {
                    page = page - 1;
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
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The list is cleared and redrawn before refresh is raised and page 1 is
                // requested, so rows from older replies neither show nor get appended.
                array.clear();
                adapter.setDataChange(array);
                refresh++;
                page = 1;
                initData();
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
                // Raised before the bound check; once past the last page it stays there until a
                // refresh resets it.
                page = page + 1;
                // Rounded up: total 25 with pageSize 10 gives all = 3, allowing pages up to 3. The
                // pull for page 4 disables load-more; total 20 stops at page 2.
                int all = (total + pageSize - 1) / pageSize;
                if (page <= all) {
                    initData();
                } else {
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(getActivity(), "已经拉到最底部了");
                }
                // The load-more spinner is closed after one second, even when no request was sent.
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
