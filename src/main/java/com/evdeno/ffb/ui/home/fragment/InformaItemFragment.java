/*
 * Shows one category of information items in a list, loaded from the server by type id, with
 * pull-to-refresh, a footer that appears when there are no rows, and taps that open an item's link
 * in WebActivity. onViewCreated reads the type from the arguments, adds the footer, calls initData
 * and then sets the listeners. initData clears the rows and sends the request; a successful reply
 * is parsed into InformaBean rows and shown through a new adapter. A request counter drops replies
 * to superseded requests, and a null listView, cleared by unbind in onDestroyView, drops replies
 * that arrive after the view is gone.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.ffb.R;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.base.fragment.HeaderViewPagerFragment;
import com.evdeno.ffb.ui.bean.InformaBean;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.adapter.InformaItemAdapter;
import com.evdeno.ffb.widget.ProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页---信息---具体条目
 */
public class InformaItemFragment extends HeaderViewPagerFragment {
    /**
     * Rows behind the list and its click handler. Each request clears this list, and only the reply
     * to the latest request fills it.
     */
    private ArrayList<InformaBean> array = new ArrayList<>();
    /**
     * Argument key under which newInstance stores the type id and initView reads it back, with 0
     * if it is absent.
     */
    private static final String TYPE = "type";
    /**
     * Category id sent with every list request.
     */
    private int typeId;
    private LayoutInflater inflater;
    private LinearLayout footView;
    /**
     * The footer's inner layout acts as the empty-state view: onFinish shows it when array has no
     * rows and hides it otherwise.
     */
    private RelativeLayout relativeLayout;
    private InformaItemAdapter adapter;
    /**
     * True only until the first pull-to-refresh sets it false, so only loads before any refresh
     * show the progress dialog.
     */
    private boolean isDialog = true;
    // 最近一次请求的序号，较早请求的回复不再使用
    private int request;

    @BindView(R.id.listView)
    ListView listView;
    /**
     * Kept so onDestroyView can unbind; unbinding sets listView to null, which onResponse checks
     * before touching the views.
     */
    Unbinder unbinder;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    private ProgressDialog dialog;

    public InformaItemFragment() {
    }

    /**
     * The type goes into the arguments bundle rather than a field because Android recreates
     * fragments through the empty constructor and restores only their arguments.
     */
    public static InformaItemFragment newInstance(int type) {
        InformaItemFragment fragment = new InformaItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_header_item_z, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        typeId = getArguments().getInt(TYPE, 0);
        inflater = LayoutInflater.from(getActivity());
        // The footer is added here, before any adapter is set in onResponse, which older Android
        // versions require for footer views.
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        listView.addFooterView(footView);
        relativeLayout = (RelativeLayout) footView.findViewById(R.id.foot_relative);

        // 请求数据
        initData();
        // 监听
        setListeners();
    }

    /**
     * 请求数据
     */
    private void initData() {
        // A first load has no adapter yet, hence the null check before notifying.
        array.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (isDialog)
            showDialog();
        // Pre-increment gives the first request 1 and the next 2; a late reply that captured 1
        // after request became 2 fails the check in onResponse and is ignored.
        final int sent = ++request;
        LoginManager loginManager = new LoginManager(getActivity());
        loginManager.getInformaList(typeId, new ResultCallback() {
            @Override
            public void onError(String msg, boolean type) {

            }

            @Override
            public void onResponse(JSONObject response) {
                // 已有更新的请求，或页面已销毁(unbind 后 listView 为 null)
                if (sent != request || listView == null)
                    return;
                try {
                    // Only code "1" is read as success; any other code adds no rows, so onFinish
                    // shows the empty footer. A missing key makes getString throw JSONException.
                    if (response.getString("code").equals("1")) {
                        JSONObject jsObj = response.getJSONObject("data");
                        JSONArray jsArr = jsObj.getJSONArray("informations");
                        // Every field is required: a missing key throws, ends the loop and leaves
                        // the rows read so far in array, which the catch block then reports to any
                        // existing adapter.
                        for (int i = 0; i < jsArr.length(); i++) {
                            JSONObject jo = jsArr.getJSONObject(i);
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
                            bean.setCreateTime(jo.getLong("createTime"));
                            bean.setDeleteFlag(jo.getString("deleteFlag"));
                            array.add(bean);
                        }

                        // A new adapter is built on each successful reply, and its rows come from
                        // array.
                        adapter = new InformaItemAdapter(getActivity(), array);
                        listView.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The rows read before the bad one are in array: the list must hear of them.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Example: a reply whose informations array is empty leaves array.size() at 0, so
                // the footer becomes VISIBLE.
                if (dialog != null)
                    dialog.dismiss();
                if (array.size() > 0) {
                    relativeLayout.setVisibility(View.GONE);
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 监听
     */
    private void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The footer sits after the rows, so with 3 rows a tap on it gives position 3, and
                // 3 < 3 fails, keeping the tap from indexing past the list.
                if (array != null) {
                    int size = array.size();
                    if (size > 0 && position < size) {
                        String url = array.get(position).getLinkUrl();
                        // Besides null and empty, the literal text "null" is rejected because
                        // org.json's getString returns that text for a JSON null.
                        if (url != null && !url.equals("") & !url.equals("null")) {
                            Intent intentEarn = new Intent(getActivity(), WebActivity.class);
                            // WebActivity receives the link under the "saleUrl" extra.
                            intentEarn.putExtra("saleUrl", url);
                            startActivity(intentEarn);
                        }
                    }
                }
            }
        });

        // 下拉刷新
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                //刷新加载
                isDialog = false;
                initData();
                // The spinner is closed after a fixed second, whether or not the reply has
                // arrived.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        materialRefreshLayout.finishRefresh();
                    }
                }, 1000L);
            }
        });

    }

    /**
     * 加载框
     */
    private Dialog showDialog() {
        // Cancels any earlier dialog so that repeated loads never stack two of them.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(getActivity(), R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls listView and fragMaterView, so pending replies must check listView. The
        // dialog is dismissed so that it does not outlive the view.
        unbinder.unbind();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
