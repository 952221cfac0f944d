/*
 * Shows the contact screen. The top-left button closes it. Tapping the phone text asks for the
 * CALL_PHONE permission through RxPermissions and, once it is granted, opens the dialer with a
 * fixed tel: number. rxPermissions is created in initView and used in onViewClicked, so taps must
 * come after initView.
 */
package com.evdeno.ffb.ui.home.activity.about;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    @BindView(R.id.contact_view_phone)
    TextView contactViewPhone;
    /**
     * Stays null until initView creates it.
     */
    private RxPermissions rxPermissions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_z;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);
        rxPermissions = new RxPermissions(this);
    }

    @OnClick({R.id.top_relative_left, R.id.contact_view_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_relative_left:
                finish();
                break;
            case R.id.contact_view_phone:
                // For this single permission, request emits one Boolean. It is true when granted,
                // prompting the user if needed, and false when denied, in which case nothing
                // happens.
                rxPermissions
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    // 用intent启动拨打电话
                                    Uri uri = Uri.parse("tel:400-000-000");
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // the user still places the call.
                                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                    // NEW_TASK launches the dialer in its own task.
                                    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    callIntent.setData(uri);
                                    startActivity(callIntent);
                                    if (ActivityCompat.checkSelfPermission(ContactUsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                }
                            }
                        });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
