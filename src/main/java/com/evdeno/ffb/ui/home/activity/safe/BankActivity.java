/*
 * Shows the bank list fetched from the server and returns the tapped bank to the caller. initView
 * puts the adapter over a shared list and calls initData. initData requests the list through
 * LoginManager and, on a reply with code "1", refills that list from the data array and refreshes
 * the adapter. A pull to refresh empties the list and asks again. Tapping a row puts that row's
 * type and name in the result with RESULT_OK and closes the screen.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.evdeno.ffb.ui.bean.BankBean;
import com.evdeno.ffb.ui.home.adapter.BankAdapter;
import com.evdeno.ffb.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择银行
 */
public class BankActivity extends BaseActivity {

    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    @BindView(R.id.bank_relative_left)
    RelativeLayout bankRelativeLeft;
    private TextView textView;
    private ImageView imageView;
    private RelativeLayout relativeLayout;
    private BankAdapter adapter;
    private int page = 1;
    /**
     * pageSize and total only decide, in initData, whether load-more is offered.
     */
    private int pageSize = 10;
    private int total = 5;
    /**
     * Rows shared with the adapter. initData and the refresh handler clear and refill this list in
     * place, and the item click reads it by position.
     */
    private ArrayList<BankBean> array = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_z;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);
        adapter = new BankAdapter(this, array);
        fragListView.setAdapter(adapter);
        initData();
        setListeners();
    }


    private void initData() {
        // With the starting values, pageSize 10 and total 5, 10 > 5 holds, so load-more is turned
        // off; it turns on only while total is at least pageSize.
        if (pageSize > total) {
            fragMaterView.setLoadMore(false);
        } else {
            fragMaterView.setLoadMore(true);
        }
        new LoginManager(this).getBankList(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The rows replace what array holds, so a second pull's reply does not list
                    // every bank twice.
                    if (response.getString("code").equals("1")) {
                        JSONArray data = response.getJSONArray("data");
                        array.clear();
                        // Every key is read with getString, which throws JSONException when a key
                        // is absent. The throw ends the loop before setDataChange runs.
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jo = data.getJSONObject(i);
                            BankBean bean = new BankBean();
                            bean.setImgUrl(jo.getString("imgUrl"));
                            // The server's id becomes the bean's type, which the item click hands
                            // back as the bank extra.
                            bean.setType(jo.getString("id"));
                            bean.setName(jo.getString("name"));
                            bean.setIconUrl(jo.getString("iconUrl"));
                            bean.setOrderNum(jo.getString("orderNum"));
                            bean.setServiceTel(jo.getString("serviceTel"));
                            bean.setCode(jo.getString("code"));
                            bean.setDeleteFlag(jo.getString("deleteFlag"));
                            bean.setInfo(jo.getString("info"));
                            array.add(bean);
                        }
                        adapter.setDataChange(array);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String iRet, boolean isRequest) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    @OnClick(R.id.bank_relative_left)
    public void onViewClicked() {
        finish();
    }

    private void setListeners() {
        // Item clicks and pull to refresh are wired only after the first request has been sent
        // from initView.
        fragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (array != null) {
                    int size = array.size();
                    LogUtils.error("============position==============" + position);
                    // The bounds check stops a tap at a position past the list, for example
                    // position 5 on a list of 5 rows, from throwing in get.
                    if (size > 0 && position < size) {
                        Intent intent = new Intent();
                        String type = array.get(position).getType();
                        String name = array.get(position).getName();
                        // The caller reads the choice back from the bank and name extras of this
                        // result.
                        intent.putExtra("bank", type);
                        intent.putExtra("name", name);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing first, and telling the list, keeps no old row on screen during the reload.
                array.clear();
                adapter.setDataChange(array);
                initData();
                // The refresh spinner stops after 1000 ms whether or not the reply has arrived by
                // then.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null check guards against the field having been cleared by unbind
                        // before the delayed run.
                        if (fragMaterView != null) {
                            fragMaterView.finishRefresh();
                        }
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

}
