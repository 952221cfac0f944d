/*
 * Sets up a pull-to-refresh list of OrderBean rows, with the empty-state layout inside a footer,
 * and handles the refresh and load-more gestures. onViewCreated builds the views first and then
 * attaches the listener. A pull-down clears array, sets page to 1 and calls initData. A pull-up
 * advances page and calls initData while page stays within the bound derived from total.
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
import com.evdeno.ffb.ui.base.fragment.BaseFragment;
import com.evdeno.ffb.ui.bean.OrderBean;
import com.evdeno.ffb.ui.home.adapter.OrderAdapter;
import com.evdeno.ffb.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 待支付页面
 */

public class PayOrderFragment extends BaseFragment {
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;

    private LayoutInflater inflater;
    private LinearLayout footView;
    private RelativeLayout relativeLayout;
    private OrderAdapter adapter;
    private ArrayList<OrderBean> array = new ArrayList<>();
    private OrderBean bean;
    /**
     * 1-based page counter; refresh sets it to 1, and each load-more pull raises it by one.
     */
    private int page = 1;
    private int pageSize = 10;
    private int total;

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
        // initView asks for the automatic refresh before setListeners attaches the listener.
        initView();
        setListeners();
    }

    private void initView() {
        inflater = LayoutInflater.from(getActivity());
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        fragListView.addFooterView(footView);
        relativeLayout = (RelativeLayout) footView.findViewById(R.id.foot_relative);
        adapter = new OrderAdapter(getActivity(),array);
        fragListView.setAdapter(adapter);
        // The adapter and footer are in place before the initial refresh is requested.
        fragMaterView.autoRefresh();

    }

    private void initData() {

    }

    private void setListeners() {
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                array.clear();
                page = 1;
                initData();
                // The spinner is closed after one second, whatever the request is doing.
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
                Log.e("======","-----------上拉加载-----------");
                page = page + 1;
                // The bound is plain division plus one. For example, total 25 gives all = 2, so
                // pages up to 3 pass, and total 20 also lets page 3 pass.
                int all = total / pageSize;
                if (page <= all + 1) {
                    initData();
                } else {
                    // Past the bound, load-more is switched off and a toast says the end is
                    // reached; page keeps its raised value.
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
