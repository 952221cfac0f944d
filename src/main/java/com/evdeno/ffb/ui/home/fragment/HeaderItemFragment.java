/*
 * Shows a list of products for one type and company, loaded through LoginManager.getProducts, and
 * hands that list to HeaderViewPagerFragment as its scrollable view. The type and company ids come
 * from the arguments that newInstance writes and are read once the view exists; setCompanyId can
 * later swap the company and reload. Each load clears the shared array, tags the request with a
 * rising counter, and on a successful reply fills the array and builds a fresh adapter. When any
 * reply finishes, the progress dialog is closed and the empty-state footer is shown or hidden.
 * Tapping a row with a usable sale URL opens WebActivity, and pull-to-refresh repeats the load.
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
import com.evdeno.ffb.ui.bean.HeaderItemBean;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.adapter.HeaderItemAdapter;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.widget.ProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeaderItemFragment extends HeaderViewPagerFragment {
    /**
     * Argument keys shared by newInstance, which writes the ids, and initView, which reads them
     * back.
     */
    private static final String COMPANY = "company";
    private static final String TYPE = "type";
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;
    /**
     * Rows of the latest load: cleared at the start of each load, filled by its reply, and read by
     * position in the row click listener.
     */
    private ArrayList<HeaderItemBean> array = new ArrayList<>();
    private HeaderItemAdapter adapter;
    Unbinder unbinder;
    private LayoutInflater inflater;
    private LinearLayout footView;
    private RelativeLayout relativeLayout;
    private ProgressDialog dialog;

    private int page = 1;
    private int pageSize = 10;
    private int total = 0;
    private int typeId;
    private int companyId;
    /**
     * Given to every row as its show flag, both when rows are built and through setIsShow.
     */
    private boolean isShow = true;
    private boolean isDialog = true;
    // 最近一次请求的序号，较早请求的回复不再使用
    private int request;

    public static HeaderItemFragment newInstance(int typeId, int companyId) {
        HeaderItemFragment headerItemFragment = new HeaderItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, typeId);
        bundle.putInt(COMPANY, companyId);
        headerItemFragment.setArguments(bundle);
        return headerItemFragment;
    }

    /**
     * Expects a successful reply to have built the adapter first, since adapter starts out null.
     */
    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
        for (int i = 0; i < array.size(); i++) {
            array.get(i).setShow(isShow);
        }
        adapter.setDataChange(array);
    }

    /**
     * Reloads from scratch for the new company while typeId keeps its argument value; onFinish
     * then reaches relativeLayout, so initView must already have run.
     */
    public void setCompanyId(int comId, boolean isShow) {
        companyId = comId;
        this.isShow = isShow;
        initData();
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
        // Load-more paging is switched off, so only pull-to-refresh and setCompanyId reload.
        fragMaterView.setLoadMore(false);
        // A missing argument falls back to 0.
        typeId = getArguments().getInt(TYPE, 0);
        companyId = getArguments().getInt(COMPANY, 0);
        inflater = LayoutInflater.from(getActivity());
        footView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        // The footer holds foot_relative, the empty-state view, and is added before any adapter is
        // set, since addFooterView after setAdapter throws on older Android versions.
        listView.addFooterView(footView);
        relativeLayout = (RelativeLayout) footView.findViewById(R.id.foot_relative);
        initData();
        setListeners();

    }


    /**
     * The list is cleared before the request, so it stays empty until the reply to the latest
     * request fills it. After the first pull-to-refresh, isDialog is never set back to true, so no
     * later load shows the progress dialog.
     */
    private void initData() {
        LogUtils.error("========initData====companyId============" + companyId);
        LogUtils.error("========initData====typeId============" + typeId);
        array.clear();
        // adapter stays null until the first successful reply; once it exists the list has to be
        // told the rows are gone.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (isDialog) {
            showDialog();
        }
        // Each load takes the next number, so if a refresh starts while the first load is pending,
        // request becomes 2 and the reply to load 1 is dropped.
        final int sent = ++request;
        LoginManager loginManager = new LoginManager(getActivity());
        loginManager.getProducts(typeId, companyId,
                new ResultCallback() {
                    @Override
                    public void onResponse(JSONObject jo) {
                        // 已有更新的请求，或页面已销毁(unbind 后 listView 为 null)
                        if (sent != request || listView == null) {
                            return;
                        }
                        try {
                            // Only code "1" counts as success; any other code leaves the list
                            // empty.
                            if (jo.getString("code").equals("1")) {
                                JSONObject data = jo.getJSONObject("data");
                                // totalAmount is optional and defaults to 0.
                                if (data.has("totalAmount")) {
                                    total = data.getInt("totalAmount");
                                } else {
                                    total = 0;
                                }
                                JSONArray jsPro = data.getJSONArray("productList");
                                for (int i = 0; i < jsPro.length(); i++) {
                                    // Every field is required: getString or getDouble throws on a
                                    // missing key, which ends the loop at that row.
                                    JSONObject jo_pro = jsPro.getJSONObject(i);
                                    HeaderItemBean headerItemBean = new HeaderItemBean();
                                    headerItemBean.setShow(isShow);
                                    headerItemBean.setOutProductId(jo_pro.getString("outProductId"));
                                    headerItemBean.setProductName(jo_pro.getString("productName"));
                                    headerItemBean.setCompanyId(jo_pro.getString("companyId"));
                                    headerItemBean.setCompanyName(jo_pro.getString("companyName"));
                                    headerItemBean.setProductImage(jo_pro.getString("productImage"));
                                    headerItemBean.setPremium(jo_pro.getString("premium"));
                                    headerItemBean.setSaleUrl(jo_pro.getString("saleUrl"));
                                    headerItemBean.setCommissionRatio(jo_pro.getDouble("commissionRatio"));
                                    headerItemBean.setHesitationPeriod(jo_pro.getString("hesitationPeriod"));
                                    headerItemBean.setOperator(jo_pro.getString("operator"));
                                    headerItemBean.setCreateTime(jo_pro.getString("createTime"));
                                    headerItemBean.setDeleteFlag(jo_pro.getString("deleteFlag"));
                                    headerItemBean.setPlmatSource(jo_pro.getString("plmatSource"));
                                    headerItemBean.setTypeId(jo_pro.getString("typeId"));
                                    headerItemBean.setFeatureId(jo_pro.getString("featureId"));
                                    headerItemBean.setAgeRange(jo_pro.getString("ageRange"));
                                    headerItemBean.setSortNum(jo_pro.getString("sortNum"));
                                    headerItemBean.setState(jo_pro.getString("state"));
                                    headerItemBean.setShareTitle(jo_pro.getString("shareTitle"));
                                    headerItemBean.setShareSubhead(jo_pro.getString("shareSubhead"));
                                    headerItemBean.setQrUrl(jo_pro.getString("qrUrl"));
                                    array.add(headerItemBean);
                                }
                                // A new adapter is built on every successful reply, so setIsShow
                                // and the catch block work on the adapter of the latest load.
                                adapter = new HeaderItemAdapter(getActivity(), array);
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
                    public void onError(String ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onFinish() {
                        // Unlike onResponse, this runs for every reply, stale ones included, and
                        // sets the footer from whatever rows the array holds at that moment.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (array.size() > 0) {
                            // With rows the empty-state view is hidden; with none it is shown.
                            relativeLayout.setVisibility(View.GONE);
                        } else {
                            relativeLayout.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    private Dialog showDialog() {
        // Cancels any dialog still open so only one progress dialog is on screen before the new
        // one starts its animation.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(getActivity(), R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }

    private void setListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (array != null) {
                    int size = array.size();
                    // The footer also takes a position, equal to the row count: with 3 rows,
                    // tapping the footer gives position 3, which fails position < size and opens
                    // nothing.
                    if ((size > 0) && (position < size)) {
                        HeaderItemBean headerItemBean = array.get(position);
                        String saleUrl = headerItemBean.getSaleUrl();
                        // An empty saleUrl, or the text "null" that getString returns for a JSON
                        // null, opens nothing.
                        if (saleUrl != null && (!saleUrl.equals("")) & (!saleUrl.equals("null"))) {
                            Intent intentEarn = new Intent(getActivity(), WebActivity.class);
                            intentEarn.putExtra("saleUrl", saleUrl);
                            startActivity(intentEarn);
                        }

                    }
                }

            }
        });
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                isDialog = false;
                initData();
                // The refresh spinner stops after a fixed second, whether or not the reply has
                // arrived.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        materialRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public View getScrollableView() {
        // Returns null once onDestroyView has unbound the views.
        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets listView to null, which is what onResponse checks to skip replies that
        // arrive after the view is gone.
        unbinder.unbind();

        // Closes the dialog so it does not outlive the view.
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
