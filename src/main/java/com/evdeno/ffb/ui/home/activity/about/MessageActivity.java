package com.evdeno.ffb.ui.home.activity.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.base.activity.BaseActivity;

/**
 * The message list opened from the message icons of the home and "mine" pages. The server offers
 * no messages, so the list shows only its empty-state footer.
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    @BindView(R.id.msg_list_view)
    ListView msgListView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_z;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);
        // foot_relative is visible by default, so the footer reads as "nothing here".
        LinearLayout footView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.foot_view_z, null);
        msgListView.addFooterView(footView);
        // With no rows of its own, the list shows just the footer.
        msgListView.setAdapter(null);
    }

    @OnClick(R.id.top_relative_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
