/*
 * Shows a staff list inside a pull-to-refresh layout, where each row slides open to show a red
 * button. initView fills list before it builds the StaffAdapter, installs the SwipeMenuCreator
 * that builds a row's menu, and then setListeners wires menu open and close, menu clicks and
 * refresh. A menu click only logs its position, and a refresh only closes its spinner after a
 * second without reloading data. The back image finishes the screen, and the set text opens
 * NewStaffActivity.
 */
package com.evdeno.ffb.ui.home.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.home.adapter.StaffAdapter;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.Utils;
import com.evdeno.ffb.widget.MySwipMenuListView;
import com.evdeno.ffb.widget.swipe.SwipeMenu;
import com.evdeno.ffb.widget.swipe.SwipeMenuCreator;
import com.evdeno.ffb.widget.swipe.SwipeMenuItem;
import com.evdeno.ffb.widget.swipe.SwipeMenuListView;

import java.util.ArrayList;

/**
 * Staff list with a swipe-out "禁用" button on each row. Rows come from the ten Integers that
 * initData adds to list.
 */
public class StaffSwipeActivity extends BaseActivity {

    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;
    @BindView(R.id.frag_view_set)
    TextView fragViewSet;
    @BindView(R.id.staff_list_view)
    MySwipMenuListView staffListView;
    @BindView(R.id.staff_mater_view)
    MaterialRefreshLayout staffMaterView;
    /**
     * Raw type, so plain Integers can be added; the adapter is given this same instance.
     */
    private ArrayList list = new ArrayList();
    private StaffAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_swipe_z;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);
        // Filled before the adapter is built, so the adapter starts out with rows.
        initData();
        adapter = new StaffAdapter(this, list);
        staffListView.setAdapter(adapter);
        // The creator builds the menu passed to it; this one adds a single item, so menu clicks
        // report index 0 for the disable button.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // "禁用" item shown when a row is swiped
                SwipeMenuItem disableItem = new SwipeMenuItem(getApplicationContext());
                disableItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                // The 90 dp width is converted to pixels, so the button keeps the same physical
                // size on screens of any density.
                int width = Utils.dip2px(StaffSwipeActivity.this, 90.0F);
                disableItem.setWidth(width);
                disableItem.setTitle("禁用");
                disableItem.setTitleSize(15);
                disableItem.setTitleColor(getResources().getColor(R.color.sweet_bg_color));
                menu.addMenuItem(disableItem);
            }
        };

        staffListView.setMenuCreator(creator);
        // Rows open their menu when swiped to the left.
        staffListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        setListeners();
    }

    private void initData() {
        for (int i = 0; i < 10; i++) {
            list.add(i);
        }
    }

    @OnClick({R.id.frag_image_back, R.id.frag_view_set})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.frag_image_back:
                finish();
                break;
            case R.id.frag_view_set:
                startActivity(new Intent(StaffSwipeActivity.this, NewStaffActivity.class));
                break;
        }
    }

    private void setListeners() {
        staffListView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
                LogUtils.error("========onMenuOpen=======position=====" + position);
                // Load-more is switched off both when a row menu opens and when it closes.
                staffMaterView.setLoadMore(false);
            }

            @Override
            public void onMenuClose(int position) {
                LogUtils.error("========onMenuClose=======position=====" + position);
                staffMaterView.setLoadMore(false);
            }
        });
        staffListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        LogUtils.error("=========0======position====" + position);

                        break;
                    case 1:
                        LogUtils.error("=========1==========");
                        break;
                }
                return false;
            }
        });
        staffMaterView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                // Nothing is reloaded here; the spinner simply closes after 1000 ms.
                materialRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        staffMaterView.finishRefresh();

                    }
                }, 1000);
            }
        });
    }
}
