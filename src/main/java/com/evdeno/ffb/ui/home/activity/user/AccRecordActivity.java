/*
 * Shows the signed-in user's account records in a paged pull-to-refresh list, with a toggle
 * between all records and only those whose tradeType is "20002". A refresh empties both lists,
 * resets to page 1 and fetches. A load-more advances page and fetches the next page. Each response
 * is parsed into beans that are appended to list and, when they match, to array. The refresh
 * listener, the response callback and the click handler share page, total, list, array and
 * isShowAll, so the adapter gets whichever list the toggle selects.
 */
package com.evdeno.ffb.ui.home.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evdeno.ffb.ui.bean.AccRecordBean;
import com.evdeno.ffb.ui.bean.UserBean;
import com.evdeno.ffb.ui.home.adapter.AccRecordAdapter;
import com.evdeno.ffb.utils.ShUtils;
import com.evdeno.ffb.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccRecordActivity extends BaseActivity {
    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;
    @BindView(R.id.frag_view_out)
    TextView fragViewOut;
    @BindView(R.id.acc_list_view)
    ListView accListView;
    @BindView(R.id.acc_mater_view)
    MaterialRefreshLayout accMaterView;
    private AccRecordAdapter adapter;
    private String accountId;
    /**
     * Record count the server reports in totalAmount, or 0 if that key is absent; it decides
     * whether load-more is enabled and bounds paging.
     */
    private int total;
    /**
     * Every record loaded since the last refresh, in arrival order across pages.
     */
    private ArrayList<AccRecordBean> list = new ArrayList<>();
    /**
     * The records in list whose tradeType equals "20002"; these are the same bean objects.
     */
    private ArrayList<AccRecordBean> array = new ArrayList<>();
    private AccRecordBean bean;
    /**
     * 1-based page index sent with each request; a failed request steps it back so the next
     * load-more asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 10;
    private LayoutInflater inflater;
    private LinearLayout footView;
    private RelativeLayout relativeLayout;
    /**
     * True shows list and false shows array; a refresh resets it to true.
     */
    private boolean isShowAll = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_acc_z;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);
        UserBean bean = ShUtils.getUser(this);
        accountId = bean.getAccountCode();
        inflater = LayoutInflater.from(this);
        // The footer is inflated without a parent and added before setAdapter; its foot_relative
        // child is visible only while no records are loaded.
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        accListView.addFooterView(footView);
        relativeLayout = (RelativeLayout) footView.findViewById(R.id.foot_relative);
        adapter = new AccRecordAdapter(this, list);
        accListView.setAdapter(adapter);
        accMaterView.autoRefresh();
        setListeners();
    }

    /**
     * Requests the current page and pageSize for accountId and merges the reply into list and
     * array. It clears nothing, so a caller starting over must empty the lists first.
     */
    private void initData() {
        LoginManager manager = new LoginManager(this);
        manager.getAccount(page,pageSize,accountId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Any code other than "1" is a failure: page is stepped back, never below 1,
                    // and the server's msg is shown.
                    if (response.getString("code").equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        if (jo.has("totalAmount")){
                            total = jo.getInt("totalAmount");
                        }else{
                            total = 0;
                        }

                        // Load-more is on only when total is at least one full page. For example,
                        // total 7 with pageSize 10 turns it off, while total 10 or more turns it
                        // on.
                        if (pageSize > total) {
                            accMaterView.setLoadMore(false);
                        } else {
                            accMaterView.setLoadMore(true);
                        }

                        JSONArray ja = jo.getJSONArray("accountList");
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo1 = ja.getJSONObject(i);
                            // Each entry gets a fresh bean, so list and array never share one
                            // instance between two records. A key that is absent leaves its setter
                            // uncalled.
                            bean = new AccRecordBean();

                            if (jo1.has("id")) {
                                bean.setId(jo1.getString("id"));
                            }

                            if (jo1.has("accountId")) {
                                bean.setAccountId(jo1.getString("accountId"));
                            }

                            if (jo1.has("tradeType")) {
                                bean.setTradeType(jo1.getString("tradeType"));
                            }

                            if (jo1.has("tradeTime")) {
                                bean.setTradeTime(jo1.getString("tradeTime"));
                            }

                            if (jo1.has("beforeAccountAmt")) {
                                bean.setBeforeAccountAmt(jo1.getString("beforeAccountAmt"));
                            }

                            if (jo1.has("tradeAmt")) {
                                bean.setTradeAmt(jo1.getString("tradeAmt"));
                            }

                            if (jo1.has("afterAccountAmt")) {
                                bean.setAfterAccountAmt(jo1.getString("afterAccountAmt"));
                            }

                            if (jo1.has("operator")) {
                                bean.setOperator(jo1.getString("operator"));
                            }

                            if (jo1.has("createTime")) {
                                bean.setCreateTime(jo1.getString("createTime"));
                            }

                            // Matching records also go into array, so the filtered view needs no
                            // second request.
                            if ("20002".equals(bean.getTradeType())){
                                array.add(bean);
                            }
                            list.add(bean);
                        }
                        // Emptiness is judged on list, not on array, so the footer stays hidden in
                        // the filtered view while any record exists.
                        if (list.size() > 0) {
                            relativeLayout.setVisibility(View.GONE);
                        } else {
                            relativeLayout.setVisibility(View.VISIBLE);
                        }
                        // The adapter is handed the list the toggle shows after every successful page.
                        adapter.setDataChange(isShowAll ? list : array);
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showShortToast(AccRecordActivity.this,response.getString("msg"));
                    }

                } catch (JSONException e) {
                    // A malformed response is only logged, and page is not stepped back here.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
                // Transport errors step page back the same way, without any message.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick({R.id.frag_image_back, R.id.frag_view_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_image_back:
                finish();
                break;
            case R.id.frag_view_out:
                // The toggle swaps the adapter's data without a request, and the label changes to
                // offer the other view.
                if (isShowAll) {
                    isShowAll = false;
                    adapter.setDataChange(array);
                    fragViewOut.setText("查看全部");
                }else{
                    adapter.setDataChange(list);
                    isShowAll = true;
                    fragViewOut.setText("查看提现");
                }
                break;
        }
    }

    private void setListeners() {
        accMaterView.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Both lists are emptied and the adapter is shown the empty list before page 1 is
                // fetched.
                list.clear();
                array.clear();
                adapter.setDataChange(list);
                page = 1;
                isShowAll = true;
                fragViewOut.setText("查看提现");
                initData();
                // The spinner closes after a fixed 1000 ms, whenever the response arrives.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        accMaterView.finishRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // page is advanced before the bound check, and initData rolls it back on failure.
                page++;
                // Integer division gives the last allowed page as total / pageSize + 1. With total
                // 25 and pageSize 10, all is 2, so pages 2 and 3 are fetched and page 4 ends
                // paging with a toast.
                int all = total / pageSize;
                if (page <= all + 1) {
                    initData();
                } else {
                    accMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(AccRecordActivity.this, "已经拉到最底部了");
                }
                //结束加载更多
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        accMaterView.finishRefreshLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns, and every method here that touches a
        // bound field depends on this.
        ButterKnife.bind(this);
    }
}
