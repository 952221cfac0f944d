/*
 * A form for adding a user by name and mobile number. One TextWatcher on both fields copies their
 * trimmed text into nameStr and phoneStr and restyles the create button, so its look tracks
 * whether both fields are non-empty. Pressing the button checks the name, then checks the number
 * with Utils.isMobileNO, and only then sends addEmploy. A progress dialog covers the request and
 * is dismissed in onFinish. A code of 1 closes the screen; any other code shows the server's msg.
 */
package com.evdeno.ffb.ui.home.activity.user;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.utils.ToastUtils;
import com.evdeno.ffb.utils.Utils;
import com.evdeno.ffb.widget.ProgressDialog;
import com.evdeno.ffb.widget.TopTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增使用人
 */
public class NewStaffActivity extends BaseActivity {


    @BindView(R.id.tv_back)
    TopTitleView tvBack;
    @BindView(R.id.staff_edit_name)
    EditText staffEditName;
    @BindView(R.id.staff_edit_number)
    EditText staffEditNumber;
    @BindView(R.id.staff_text_button)
    TextView staffTextButton;

    /**
     * Both stay null until the first edit in either field, which is why the checks test for null
     * as well as empty.
     */
    private String nameStr;
    private String phoneStr;
    private ProgressDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newstaff_z;
    }

    @Override
    public void initView() {
        staffEditName.addTextChangedListener(textWatcher);
        staffEditNumber.addTextChangedListener(textWatcher);
        setListeners();
    }

    @OnClick(R.id.staff_text_button)
    public void onClick() {
        Log.e("======", "-----------创建-----------");
        // The button is only restyled, never disabled, so these checks are what block a bad
        // submission. The name is tested first, so with both fields empty only the name toast
        // appears.
        if (nameStr != null && !nameStr.equals("")) {
            if (phoneStr != null && !phoneStr.equals("") && Utils.isMobileNO(phoneStr)) {
                addEmploy();
            } else {
                ToastUtils.showLongToast(NewStaffActivity.this, "请填写使用人正确的手机号");
            }
        } else {
            ToastUtils.showLongToast(NewStaffActivity.this, "请填写使用人");
        }
    }

    /**
     * 新增使用人
     */
    private void addEmploy() {
        // The dialog is shown before the request, so onFinish has one to dismiss.
        showDialog();
        LoginManager manager = new LoginManager(NewStaffActivity.this);
        manager.addEmploy(phoneStr, nameStr, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        ToastUtils.showImageToast(NewStaffActivity.this, "创建成功！已发送短信通知", R.mipmap.check_white);
                        // The screen closes only on success. On any other code the form stays
                        // filled for another try.
                        finish();
                    } else {
                        ToastUtils.showShortToast(NewStaffActivity.this, response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 设置返回事件
     */
    private void setListeners() {
        tvBack.setImageLeftListener(new TopTitleView.ImageLeftListener() {
            @Override
            public void onClick(View v) {
                Log.e("======", "-----------返回-----------");
                NewStaffActivity.this.finish();
            }
        });
    }


    /**
     * 加载框
     *
     * @return Dialog
     */
    private Dialog showDialog() {
        // An older dialog is cancelled first, so repeated submissions leave only the newest one,
        // which is the one onFinish dismisses.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /*
     * 设置图片
     */
    private void setImage() {
        // Only emptiness is tested here, not the phone format, so the button can look enabled
        // while onClick still rejects the number.
        if ((nameStr != null && !nameStr.equals("")) && (phoneStr != null && !phoneStr.equals(""))) {
            //可以点击创建
            staffTextButton.setBackgroundResource(R.mipmap.image_click);
            staffTextButton.setTextColor(getResources().getColor(R.color.sweet_bg_color));
        } else {
            staffTextButton.setBackgroundResource(R.mipmap.image_forbidden);
            staffTextButton.setTextColor(getResources().getColor(R.color.text_color));
        }
    }

    /**
     * Built with the instance, so it already exists when initView registers it on both fields.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both fields are re-read whichever one changed, because the same watcher serves both.
            nameStr = staffEditName.getText().toString().trim();
            phoneStr = staffEditNumber.getText().toString().trim();
            setImage();
        }
    };
}
