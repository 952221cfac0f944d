/*
 * Shows one month's income entries, picked from a list of monthly records passed in when the
 * screen starts, and routes the withdraw button. initView reads the extras, sets up the list with
 * an empty adapter and a footer, then calls initData for the starting month. initData finds the
 * matching record, shows its income total and hands its entries to the adapter. Tapping the title
 * opens a month picker whose choice re-runs initData. The withdraw tap checks the card and bank
 * ids that onResume re-reads. It opens identity setup, bank binding or the withdraw web page, in
 * that order of need.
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
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.bean.GrandBean;
import com.evdeno.ffb.ui.bean.TodayIncomeBean;
import com.evdeno.ffb.ui.bean.UserBean;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.activity.safe.BindingBankActivity;
import com.evdeno.ffb.ui.home.activity.safe.RealNameActivity;
import com.evdeno.ffb.ui.home.adapter.GrandItemAdapter;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.PickArrayUtils;
import com.evdeno.ffb.utils.ShUtils;

import java.util.ArrayList;

public class GrandItemActivity extends BaseActivity {

    @BindView(R.id.grand_view_money)
    TextView grandViewMoney;
    @BindView(R.id.grand_view_tixian)
    TextView grandViewTixian;
    @BindView(R.id.grand_view_time)
    TextView grandViewTime;
    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;
    @BindView(R.id.grand_view_num)
    TextView grandViewNum;
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    @BindView(R.id.grand_relative_title)
    RelativeLayout grandRelativeTitle;

    /**
     * Entries of the month on display. initData replaces it with the matching record's list, and
     * item taps flip flags on these same objects.
     */
    private ArrayList<TodayIncomeBean> array = new ArrayList<>();
    /**
     * One record per month, each with a month label, an income total and that month's entries.
     */
    private ArrayList<GrandBean> grandArray = new ArrayList<>();
    /**
     * Month labels offered by the title picker; initData matches the choice against the records'
     * month labels.
     */
    private ArrayList<String> arr = new ArrayList<>();
    private LayoutInflater inflater;
    private LinearLayout footView;
    private RelativeLayout relativeLayout;
    private GrandItemAdapter adapter;
    private PickArrayUtils pickArray;

    /**
     * Read again in each onResume. An empty string or the literal text "null" counts as not set,
     * the same as a null value.
     */
    private String cardId, bankId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_granditem_z;
    }

    @Override
    public void initView() {

        setStatusBarColor(R.color.money_title_color);
        Bundle bundle = getIntent().getExtras();
        // The starting Intent must carry the Month, ArrayList and monthArray extras; grandArray
        // and arr are read only here.
        String month = bundle.getString("Month");
        grandArray = bundle.getParcelableArrayList("ArrayList");
        arr = bundle.getStringArrayList("monthArray");
        grandViewTime.setText(month);
        LogUtils.error("==========month==========" + month);
        LogUtils.error("==========grandArray==========" + grandArray);
        LogUtils.error("==========arr==========" + arr);
        inflater = LayoutInflater.from(this);
        // The footer is inflated with no parent. Its foot_relative child serves as the empty-month
        // indicator that initData shows or hides.
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        fragListView.addFooterView(footView);
        relativeLayout = (RelativeLayout) footView.findViewById(R.id.foot_relative);
        // The adapter starts with the empty list. initData later hands it the selected month's
        // entries through setDataChange.
        adapter = new GrandItemAdapter(this, array);
        fragListView.setAdapter(adapter);

        // Runs after the adapter is set, because initData ends by calling adapter.setDataChange.
        initData(month);
        setListeners();

    }

    @Override
    protected void onResume() {
        super.onResume();
       // Read in onResume rather than once, so that returning from the setup screens shows the
       // current amount and ids.
       UserBean bean= ShUtils.getUser(this);
        String withdrawAmt=bean.getWithdrawAmt();
        grandViewMoney.setText(withdrawAmt);

        cardId = ShUtils.getCardId(this);
        bankId = ShUtils.getBankId(this);
    }

    @OnClick({R.id.grand_view_tixian, R.id.frag_image_back, R.id.grand_relative_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_image_back:
                finish();
                break;
            case R.id.grand_view_tixian:
                //提现
                if (cardId == null || cardId.equals("") || cardId.equals("null")) {
                    //实名认证
                    Intent intentReal = new Intent(this, RealNameActivity.class);
                    intentReal.putExtra("wayType", "2");
                    startActivity(intentReal);
                    // Closes this screen and the GrandActivity instance held in its static field
                    // (none after the process was restored), so leaving the setup screen does not
                    // come back here.
                    if (GrandActivity.grandActivity != null) GrandActivity.grandActivity.finish();
                    finish();
                } else if (bankId == null || bankId.equals("") || bankId.equals("null")) {
                    //绑定银行卡
                    Intent intentBank = new Intent(this, BindingBankActivity.class);
                    intentBank.putExtra("tradeType", "1");
                    intentBank.putExtra("bankType", "1");
                    startActivity(intentBank);
                    if (GrandActivity.grandActivity != null) GrandActivity.grandActivity.finish();
                    finish();
                } else {
                    //跳转到提现界面
                    Intent intentEarn = new Intent(this, WebActivity.class);
                    intentEarn.putExtra("saleUrl", "https://api.sample.example/withDrawPage");
                    startActivity(intentEarn);
                }

                break;
            case R.id.grand_relative_title:
                // Built anew on each tap and kept in a field so onDestroy can dismiss a picker
                // that is still showing.
                pickArray = new PickArrayUtils(this)
                        .setList(arr)
                        .setTitle("请选择时间")
                        .setSureListener(new PickArrayUtils.onSureListener() {
                            @Override
                            public void onSureClick(String msg) {
                                LogUtils.error("==========msg===========" + msg);
                                grandViewTime.setText(msg);

                                initData(msg);
                            }
                        })
                        .show();
                break;
        }
    }


    /**
     * Scans every record and keeps the last one whose month equals the argument. With months A and
     * B and argument B, array becomes B's entries and the number view shows B's income. If nothing
     * matches, array and the number text keep their previous values.
     */
    private void initData(String month) {

        for (int i = 0; i < grandArray.size(); i++) {
            String keyMon = grandArray.get(i).getMonth();
            if (keyMon.equals(month)) {
                array = grandArray.get(i).getArrayList();
                grandViewNum.setText(grandArray.get(i).getMonthIncome());
            }
        }

        // An empty month shows the footer indicator; a month with entries hides it.
        if (array.size() > 0) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
        }

        adapter.setDataChange(array);
    }

    //条目点击事件和刷新控件监听
    private void setListeners() {
        fragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (array != null) {
                    int size = array.size();
                    // The footer row's position equals size, so the position < size test ignores
                    // taps on the footer.
                    if (size > 0 && position < size) {
                        // Flips the tapped entry's isShow flag and redraws the list so the adapter
                        // can render the new state.
                        boolean isShow = array.get(position).isShow();
                        if (isShow) {
                            array.get(position).setShow(false);
                        } else {
                            array.get(position).setShow(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh reloads nothing; it only ends the refresh animation after 1000
                // ms.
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
        ButterKnife.bind(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A picker still showing when the activity is destroyed is dismissed here.
        if (pickArray != null && pickArray.isShowing()){
            pickArray.dismiss();
        }
    }
}
