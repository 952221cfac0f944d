/*
 * Lets the user edit a nickname and send it to the server. A text watcher keeps the nickname field
 * in step with the edit box and turns the clear icon and the save button on or off. The save click
 * checks the value, then initData shows a progress dialog and sends the request through
 * LoginManager. On a reply whose code is "1", the stored user gets the new nickname and the screen
 * closes.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.bean.UserBean;
import com.evdeno.ffb.utils.ShUtils;
import com.evdeno.ffb.utils.ToastUtils;
import com.evdeno.ffb.utils.Utils;
import com.evdeno.ffb.widget.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改昵称
 */
public class AlterMessActivity extends BaseActivity {

    @BindView(R.id.alter_edit)
    EditText alterEdit;
    @BindView(R.id.alter_image)
    ImageView alterImage;
    @BindView(R.id.alter_view)
    TextView alterView;
    @BindView(R.id.alter_view_save)
    TextView alterViewSave;
    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    /**
     * Trimmed text of the edit box, set by the watcher on each change; it stays null until the
     * first edit, so a save tapped before any typing reaches the empty check.
     */
    private String nickname;
    /**
     * The progress dialog last shown, or null before the first save; showDialog replaces it, and
     * onFinish and onDestroy dismiss it.
     */
    private ProgressDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alter_z;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);
        // The watcher is what keeps nickname and the button states current; without it nickname
        // would stay null and every save would show the empty toast.
        alterEdit.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming makes input of only spaces, such as "   ", count as empty, so the clear
            // icon hides and the save button is greyed and made unclickable.
            nickname = alterEdit.getText().toString().trim();
            if (nickname == null || nickname.equals("")) {
                alterImage.setVisibility(View.GONE);
                alterViewSave.setBackgroundResource(R.drawable.bg_con_z);
                alterViewSave.setTextColor(getResources().getColor(R.color.text_color));
                alterViewSave.setClickable(false);
            } else {
                alterImage.setVisibility(View.VISIBLE);
                alterViewSave.setBackgroundResource(R.drawable.bg_kiting_z);
                alterViewSave.setTextColor(getResources().getColor(R.color.sweet_bg_color));
                alterViewSave.setClickable(true);
            }
        }
    };

    @OnClick({R.id.top_relative_left, R.id.alter_image, R.id.alter_view_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_relative_left:
                finish();
                break;
            case R.id.alter_image:
                // Setting empty text fires afterTextChanged, which hides this icon and disables
                // save, so nothing else needs resetting here.
                alterEdit.setText("");
                break;
            case R.id.alter_view_save:
                // This check is needed even though the watcher disables the button: attaching the
                // click listener makes the button clickable, so before the first edit it can be
                // tapped with nickname still null.
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showShortToast(this, "输入框不能为空!");
                } else {
                    // The request is sent only when Utils.isLettersOnly returns true for the trimmed
                    // nickname. Otherwise the letters-only toast is shown.
                    if (Utils.isLettersOnly(nickname)) {
                        initData();
                    } else {
                        ToastUtils.showShortToast(this, "昵称只能由汉字和英文组成!");
                    }
                }

                break;
        }
    }

    private void initData() {
        showDialog();
        new LoginManager(this).setNickName(nickname, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Any code other than "1" leaves the screen open and the stored user
                    // unchanged.
                    if (response.getString("code").equals("1")) {
                        UserBean user = ShUtils.getUser(AlterMessActivity.this);
                        user.setNickname(nickname);
                        // Only the nickname of the stored user changes.
                        ShUtils.setUser(AlterMessActivity.this, user);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String iRet, boolean isRequest) {

            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private Dialog showDialog() {
        // Cancelling the old dialog first keeps repeated saves from stacking one spinner on
        // another.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity when the activity closes
        // while a request is still running.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
