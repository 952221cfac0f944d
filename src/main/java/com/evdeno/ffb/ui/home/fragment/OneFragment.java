/*
 * Shows a pull-to-refresh list of products, loaded page by page through LoginManager.product.
 * initView adds a header that holds the empty-state layout and a footer that holds an image, and
 * it gives a ProductAdapter the shared array. The refresh listener resets paging, clears the rows
 * and calls initData. The load-more listener advances page and calls initData until the server's
 * totalAmount is covered. Each accepted reply appends its parsed ProductBean items to array and
 * redraws the adapter, and the refresh counter lets replies to requests sent before the latest
 * pull-down be dropped.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.evdeno.ffb.ui.bean.ProductBean;
import com.evdeno.ffb.ui.home.adapter.ProductAdapter;
import com.evdeno.ffb.utils.ToastUtils;
import com.evdeno.ffb.widget.TopTitleView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  精选产品
 */

public class OneFragment extends BaseFragment {
    /**
     * These fields are assigned by OneFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind, so they hold no view before that call.
     */
    @BindView(R.id.tv_back)
    TopTitleView tvBack;
    @BindView(R.id.frag_list_view)
    ListView fragListView;
    @BindView(R.id.frag_mater_view)
    MaterialRefreshLayout fragMaterView;

    private LayoutInflater inflater;
    /**
     * Footer that holds the frag_back image, which is shown only while the list has rows.
     */
    private LinearLayout footView;
    /**
     * Header inflated from foot_view_z; its foot_relative layout is shown only while the list is
     * empty.
     */
    private LinearLayout headView;
    private RelativeLayout relativeLayout;
    private ImageView imageView;
    private ProductAdapter adapter;
    /**
     * Rows shown by the adapter. Pages are appended in the order their replies arrive, and the
     * list is cleared only on pull-down refresh.
     */
    private ArrayList<ProductBean> array = new ArrayList<>();
    private ProductBean bean;
    /**
     * 1-based number of the page last requested. Load-more raises it before sending, and a failed
     * reply lowers it back.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * totalAmount from the latest accepted reply, or 0 when the key is absent; onRefreshLoadMore
     * uses it to bound page.
     */
    private int total;
    // 每次下拉刷新加一，刷新前发出的请求的回复不再使用
    private int refresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent, so the root layout's params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.my_fragment, null);
        // This must run before initView, which reads the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    protected void initView() {
        tvBack.setTvMiddle("精选产品");
        // Asks the layout for an initial refresh; the listener that loads data is attached by
        // setListeners at the end of this method.
        fragMaterView.autoRefresh();
        inflater = LayoutInflater.from(getActivity());
        footView = (LinearLayout) inflater.inflate(R.layout.list_foot_z, null);
        headView = (LinearLayout) inflater.inflate(R.layout.foot_view_z, null);
        // The header and footer are added before setAdapter, as older ListView versions require.
        fragListView.addHeaderView(headView);
        fragListView.addFooterView(footView);
        relativeLayout = (RelativeLayout) headView.findViewById(R.id.foot_relative);
        imageView = (ImageView) footView.findViewById(R.id.frag_back);
        // The adapter gets the same list instance that initData appends to.
        adapter = new ProductAdapter(getActivity(), array);
        fragListView.setAdapter(adapter);
        setListeners();
    }

    private void initData() {
        LoginManager loginManager = new LoginManager(getActivity());
        // Snapshot of the refresh count. Both callbacks compare it with the current count and
        // ignore the reply if a pull-down has happened since.
        final int sent = refresh;
        loginManager.product(page, pageSize, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // 下拉刷新后才到的旧回复
                if (sent != refresh) {
                    return;
                }
                try {
                    // Only code "1" counts as success; any other code shows the server's msg.
                    if (response.getString("code").equals("1")) {
                        JSONObject jo = response.getJSONObject("data");
                        if (jo.has("totalAmount")) {
                            total = jo.getInt("totalAmount");
                        } else {
                            total = 0;
                        }
                        // Load-more is switched off when the whole result fits in one page. For
                        // example, total 8 turns it off, and total 10 or more keeps it on.
                        if (pageSize > total) {
                            fragMaterView.setLoadMore(false);
                        } else {
                            fragMaterView.setLoadMore(true);
                        }
                        // A missing productList throws JSONException, which is caught below; array
                        // stays unchanged and page is not rolled back.
                        JSONArray ja = jo.getJSONArray("productList");
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo1 = ja.getJSONObject(i);
                            // Each item gets a new bean, and any key missing from the item leaves
                            // the matching field unset.
                            bean = new ProductBean();
                            if (jo1.has("productName")) {
                                bean.setProductName(jo1.getString("productName"));
                            }
                            if (jo1.has("productImage")) {
                                bean.setProductImage(jo1.getString("productImage"));
                            }
                            if (jo1.has("saleUrl")) {
                                bean.setSaleUrl(jo1.getString("saleUrl"));
                            }
                            if (jo1.has("title")) {
                                bean.setTitle(jo1.getString("title"));
                            }
                            if (jo1.has("subhead")) {
                                bean.setSubhead(jo1.getString("subhead"));
                            }
                            if (jo1.has("shareUrl")) {
                                bean.setShareUrl(jo1.getString("shareUrl"));
                            }
                            if (jo1.has("shareImagePath")) {
                                bean.setShareImagePath(jo1.getString("shareImagePath"));
                            }
                            if (jo1.has("qrUrl")) {
                                bean.setQrUrl(jo1.getString("qrUrl"));
                            }
                            // Rows are appended, not replaced, so page 2 rows follow page 1 rows.
                            array.add(bean);
                        }
                        // With no rows, the header's empty-state layout shows and the footer image
                        // hides; with rows, it is the reverse.
                        if (array.size() > 0) {
                            relativeLayout.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                        } else {
                            relativeLayout.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.GONE);
                        }
                        adapter.setDataChange(array);
                    } else {
                        // Undoes the increment made by onRefreshLoadMore, so the next pull asks
                        // for the same page again; page 1 is never lowered.
                        if (page > 1) {
                            page = page - 1;
                        }
                        ToastUtils.showShortToast(getActivity(), response.getString("msg"));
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
                // Same rollback as for a non-success code, but without a toast.
                if (page > 1) {
                    page = page - 1;
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    private void setListeners() {
        fragMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Order matters here. The list is emptied and redrawn, then refresh is raised so
                // any reply still in flight is dropped, and only then is page 1 requested.
                page = 1;
                array.clear();
                adapter.setDataChange(array);
                refresh++;
                initData();
                // The spinner is closed after one second, whether or not the reply has come.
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
                Log.e("======", "------one-----上拉加载-----------");
                // page is raised before the bound check, so after the last page it stays past the
                // bound until a refresh resets it to 1.
                page = page + 1;
                // Rounded up: total 25 gives all = 3, so pages 1 to 3 are requested and the pull
                // for page 4 turns load-more off; total 20 stops at page 2.
                int all = (total + pageSize - 1) / pageSize;
                if (page <= all) {
                    initData();
                } else {
                    fragMaterView.setLoadMore(false);
                    ToastUtils.showShortToast(getActivity(), "已经拉到最底部了");
                }
                // The load-more spinner is closed after one second, whether or not a request was
                // sent.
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
