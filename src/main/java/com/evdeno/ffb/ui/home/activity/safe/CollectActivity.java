/*
 * Shows the user's saved articles in a list loaded from the server and opens a tapped article's
 * link in WebActivity. initView adds a footer row, creates the adapter over the shared array and
 * starts the first load. initData parses each returned item into an InformaBean, appends it to
 * array and hands the list to the adapter. onFinish then shows the footer's foot_relative part
 * only when array is empty. A pull-to-refresh clears array before loading again and stops the
 * refresh indicator after a fixed second, whether or not the request has finished.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.ffb.R;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.bean.InformaBean;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.adapter.InformaItemAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;
    @BindView(R.id.collect_list_view)
    ListView collectListView;
    @BindView(R.id.collect_mater_view)
    MaterialRefreshLayout collectMaterView;

    /**
     * Backing list shared by the adapter, the item click handler and the refresh handler; initData
     * only appends to it, so callers clear it first to avoid duplicates.
     */
    private ArrayList<InformaBean> array = new ArrayList<InformaBean>();
    private InformaItemAdapter adapter;
    private LayoutInflater inflater;
    private LinearLayout footView;
    /**
     * Part of the footer row shown when the list is empty after a load.
     */
    private RelativeLayout relativeLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_z;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);
        inflater = LayoutInflater.from(this);
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        // The footer is added before setAdapter, and it occupies the row right after the last
        // article.
        collectListView.addFooterView(footView);
        relativeLayout = (RelativeLayout) footView.findViewById(R.id.foot_relative);
        adapter = new InformaItemAdapter(this, array);
        collectListView.setAdapter(adapter);
        initData();
        setListeners();
    }

    /**
     * On code "1", each entry of data becomes a bean and setDataChange gets the whole array. A
     * missing key throws JSONException, which ends the loop; beans added before it stay in array,
     * but setDataChange is not called. Other codes add nothing.
     */
    private void initData() {
        LoginManager manager = new LoginManager(this);
        manager.getCollectionList(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        JSONArray data = response.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jo = data.getJSONObject(i);
                            InformaBean bean = new InformaBean();
                            bean.setTitle(jo.getString("title"));
                            bean.setImgUrl(jo.getString("imgUrl"));
                            bean.setSource(jo.getString("source"));
                            bean.setAuthor(jo.getString("author"));
                            bean.setColumnId(jo.getString("columnId"));
                            bean.setIsRecommend(jo.getString("isRecommend"));
                            bean.setContent(jo.getString("content"));
                            bean.setState(jo.getString("state"));
                            bean.setLinkUrl(jo.getString("linkUrl"));
                            // createTime is read as a long, while every other field is read as a
                            // string.
                            bean.setCreateTime(jo.getLong("createTime"));
                            bean.setDeleteFlag(jo.getString("deleteFlag"));
                            array.add(bean);
                        }
                        adapter.setDataChange(array);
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
                if (array.size() > 0) {
                    relativeLayout.setVisibility(View.GONE);
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.frag_image_back)
    public void onViewClicked() {
        finish();
    }

    private void setListeners(){
        collectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (array != null) {
                    int size = array.size();
                    // The footer row's position equals array.size(), so the bound check stops a
                    // tap on the footer from reading past the list.
                    if (size > 0 && position < size) {
                        Intent intentEarn = new Intent(CollectActivity.this, WebActivity.class);
                        intentEarn.putExtra("saleUrl", array.get(position).getLinkUrl());
                        startActivity(intentEarn);
                    }
                }
            }
        });
        collectMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing first keeps initData's appends from duplicating the existing items.
                array.clear();
                initData();
                // The indicator is stopped after 1000 ms on a timer, not from the request
                // callback, so a slow reply can arrive after it has already stopped.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        collectMaterView.finishRefresh();
                    }
                }, 1000);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and the back-button click handler through the generated
        // binding class.
        ButterKnife.bind(this);
    }
}
