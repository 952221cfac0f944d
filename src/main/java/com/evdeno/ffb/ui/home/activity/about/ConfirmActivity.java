/*
 * Displays a screen with a back image and five TextViews, all bound by ButterKnife in onCreate.
 * Only the back image has an effect: it finishes the activity.
 */
package com.evdeno.ffb.ui.home.activity.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.base.activity.BaseActivity;

public class ConfirmActivity extends BaseActivity {


    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;
    @BindView(R.id.con_view_people)
    TextView conViewPeople;
    @BindView(R.id.con_view_bank)
    TextView conViewBank;
    @BindView(R.id.con_view_money)
    TextView conViewMoney;
    @BindView(R.id.con_view_rate)
    TextView conViewRate;
    @BindView(R.id.con_view_save)
    TextView conViewSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_z;
    }

    @Override
    public void initView() {
        // Sets only the status bar colour, so the text views keep whatever text the layout gives
        // them.
        setStatusBarColor(R.color.title_back_color);
    }

    @OnClick({R.id.frag_image_back, R.id.con_view_save})
    public void onViewClicked(View view) {
        // con_view_save is also routed here but has no case, so a tap on it changes nothing.
        switch (view.getId()) {
            case R.id.frag_image_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
}
