/*
 * Shows the about screen: it puts the app version from Utils.getVersion into aboutViewUp and sends
 * taps on its rows to other screens. ButterKnife binds the views in onCreate. All row clicks
 * arrive in onViewClicked, which starts IdeaActivity for the back row, starts ContactUsActivity
 * for the me row, and finishes on the top-left button.
 */
package com.evdeno.ffb.ui.home.activity.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.utils.Utils;

public class AboutMeActivity extends BaseActivity {

    @BindView(R.id.about_relative_up)
    RelativeLayout aboutRelativeUp;
    @BindView(R.id.about_view_up)
    TextView aboutViewUp;
    @BindView(R.id.about_relative_version)
    RelativeLayout aboutRelativeVersion;
    @BindView(R.id.about_relative_back)
    RelativeLayout aboutRelativeBack;
    @BindView(R.id.about_relative_me)
    RelativeLayout aboutRelativeMe;
    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;

    private String version;
    private String path="http://static.example/app/release/app.apk";
    private String content ;
    private int compelUpdate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_z;
    }

    @Override
    public void initView() {
        // initData writes into aboutViewUp, so it relies on the views being bound before initView
        // runs.
        setStatusBarColor(R.color.title_back_color);
        initData();
    }

    private void initData() {
        aboutViewUp.setText(Utils.getVersion(this));
        Utils.getVersion(this);
    }

    /**
     * Five ids are wired to this handler but only three have a case. Taps on about_relative_up or
     * about_relative_version fall through to default and change nothing.
     */
    @OnClick({R.id.top_relative_left, R.id.about_relative_back, R.id.about_relative_me, R.id.about_relative_up,R.id.about_relative_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_relative_back:
                startActivity(new Intent(this, IdeaActivity.class));
                break;
            case R.id.about_relative_me:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.top_relative_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }
}
