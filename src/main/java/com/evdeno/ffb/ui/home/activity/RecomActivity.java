/*
 * Friend-recommendation screen that asks the server for an image through LoginManager.register
 * while a progress dialog is showing. If the response code is "1", the data string is loaded as an
 * image into recomImageEr with Glide. Otherwise the server's msg is shown as a toast. The dialog
 * is dismissed in onFinish, and the back arrow in the title bar finishes the activity.
 */
package com.evdeno.ffb.ui.home.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdeno.ffb.R;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.utils.ToastUtils;
import com.evdeno.ffb.widget.ProgressDialog;
import com.evdeno.ffb.widget.TopTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参与对象：推荐好友
 */

public class RecomActivity extends BaseActivity {

    /**
     * Shared by showDialog, which replaces it, and by the request's onFinish callback, which
     * dismisses it.
     */
    private ProgressDialog dialog;

    @BindView(R.id.tv_back)
    TopTitleView tvBack;

    @BindView(R.id.recom_image_er)
    ImageView recomImageEr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recom_z;
    }

    @Override
    public void initView() {

        register();
        setListeners();
    }

    // http请求
    private void register() {
        showDialog();

        LoginManager loginManager = new LoginManager(this);
        loginManager.register(new ResultCallback() {
            @Override
            public void onError(String errMsg, boolean isOnCallback) {

            }

            @Override
            public void onResponse(JSONObject response) {

                try {
                    // org.json's getString turns a numeric code into text as well, so both 1 and
                    // "1" pass this check.
                    if (response.getString("code").equals("1")) {

                        String data = response.getString("data");

                        Glide.with(RecomActivity.this).load(data).placeholder(R.mipmap.empty_image).into(recomImageEr);
                    } else {

                        ToastUtils.showShortToast(RecomActivity.this, response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    private void setListeners() {
        tvBack.setImageLeftListener(new TopTitleView.ImageLeftListener() {
            @Override
            public void onClick(View mImageView) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * 显示请求对话框
     */
    private Dialog showDialog() {

        // Cancelling the old dialog first stops repeated calls from leaving several dialogs on
        // screen.
        if (dialog != null) {
            dialog.cancel();
        }

        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);

        dialog.startAnim();

        dialog.show();

        return dialog;
    }

}
