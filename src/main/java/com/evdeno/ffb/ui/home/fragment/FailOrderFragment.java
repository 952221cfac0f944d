/*
 * Shows a paged list of orders fetched through LoginManager.getBuss, with pull-to-refresh and
 * pull-up load-more on a MaterialRefreshLayout. initView binds an OrderAdapter to the shared array
 * and calls autoRefresh. The refresh listener clears array, raises the refresh counter, resets
 * page to 1 and calls initData. Load-more advances page and calls initData only while page is
 * within the page count rounded up from total. Each successful reply appends its rows to array and
 * hands the list to the adapter, while a failed one steps page back so the same page is asked for
 * again.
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

public class FailOrderFragment extends BaseFragment{
    private OrderAdapter adapter;
    /**
     * Rows shown by the adapter; a refresh empties it and each successful reply appends one page,
     * so pages pile up in request order.
     */
    private ArrayList<OrderBean> array=new ArrayList<>();
    /**
     * Reused as the holder for each parsed row, but a new OrderBean is created every time, so the
     * entries in array are distinct objects.
     */
    private  OrderBean bean;
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;

    private LinearLayout footView;
    private LayoutInflater inflater;
    /**
     * Hint inside the list footer, shown only while array is empty after a successful reply.
     */
    private RelativeLayout relativeLayout;
    /**
     * totalAmount from the last successful reply, 0 when absent; load-more derives the page count
     * from it, so before any reply all is 0.
     */
    private int total;
    // 每次下拉刷新加一，刷新前发出的请求的回复不再使用
    private int refresh;
    /**
     * One-based page to request next: refresh sets it to 1, load-more adds 1, and a failed reply
     * takes it back.
     */
    private int page=1;
    private int pageSize=10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_all_z,null);
        // Fills fragListView and fragMaterView, which initView uses, so binding has to come first.
        ButterKnife.bind(this,view);
        return  view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListeners();
    }

    private  void initView(){
        inflater=LayoutInflater.from(getActivity());
        footView=(LinearLayout)inflater.inflate(R.layout.foot_view_z,null);
        // The footer is added before setAdapter, since older platform versions accept ListView
        // footers only before an adapter is set.
        fragListView.addFooterView(footView);
        relativeLayout=(RelativeLayout)footView.findViewById(R.id.foot_relative);

        adapter=new OrderAdapter(getActivity(),array);
        fragListView.setAdapter(adapter);

        // The first load goes through the refresh path, so page, array and the counter start from
        // a known state.
        fragMaterView.autoRefresh();
    }

    private  void initData(){
        LoginManager manager=new LoginManager(getActivity());
        // The counter value at send time, compared in both callbacks.
        final int sent=refresh;
        manager.getBuss("3", page,pageSize, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // 下拉刷新后才到的旧回复
                if(sent!=refresh){
                    return;
                }
                try {
                    if(response.getString("code").equals("1")){
                        JSONObject jo=response.getJSONObject("data");

                        if(jo.has("totalAmount")){
                            total=jo.getInt("totalAmount");
                        }else{
                            total=0;
                        }
                        // Load-more is off when one page holds everything: total 7 with pageSize
                        // 10 turns it off, while total 10 keeps it on and the next pull reaches
                        // the all check, which then stops it.
                        if(pageSize>total){
                            fragMaterView.setLoadMore(false);
                        }else{
                            fragMaterView.setLoadMore(true);
                        }

                        // getJSONArray throws when orderList is missing; the catch below then
                        // leaves array and page as they were.
                        JSONArray arr=jo.getJSONArray("orderList");
                        for (int i=0;i<arr.length();i++){
                            JSONObject jo1=arr.getJSONObject(i);
                            bean=new OrderBean();
                            // Every key is optional; a missing one leaves that bean field unset.
                            if(jo1.has("productId")){
                                bean.setProductId(jo1.getString("productId"));
                            }
                            if(jo1.has("productName")){
                                bean.setProductName(jo1.getString("productName"));
                            }
                            if(jo1.has("productImage")){
                                bean.setProductImage(jo1.getString("productImage"));
                            }
                            if(jo1.has("premium")){
                                bean.setPremium(jo1.getString("premium"));
                            }
                            if(jo1.has("tradeTime")){
                                bean.setTradeTime(jo1.getString("tradeTime"));
                            }
                            if(jo1.has("tradeType")){
                                bean.setTradeType(jo1.getString("tradeType"));
                            }

                            array.add(bean);
                        }
                        //暂无交易数据提示显示
                        if(array.size()<=0){
                            relativeLayout.setVisibility(View.VISIBLE);
                        }else{
                            relativeLayout.setVisibility(View.GONE);
                        }
                        // The adapter gets the whole accumulated list, not just this page.
                        adapter.setDataChange(array);
                    }else{
                        // A failed load-more at page 3 goes back to 2, so the next pull asks for 3
                        // again; page 1 is never lowered.
                        if(page>1){
                            page=page-1;
                        }
                        ToastUtils.showShortToast(getActivity(),response.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(String error, boolean isRequest) {
                if(sent!=refresh){
                    return;
                }
                if(page>1){
                    page=page-1;
                }

            }
            @Override
            public void onFinish() {
            }
        });

    }

    private  void  setListeners(){
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                array.clear();
                adapter.setDataChange(array);
                // Raising the counter makes replies already in flight be dropped, so old pages are
                // not appended to the emptied list.
                refresh++;
                page=1;
                initData();

                // The spinner stops after a fixed 1000 ms whether or not the reply has arrived.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragMaterView.finishRefresh();
                    }
                },1000);
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                Log.e("======","-----------上拉加载-----------");
                page=page+1;
                // Rounded up: total 25 with pageSize 10 gives all 3, so pages up to 3 are
                // requested. Page 4 turns load-more off and shows a toast; total 20 stops at 2.
                int all=(total+pageSize-1)/pageSize;
                if(page<=all){
                    initData();
                }else{
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(getActivity(),"已经拉到最底部了");
                }
                // Stopped after 1000 ms in both branches, including when no request was sent.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragMaterView.finishRefreshLoadMore();
                    }
                },1000);
            }
        });
    }

}
