/*
 * Shows the signed-in user's phone number from the stored user record and closes on the back
 * button; its views are bound through ButterKnife in onCreate.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.bean.UserBean;
import com.evdeno.ffb.utils.ShUtils;

public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;

    @BindView(R.id.safe_view_num)
    TextView safeViewNum;

    @BindView(R.id.safe_view_state)
    TextView safeViewState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_z;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);
        // The phone comes from the user record stored through ShUtils.
        UserBean bean = ShUtils.getUser(this);
        String phone = bean.getPhone();
        safeViewNum.setText(phone);
    }

    @OnClick(R.id.frag_image_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds safeViewNum, safeViewState and the back click handler from the current content
        // view.
        ButterKnife.bind(this);
    }
}
