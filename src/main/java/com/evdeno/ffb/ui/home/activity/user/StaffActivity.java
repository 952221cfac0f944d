/*
 * Shows the staff list, loaded from the server ten entries per page, with pull-to-refresh and
 * pull-up loading. onResume calls autoRefresh; its onRefresh clears list, resets page to 1 and
 * calls initData. onRefreshLoadMore moves page forward and calls initData again, which appends the
 * parsed StaffBean rows to the same list and pushes them to the adapter. page, total and list are
 * shared by both listeners and the network callback, and a failed request moves page back so the
 * next pull asks for the same page again.
 */
package com.evdeno.ffb.ui.home.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.bean.StaffBean;
import com.evdeno.ffb.ui.home.adapter.StaffAdapter;
import com.evdeno.ffb.utils.ToastUtils;
import com.evdeno.ffb.widget.TopTitleView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工管理
 */

public class StaffActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TopTitleView tvBack;
    @BindView(R.id.staff_list_view)
    ListView staffListView;
    @BindView(R.id.staff_mater_view)
    MaterialRefreshLayout staffMaterView;

    private LinearLayout footView;
    private LayoutInflater inflater;
    private StaffAdapter adapter;
    /**
     * Backing list for the adapter; a refresh empties it and each successful page is appended, so
     * it holds every page loaded since the last refresh.
     */
    private ArrayList<StaffBean> list = new ArrayList<>();
    private RelativeLayout relativeLayout;
    /**
     * A fresh StaffBean is assigned here for each JSON row before it is added, so earlier rows are
     * not overwritten.
     */
    private StaffBean bean;
    private int page = 1;                   //请求第几页
    private int pageSize = 10;              //每一页请求数量
    /**
     * Set from totalAmount on each successful response, or 0 when that key is absent;
     * onRefreshLoadMore reads it to decide whether another page exists.
     */
    private int total;                      //员工总条数

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_z;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        inflater = LayoutInflater.from(this);
        // Inflated without a parent and added as a ListView footer, so it sits below the last row
        // and scrolls with the list.
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        staffListView.addFooterView(footView);
        // Empty-state view inside the footer; initData shows or hides it after each successful
        // page.
        relativeLayout = (RelativeLayout) footView.findViewById(R.id.foot_relative);
        adapter = new StaffAdapter(this, list);
        staffListView.setAdapter(adapter);
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a refresh every time the screen comes back, so a staff member added in
        // NewStaffActivity appears on return.
        staffMaterView.autoRefresh();
    }

    private void initData() {
        // page and pageSize are read when the request is made, so callers set page before calling
        // this.
        LoginManager loginManager = new LoginManager(this);
        loginManager.getEmploy(page, pageSize, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code "1" counts as success; any other code shows the server's msg and
                    // rolls back a load-more page.
                    if (response.getString("code").equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        if (jo.has("totalAmount")) {
                            total = jo.getInt("totalAmount");
                        } else {
                            total = 0;
                        }
                        // Pull-up loading is turned off when one page already holds everything,
                        // for example total 8 with pageSize 10; a total of 10 or more leaves it
                        // on.
                        if (pageSize > total) {
                            staffMaterView.setLoadMore(false);
                        } else {
                            staffMaterView.setLoadMore(true);
                        }
                        JSONArray ja = jo.getJSONArray("employeeList");
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo1 = ja.getJSONObject(i);
                            bean = new StaffBean();
                            // Each field is copied only when its key is present, so a missing key
                            // leaves that StaffBean property unset.
                            if (jo1.has("id")) {
                                bean.setId(jo1.getString("id"));
                            }
                            if (jo1.has("businessName")) {
                                bean.setBusinessName(jo1.getString("businessName"));
                            }
                            if (jo1.has("phone")) {
                                bean.setPhone(jo1.getString("phone"));
                            }
                            if (jo1.has("cardid")) {
                                bean.setCardid(jo1.getString("cardid"));
                            }
                            if (jo1.has("bankId")) {
                                bean.setBankId(jo1.getString("bankId"));
                            }
                            if (jo1.has("bankName")) {
                                bean.setBankName(jo1.getString("bankName"));
                            }
                            if (jo1.has("accountAddress")) {
                                bean.setAccountAddress(jo1.getString("accountAddress"));
                            }
                            if (jo1.has("level")) {
                                bean.setLevel(jo1.getString("level"));
                            }
                            if (jo1.has("operator")) {
                                bean.setOperator(jo1.getString("operator"));
                            }
                            if (jo1.has("createTime")) {
                                bean.setCreateTime(jo1.getString("createTime"));
                            }
                            if (jo1.has("tokenId")) {
                                bean.setTokenId(jo1.getString("tokenId"));
                            }
                            if (jo1.has("agentId")) {
                                bean.setAgentId(jo1.getString("agentId"));
                            }
                            if (jo1.has("upId")) {
                                bean.setUpId(jo1.getString("upId"));
                            }
                            list.add(bean);
                        }
                        // When a refresh returns no rows, the footer shows the empty state; any
                        // rows hide it.
                        if (list.size() <= 0) {
                            relativeLayout.setVisibility(View.VISIBLE);
                        } else {
                            relativeLayout.setVisibility(View.GONE);
                        }
                        adapter.setDataChange(list);
                    } else {
                        // onRefreshLoadMore has already moved page forward, so stepping back here
                        // makes the next pull request the same page; page 1 is never lowered.
                        if (page > 1) {
                            page = page - 1;
                        }
                        ToastUtils.showShortToast(StaffActivity.this, response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
                // The same rollback runs on a network error, so a failed load-more does not skip a
                // page.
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
        tvBack.setImageLeftListener(new TopTitleView.ImageLeftListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvBack.setTextRightListener(new TopTitleView.TextRightListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(StaffActivity.this, NewStaffActivity.class));
            }
        });
        staffMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Clearing the list and notifying the adapter before the request empties the
                // screen at once; page is reset so initData starts again from the first page.
                list.clear();
                adapter.setDataChange(list);
                page = 1;
                initData();
                // The spinner closes after a fixed 1000 ms, whether or not the response has
                // arrived.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        staffMaterView.finishRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                Log.e("======", "------one-----上拉加载-----------");
                page = page + 1;
                // This is integer division. With total 25 and pageSize 10, all is 2, so pages 2
                // and 3 are requested; page 4 turns loading off and shows the bottom toast.
                int all = total / pageSize;
                if (page <= all + 1) {
                    initData();
                } else {
                    // page stays one past the last page here; the next refresh sets it back to 1.
                    staffMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(StaffActivity.this, "已经拉到最底部了");
                }
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        staffMaterView.finishRefreshLoadMore();
                    }
                }, 1000);

            }
        });
    }
}
