/*
 * Shows accumulated income: a total in grandViewNum and a list of monthly entries, each holding
 * its income items, fetched through LoginManager. initView sets up the adapter and a footer, then
 * initData fills array and monArray and passes them to the adapter. Pull-to-refresh calls initData
 * again. Tapping a month opens GrandItemActivity with the whole month list, the list of month
 * strings and the chosen month. The footer image shows only while no months are loaded.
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
import com.evdeno.ffb.ui.bean.GrandBean;
import com.evdeno.ffb.ui.bean.TodayIncomeBean;
import com.evdeno.ffb.ui.home.adapter.GrandAdapter;
import com.evdeno.ffb.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 累计收入
 */
public class GrandActivity extends BaseActivity {


    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;
    @BindView(R.id.grand_view_num)
    TextView grandViewNum;
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;

    /**
     * Points to the most recently initialised instance. It is set in initView and cleared when
     * that instance is destroyed.
     */
    public static GrandActivity grandActivity = null;

    /**
     * Monthly entries behind the adapter. monArray holds their months in the same order, so
     * monArray.get(i) equals array.get(i).getMonth().
     */
    private ArrayList<GrandBean> array = new ArrayList<>();
    private ArrayList<String> monArray=new ArrayList<>();
    private GrandAdapter adapter;
    private String moneyStr;
    private LayoutInflater inflater;
    private LinearLayout footView;
    private TextView textView;
    private ImageView imageView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_grand_z;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.money_title_color);
        // array is empty at this point, so rows appear only once initData's reply calls
        // setDataChange.
        adapter = new GrandAdapter(this, array);
        fragListView.setAdapter(adapter);
        grandActivity = this;

        inflater = LayoutInflater.from(this);
        // The footer is added after the data rows, so it takes list position array.size(): for
        // example, 6 when six months are loaded.
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        fragListView.addFooterView(footView);

        imageView = (ImageView) footView.findViewById(R.id.foot_image_no);
        textView = (TextView) footView.findViewById(R.id.foot_view_state);

        // The caption is fixed. How many months appear depends only on the length of the server's
        // list.
        textView.setText("显示最近6个月收入");

        initData();
        setListeners();
    }

    /**
     * Loads the total and the monthly entries into array and monArray. A successful reply replaces
     * both lists; a failed one keeps what is shown.
     */
    private void initData() {
        LoginManager manager = new LoginManager(this);
        manager.getGrandIncomeList(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // code is read as a string and compared to "1". Any other value leaves the
                    // total and the lists untouched, and a missing code throws into the catch
                    // below.
                    if (response.getString("code").equals("1")) {
                        JSONObject data = response.getJSONObject("data");
                        moneyStr = data.getString("totalIncome");
                        // The total is shown exactly as received, with no formatting.
                        grandViewNum.setText(moneyStr);

                        JSONArray jsArr = data.getJSONArray("list");
                        array.clear();
                        monArray.clear();
                        // If a JSONException occurs partway through, the months already appended
                        // stay in array and are shown.
                        for (int i = 0; i < jsArr.length(); i++) {
                            JSONObject object = jsArr.getJSONObject(i);
                            GrandBean bean = new GrandBean();
                            bean.setMonthIncome(object.getString("monthIncome"));

                            String month = object.getString("month");
                            bean.setMonth(month);
                            JSONArray jsItem = object.getJSONArray("items");
                            ArrayList<TodayIncomeBean> arrayList = new ArrayList<>();
                            for (int j = 0; j < jsItem.length(); j++) {
                                JSONObject jo = jsItem.getJSONObject(j);
                                TodayIncomeBean beanIncome = new TodayIncomeBean();
                                beanIncome.setShow(false);
                                beanIncome.setCommissionPercent(jo.getString("commissionPercent"));
                                // createTime is read as a long. A value that is not numeric throws
                                // JSONException and ends the parsing.
                                beanIncome.setCreateTime(jo.getLong("createTime"));
                                beanIncome.setProductName(jo.getString("productName"));
                                beanIncome.setOrderId(jo.getString("orderId"));
                                beanIncome.setEmployeeIncome(jo.getString("employeeIncome"));
                                arrayList.add(beanIncome);
                            }
                            // Each month's items are stored in its bean, so they travel with the
                            // list to GrandItemActivity.
                            bean.setArrayList(arrayList);
                            monArray.add(month);
                            array.add(bean);
                        }
                        adapter.setDataChange(array);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The adapter is refreshed even on a parse error. array then holds either the
                    // previous data, if the error came before the clear, or the months parsed so
                    // far.
                    adapter.setDataChange(array);
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                // Sets the footer's empty-state image from the list size: hidden when one or more
                // months are loaded, shown when there are none.
                if (array.size() > 0) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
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
                        // Filters out the footer row. With 6 months, positions 0 to 5 are months;
                        // a tap on the footer reports 6, which fails this test.
                        if (position < size) {
                            Intent intent = new Intent(GrandActivity.this, GrandItemActivity.class);
                            Bundle bundle = new Bundle();
                            // putParcelableArrayList needs GrandBean to be Parcelable. The full
                            // list is passed, not just the tapped month.
                            bundle.putParcelableArrayList("ArrayList", array);
                            bundle.putStringArrayList("monthArray",monArray);
                            String month = array.get(position).getMonth();
                            LogUtils.error("======onItemClick====month=========="+month);
                            LogUtils.error("======onItemClick====array=========="+String.valueOf(array));
                            bundle.putString("Month", month);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            }
        });


        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The reply replaces the lists, so results are not appended twice.
                initData();
                // The spinner stops after a fixed 1000 ms, whether or not the reply has arrived.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragMaterView.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @OnClick(R.id.frag_image_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points to this instance. A newer GrandActivity
        // that set itself in its own initView is not wiped when an older one is destroyed.
        if (grandActivity == this) grandActivity = null;
    }


}
