/*
 * Shows earnings for a chosen month as a paged list, with summary totals in the list footer and an
 * empty-state view in the header. A pull-to-refresh layout drives loading: onRefresh clears the
 * shared array, bumps refresh, resets page to 1 and calls initData, while load-more advances page
 * and calls initData only while page stays within the page count derived from total. initData asks
 * LoginManager.getProfit for the current state, page and pageSize, and its callback drops replies
 * whose captured counter no longer matches refresh, then appends parsed EarnBean rows and hands
 * array to the adapter. A popup picks the month: each option sets state, clears the rows and calls
 * autoRefresh, and setPop highlights the option matching state.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.evdeno.ffb.ui.base.fragment.BaseFragment;
import com.evdeno.ffb.ui.bean.EarnBean;
import com.evdeno.ffb.ui.home.adapter.MyEarnAdapter;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 依赖的第三方 com.cjj MaterialRefreshLayout
 * 自动刷新 autoRefresh()
 * 下拉刷新  onRefresh()
 * 上拉加载 onRefreshLoadMore()
 * 通过LoginManager类中的getProfit方法获取收益的信息
 * MyEarn --> 收益
 */
public class MyEarnFragment extends BaseFragment {

    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_image_down)
    ImageView fragImageDown;
    @BindView(R.id.frag_text_earn)
    TextView fragTextEarn;
    @BindView(R.id.frag_relative_earn)
    RelativeLayout fragRelativeEarn;

    /**
     * footView, from list_earn_z, holds the three totals texts and is added as the list footer;
     * headView, from foot_view_z, holds the no-earnings view and is added as the header.
     */
    private LinearLayout footView,headView;
    private LinearLayout earnLinear;
    private RelativeLayout relativeLayout;  //还没有收益的时候显示的内容
    /**
     * Totals texts in the footer, overwritten only when the reply carries the matching key, so a
     * reply without a key leaves the previous month's text in place.
     */
    private TextView yueText,todayText,tuiText;
    private PopupWindow popWin;
    private View popView;
    /**
     * Rows, check marks and labels of the month popup; setPop toggles the marks and label colours.
     */
    private RelativeLayout yueRelative,moreRelative,mostRelative;
    private ImageView yueImage,moreImage,mostImage;
    private TextView yuePopText,morePopText,mostPopText;
    private MyEarnAdapter adapter;

    private ArrayList<EarnBean> array = new ArrayList<>();
    private EarnBean bean;
    /**
     * Sent unchanged to getProfit and compared by setPop; any value other than 0, 1 or 2
     * highlights no option.
     */
    private String state = "0"; //0 当前月  1 上个月   2 上上个月
    /**
     * 1-based page requested by initData; a rejected or failed load-more steps it back so the next
     * pull asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Record count from the last accepted reply (totalAmount, or 0 when absent); it sets the
     * load-more switch in initData and the page bound in onRefreshLoadMore.
     */
    private int total;
    // 每次下拉刷新加一，刷新前发出的请求的回复不再使用
    private int refresh;

    private LayoutInflater inflater;

    @Nullable
    @Override  //获取布局信息,并作控制View的绑定
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bind must run here, before onViewCreated, because initView and setListeners use the
        // bound fields.
        View view = inflater.inflate(R.layout.frag_earn_z, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override  //任何的绑定操作 都尽量放到初始化的操作之后 initView();
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setListeners();
    }

    private void initView() { //初始化操作
        inflater = LayoutInflater.from(getActivity());
        footView = (LinearLayout) inflater.inflate(R.layout.list_earn_z, null);
        headView = (LinearLayout) inflater.inflate(R.layout.foot_view_z,null);
        // On older platform versions ListView only accepts headers and footers before setAdapter,
        // which is why setAdapter comes last in initView.
        fragListView.addHeaderView(headView);   //适配器到来之前就添加了头部和脚部
        fragListView.addFooterView(footView);
        relativeLayout = (RelativeLayout)headView.findViewById(R.id.foot_relative); //没有收益时显示
        earnLinear = (LinearLayout)footView.findViewById(R.id.foot_linear_earn);
        yueText = (TextView)footView.findViewById(R.id.foot_text_yue);
        todayText = (TextView)footView.findViewById(R.id.foot_text_today);
        tuiText = (TextView)footView.findViewById(R.id.foot_text_tui);
        // popWin and popView are fields, so a recreated view reuses the existing popup instead of
        // inflating a new one.
        if(popWin == null){
            popView = inflater.inflate(R.layout.pop_earn_z, null);
            popWin = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);
        }

        //设置弹出窗口的背景
        popWin.setBackgroundDrawable(new BitmapDrawable());
        //设置点击外部其他空白部位窗口消失
        popWin.setOutsideTouchable(true);
        //设置弹出窗口响应点击事件
        popWin.setFocusable(true);
        yueRelative = (RelativeLayout)popView.findViewById(R.id.pop_relative_yue);
        moreRelative = (RelativeLayout)popView.findViewById(R.id.pop_relative_more);
        mostRelative = (RelativeLayout)popView.findViewById(R.id.pop_relative_most);
        yueImage = (ImageView)popView.findViewById(R.id.pop_image_yue);  //弹出布局中的操作控件
        moreImage = (ImageView)popView.findViewById(R.id.pop_image_more);
        mostImage = (ImageView)popView.findViewById(R.id.pop_image_most);
        yuePopText = (TextView)popView.findViewById(R.id.pop_text_yue);
        morePopText = (TextView)popView.findViewById(R.id.pop_text_more);
        mostPopText = (TextView)popView.findViewById(R.id.pop_text_most);

        fragMaterView.autoRefresh();
        // The adapter shares the same array list that initData appends to and that the refresh and
        // month handlers clear.
        adapter = new MyEarnAdapter(getActivity(), array);
        fragListView.setAdapter(adapter);
    }

    private void initData() {  //获取服务器端的数据
        LogUtils.error("=========state==========" + state);
        LoginManager loginManager = new LoginManager(getActivity());
        // Captures the counter at send time. Example: a request goes out with refresh 2, the user
        // pulls down, refresh becomes 3, and the late reply sees 2 != 3 and returns without
        // touching array or page.
        final int sent = refresh;
        loginManager.getProfit(state, page, pageSize, new ResultCallback() { //网络获取收益的信息
            @Override
            public void onResponse(JSONObject response) {
                // 下拉刷新后才到的旧回复
                if (sent != refresh) {
                    return;
                }
                try {
                    // Only code "1" counts as success; any other code takes the rollback and toast
                    // branch below.
                    if(response.getString("code").equals("1")){
                        JSONObject jo = response.getJSONObject("data");
                        if(jo.has("totalAmount")){
                            total = jo.getInt("totalAmount");
                        }else{
                            total = 0;
                        }

                        // Example: total 7 with pageSize 10 switches load-more off; total 10
                        // leaves it on, and the pull for page 2 then finds all = 1 and switches it
                        // off with the bottom toast.
                        if (pageSize > total) {  //设置Listview能否加载更多
                            fragMaterView.setLoadMore(false); //不能加载更多
                        } else {
                            fragMaterView.setLoadMore(true); //可以加载更多
                        }

                        if(jo.has("todayTotalCommission")){
                            String today = jo.getString("todayTotalCommission");
                            todayText.setText("今日总收益："+today+"元");
                        }
                        //当月收益
                        if(jo.has("sameMonthTotalCommission")){
                            String month = jo.getString("sameMonthTotalCommission");
                            yueText.setText("当月总收益："+month+"元");
                        }
                        if(jo.has("surrenderTotalAmt")){
                            String tui = jo.getString("surrenderTotalAmt");
                            tuiText.setText("今日退单金额："+tui+"元");
                        }

                        // If emps is missing, getJSONArray throws; the catch below swallows it, so
                        // the totals already set stay, but no rows are added and the adapter is
                        // not updated.
                        JSONArray arr = jo.getJSONArray("emps");
                        for(int i=0;i<arr.length();i++){
                            JSONObject jo1 = arr.getJSONObject(i);
                            // A new EarnBean per element keeps list entries distinct even though
                            // the bean field is reused; keys absent from the element leave that
                            // property unset.
                            bean = new EarnBean();
                            if(jo1.has("id")){
                                bean.setId(jo1.getString("id"));
                            }

                            if(jo1.has("businessName")){
                                bean.setBusinessName(jo1.getString("businessName"));
                            }

                            if(jo1.has("phone")){
                                bean.setPhone(jo1.getString("phone"));
                            }

                            if(jo1.has("level")){
                                bean.setLevel(jo1.getString("level"));
                            }

                            if(jo1.has("dayCommission")){
                                bean.setDayCommission(jo1.getString("dayCommission"));
                            }

                            if(jo1.has("monthCommission")){
                                bean.setMonthCommission(jo1.getString("monthCommission"));
                            }

                            if(jo1.has("surrenderAmt")){
                                bean.setSurrenderAmt(jo1.getString("surrenderAmt"));
                            }
                            array.add(bean);
                        }
                        // Tests the whole accumulated list, not just this page, so a later empty
                        // page still shows the rows already loaded.
                        if(array.size()<=0){
                            earnLinear.setVisibility(View.GONE);
                            relativeLayout.setVisibility(View.VISIBLE);
                        }else{
                            earnLinear.setVisibility(View.VISIBLE);
                            relativeLayout.setVisibility(View.GONE);
                        }
                        adapter.setDataChange(array);

                    }else{
                        // The page > 1 guard keeps page at 1 or more when the first page itself
                        // fails.
                        if(page > 1){
                            page--;
                        }
                        // If the reply has no msg, getString throws and the catch skips the toast,
                        // after the page rollback has already happened.
                        ToastUtils.showShortToast(getActivity(),response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {
                if (sent != refresh) {
                    return;
                }
                // Same rollback as a non-success reply, applied only to requests sent since the
                // last pull-down.
                if(page > 1){
                    page--;
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick(R.id.frag_relative_earn)
    public void onClick() {
        if(popWin!=null){
            // The -85 y offset shifts the popup up over its anchor; setPop then marks the month
            // currently in state.
            popWin.showAsDropDown(fragRelativeEarn,0,-85);
            setPop(state);
        }

    }

    private void setListeners() {
        yueRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing and handing the empty list to the adapter here makes the old month's
                // rows disappear before autoRefresh runs.
                state = "0";
                // The old month's rows are dropped here; onRefresh, triggered by autoRefresh, also
                // clears them, resets page to 1 and drops replies to the old month's requests.
                array.clear();
                adapter.setDataChange(array);
                popWin.dismiss();
                fragMaterView.autoRefresh();
                fragTextEarn.setText("当月收益");
            }
        });

        moreRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state = "1";
                array.clear();
                adapter.setDataChange(array);
                popWin.dismiss();
                fragMaterView.autoRefresh();
                fragTextEarn.setText("上一个月");
            }
        });

        mostRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                state = "2";
                array.clear();
                adapter.setDataChange(array);
                popWin.dismiss();
                fragMaterView.autoRefresh();
                fragTextEarn.setText("上上个月");
            }
        });

        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() { //设置刷新的监听
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {  //第一次加载
                // 下拉刷新后要执行的UI请求
                array.clear();
                adapter.setDataChange(array);
                // Incrementing before initData makes every request still in flight stale, so only
                // replies to this refresh append to the cleared array.
                refresh++;
                page = 1;
                initData();
                // The spinner stops after one second whether or not the reply has arrived; the
                // reply still updates the list later.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 结束下拉刷新，否则会一直转圈
                        fragMaterView.finishRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                Log.e("======", "------one-----上拉加载-----------");
                // 上拉加载更多要执行的请求
                page++;
                // With total 25 and pageSize 10, all is 3 and pages up to 3 are requested. With
                // total 20, all is 2, so the pull for page 3 turns load-more off.
                int all = (total + pageSize - 1) / pageSize;
                if (page <= all) {
                    initData();
                } else {
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(getActivity(),"已经拉到最底部了");
                }
                // As with refresh, the load-more spinner is stopped on a fixed one-second timer
                // rather than when the reply arrives.
                fragMaterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 结束上拉加载，否则会一直转圈
                        fragMaterView.finishRefreshLoadMore();
                    }
                }, 1000);
            }
        });
    }

    //设置弹出窗口的显示
    private  void setPop(String state){
        if(state.equals("0")){
            yueImage.setVisibility(View.VISIBLE);
            moreImage.setVisibility(View.GONE);
            mostImage.setVisibility(View.GONE);
            yuePopText.setTextColor(getResources().getColor(R.color.blu_color));
            morePopText.setTextColor(getResources().getColor(R.color.text_color));
            mostPopText.setTextColor(getResources().getColor(R.color.text_color));
        }else if(state.equals("1")){
            yueImage.setVisibility(View.GONE);
            moreImage.setVisibility(View.VISIBLE);
            mostImage.setVisibility(View.GONE);
            yuePopText.setTextColor(getResources().getColor(R.color.text_color));
            morePopText.setTextColor(getResources().getColor(R.color.blu_color));
            mostPopText.setTextColor(getResources().getColor(R.color.text_color));
        }else if(state.equals("2")){
            yueImage.setVisibility(View.GONE);
            moreImage.setVisibility(View.GONE);
            mostImage.setVisibility(View.VISIBLE);
            yuePopText.setTextColor(getResources().getColor(R.color.text_color));
            morePopText.setTextColor(getResources().getColor(R.color.text_color));
            mostPopText.setTextColor(getResources().getColor(R.color.blu_color));
        }
    }
}
