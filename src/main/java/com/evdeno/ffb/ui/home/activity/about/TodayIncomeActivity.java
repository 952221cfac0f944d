/*
 * Shows today's income. The header shows the stored withdrawable amount. Below it are a day total
 * and a list of income rows, fetched once during view setup, plus a withdraw button. initView
 * builds the list with an empty-state footer, starts the request and attaches the listeners. The
 * response appends rows to the shared array that backs the adapter, and onFinish shows the footer
 * only while that array is empty. onResume reloads the stored card and bank ids, which decide
 * where the withdraw button leads.
 */
package com.evdeno.ffb.ui.home.activity.about;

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
import com.evdeno.ffb.ui.bean.TodayIncomeBean;
import com.evdeno.ffb.ui.bean.UserBean;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.activity.safe.BindingBankActivity;
import com.evdeno.ffb.ui.home.activity.safe.RealNameActivity;
import com.evdeno.ffb.ui.home.adapter.IncomeAdapter;
import com.evdeno.ffb.utils.ShUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodayIncomeActivity extends BaseActivity {
    @BindView(R.id.today_view_money)
    TextView todayViewMoney;
    @BindView(R.id.today_view_tixian)
    TextView todayViewTixian;
    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;
    @BindView(R.id.money_view_num)
    TextView moneyViewNum;
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;

    /**
     * The day total from the response's dayIncome field; set in onResponse and shown in
     * moneyViewNum.
     */
    private String moneyStr;
    /**
     * The adapter and the item click handler both read this list. Entries are only appended, so
     * each response adds its rows after any already present.
     */
    private ArrayList<TodayIncomeBean> array = new ArrayList<>();
    private IncomeAdapter adapter;
    /**
     * Re-read from storage on every onResume, so returning from the real-name or bank screens
     * picks up new values before the next withdraw tap.
     */
    private String cardId, bankId;
    private LayoutInflater inflater;
    private LinearLayout footView;
    /**
     * Holds the footer's empty-state content; onFinish hides it once any row exists.
     */
    private RelativeLayout relativeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_todayin_z;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.money_title_color);
        UserBean bean = ShUtils.getUser(this);
        // The header shows the stored user's withdrawable amount, not the amount fetched by
        // initData.
        String withdrawAmt = bean.getWithdrawAmt();
        todayViewMoney.setText(withdrawAmt);
        inflater = LayoutInflater.from(this);
        // Inflated with no parent and then added as a list footer, so it scrolls below the last
        // row and takes the position right after it.
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        fragListView.addFooterView(footView);
        relativeLayout = (RelativeLayout) footView.findViewById(R.id.foot_relative);
        // The adapter gets the same list instance that onResponse appends to and the click
        // listener changes.
        adapter = new IncomeAdapter(this, array);
        fragListView.setAdapter(adapter);
        initData();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cardId = ShUtils.getCardId(this);
        bankId = ShUtils.getBankId(this);
    }

    @OnClick({R.id.frag_image_back, R.id.today_view_tixian})
    public void onViewClicked(View view) {
        // The withdraw checks run in order. An id counts as missing when it is null, empty or the
        // literal text "null".
        switch (view.getId()) {
            case R.id.frag_image_back:
                finish();
                break;
            case R.id.today_view_tixian:
                // With no stored card id, the user goes to real-name verification first and this
                // screen closes.
                if (cardId == null || cardId.equals("") || cardId.equals("null")) {
                    Intent intentReal = new Intent(TodayIncomeActivity.this, RealNameActivity.class);
                    intentReal.putExtra("wayType", "2");
                    startActivity(intentReal);
                    finish();
                } else {
                    // The identity exists but no bank card does: open bank binding and close this
                    // screen.
                    if (bankId == null || bankId.equals("") || bankId.equals("null")) {
                        Intent intentBank = new Intent(TodayIncomeActivity.this, BindingBankActivity.class);
                        intentBank.putExtra("tradeType", "1");
                        intentBank.putExtra("bankType", "1");
                        startActivity(intentBank);
                        finish();
                    } else {
                        // Both ids are present, so the withdrawal page opens in a web view and
                        // this screen stays underneath.
                        Intent intentEarn = new Intent(TodayIncomeActivity.this, WebActivity.class);
                        intentEarn.putExtra("saleUrl", "https://api.host.example/withDrawPage");
                        startActivity(intentEarn);
                    }
                }
                break;
        }
    }

    //加载今日收益列表
    private void initData() {
        LoginManager loginManager = new LoginManager(this);
        loginManager.getTodayIncomeList(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code "1" counts as success. Any other code leaves the total and the
                    // list unchanged, though onFinish still runs.
                    if (response.getString("code").equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        moneyStr = jo.getString("dayIncome");
                        moneyViewNum.setText(moneyStr);
                        JSONArray jsArr = jo.getJSONArray("details");
                        for (int i = 0; i < jsArr.length(); i++) {
                            JSONObject job = jsArr.getJSONObject(i);
                            TodayIncomeBean bean = new TodayIncomeBean();
                            // Every row starts collapsed; the item click listener flips this flag.
                            bean.setShow(false);
                            bean.setCommissionPercent(job.getString("commissionPercent"));
                            // createTime is read as a long, so a non-numeric value throws and
                            // control jumps to the catch.
                            bean.setCreateTime(job.getLong("createTime"));
                            bean.setProductName(job.getString("productName"));
                            bean.setOrderId(job.getString("orderId"));
                            bean.setEmployeeIncome(job.getString("employeeIncome"));
                            array.add(bean);
                        }
                        adapter.setDataChange(array);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The rows read before the bad one are in array: the list must hear of them.
                    adapter.setDataChange(array);
                }
            }

            @Override
            public void onError(String error, boolean isOnCallback) {

            }

            @Override
            public void onFinish() {
                // Runs after the request ends, whatever the outcome, and sets the empty-state
                // footer from the rows collected so far.
                if (array.size() > 0) {
                    relativeLayout.setVisibility(View.GONE);
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setListeners() {
        fragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (array != null) {
                    int size = array.size();
                    if (size > 0) {
                        // Positions at or past size belong to the footer. With 3 rows the footer
                        // is position 3, and 3 < 3 fails, so tapping it does nothing.
                        if (position < size) {
                            boolean isShow = array.get(position).isShow();
                            if (isShow) {
                                array.get(position).setShow(false);
                            } else {
                                array.get(position).setShow(true);
                            }
                            // Redraws the list so the toggled row expands or collapses.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A refresh pull only dismisses the spinner after 1000 ms; it requests no new
                // data.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragMaterView.finishRefresh();
                    }
                }, 1000);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the annotated view fields and click handlers to this activity's inflated views.
        ButterKnife.bind(this);
    }
}
