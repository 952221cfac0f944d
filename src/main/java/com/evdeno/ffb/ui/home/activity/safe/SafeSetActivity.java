/*
 * Settings screen that shows the app's cache size, opens the account-safety and about screens,
 * clears the cache and logs the user out. Clicks arrive through onViewClicked. Clearing and logout
 * both call showDialog, which puts a new progress dialog into the shared dialog field. The delayed
 * clear task or the logout callback's onFinish later dismisses it. Logout only starts after the
 * user confirms in the dialog from showAlertDialog; a success reply blanks the stored user, token
 * and bank details, opens the login screen and asks AppManager to finish its activities.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.app.AppManager;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.bean.UserBean;
import com.evdeno.ffb.ui.home.activity.LoginActivity;
import com.evdeno.ffb.ui.home.activity.about.AboutMeActivity;
import com.evdeno.ffb.utils.DataCleanManager;
import com.evdeno.ffb.utils.ShUtils;
import com.evdeno.ffb.utils.ToastUtils;
import com.evdeno.ffb.widget.CustomDialog;
import com.evdeno.ffb.widget.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeSetActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_z;
    }

    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;
    @BindView(R.id.safe_relative_acc)
    RelativeLayout safeRelativeAcc;
    @BindView(R.id.safe_text_st)
    TextView safeTextSt;
    @BindView(R.id.safe_text_cache)
    TextView safeTextCache;
    @BindView(R.id.safe_clear_cache)
    RelativeLayout safeClearCache;
    @BindView(R.id.safe_relative_about)
    RelativeLayout safeRelativeAbout;
    @BindView(R.id.safe_text_button)
    TextView safeTextButton;

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);

        try {
            // getTotalCacheSize returns a ready-to-show string; any exception is printed and the
            // label keeps whatever text the layout gave it.
            String str = DataCleanManager.getTotalCacheSize(this);
            safeTextCache.setText(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setListeners();
    }

    /**
     * Progress dialog shared by showDialog, clear and the logout callback; it holds only the most
     * recently shown dialog.
     */
    private ProgressDialog dialog;
    /**
     * Logout confirmation dialog, kept in a field so the button listeners inside showAlertDialog
     * can dismiss it.
     */
    private Dialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked for this activity; those fields are
        // null until this call has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setListeners() {

    }

    @OnClick({R.id.frag_image_back, R.id.safe_relative_acc, R.id.safe_clear_cache, R.id.safe_relative_about, R.id.safe_text_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_image_back:
                finish();
                break;
            case R.id.safe_relative_acc:
                startActivity(new Intent(this, AccountSafeActivity.class));
                break;
            case R.id.safe_clear_cache:
                // The spinner is shown first, and clear() dismisses it only after its three-second
                // delay, so the user sees progress for about that long.
                showDialog();
                clear();
                break;
            case R.id.safe_relative_about:
                startActivity(new Intent(this, AboutMeActivity.class));
                break;
            case R.id.safe_text_button:
                // Logout is not started here; it runs only if the user confirms in the dialog.
                showAlertDialog();
                break;
        }
    }

    //退出登录
    private void exitLogin() {
        // The spinner stays up until the request's onFinish callback dismisses it.
        showDialog();
        LoginManager loginManager = new LoginManager(this);
        loginManager.exitLog(new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Success is the string "1" in code; a missing code field throws
                    // JSONException, which is printed and leaves the stored login data unchanged.
                    if (response.getString("code").equals("1")) {

                        // The saved user is overwritten with a bean whose listed fields are all
                        // empty strings, rather than being removed.
                        UserBean userBean = new UserBean();
                        userBean.setAccountAmt("");
                        userBean.setAccountCode("");
                        userBean.setBusinessName("");
                        userBean.setPhone("");
                        userBean.setLevel("");
                        userBean.setDayCommission("");
                        userBean.setWithdrawAmt("");
                        userBean.setNickname("");
                        userBean.setTotalIncome("");
                        userBean.setSex("");
                        userBean.setFreezeAmt("");
                        userBean.setDayIncome("");
                        userBean.setAllOrder("");
                        userBean.setHeadImg("");
                        userBean.setCompletedOrder("");
                        userBean.setSurrenderOrder("");
                        userBean.setAccountAddress("");

                        ShUtils.setUser(SafeSetActivity.this, userBean);
                        // User id and token are blanked along with the profile, followed by the
                        // saved bank, address, card and user name values.
                        ShUtils.setUserId(SafeSetActivity.this, "");
                        ShUtils.setToken(SafeSetActivity.this, "");

                        ShUtils.setBankName(SafeSetActivity.this, "");
                        ShUtils.setAddress(SafeSetActivity.this, "");
                        ShUtils.setCardId(SafeSetActivity.this, "");
                        ShUtils.setBankId(SafeSetActivity.this, "");
                        ShUtils.setUserName(SafeSetActivity.this, "");

                        // The login screen is launched first, then AppManager is asked to finish
                        // every activity it tracks.
                        Intent intent = new Intent(SafeSetActivity.this, LoginActivity.class);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                    } else {
                        // Any code other than "1" shows the server's msg text as a toast and
                        // leaves the stored login data as it is.
                        ToastUtils.showShortToast(SafeSetActivity.this, response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error, boolean isRequest) {

            }

            // Dismisses the spinner opened at the start of exitLogin; onError itself does nothing.
            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    //退出登录dialog
    private void showAlertDialog() {
        // The title asks whether to log out. The positive button, labelled 取消 (cancel), only
        // dismisses. The negative button, labelled 确定 (confirm), starts the logout.
        alertDialog = new CustomDialog.Builder(this)
                .setCancelable(false)
                .setTitle("是否退出登录?")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                })
                .setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // exitLogin only starts the request and returns, so the dismiss
                                // right after it runs at once.
                                exitLogin();
                                alertDialog.dismiss();
                            }
                        })
                .create();
        alertDialog.show();
        // Touches outside the dialog do not close it, so one of the two buttons has to be pressed.
        alertDialog.setCanceledOnTouchOutside(false);
    }

    //清除缓存
    private void clear() {
        // Handler() binds to the calling thread's looper, here the main thread where clicks
        // arrive. The cache clearing, the label update and the dismiss therefore all run on the UI
        // thread after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DataCleanManager.clearAllCache(SafeSetActivity.this);
                // The label is set to a fixed "0M" instead of measuring the cache again.
                safeTextCache.setText("0M");
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 3000);
    }

    private Dialog showDialog() {
        // Cancels any earlier spinner so only one is tracked. Example: cache clears tapped at 0 s
        // and 1 s keep only the second dialog in the field, and the first task's dismiss at 3 s
        // closes it.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }
}
