/*
 * Logs a user in with a phone number and an SMS code through LoginManager, then stores the
 * returned account data for later launches. initView first fetches a session id (sid), which later
 * requests and the image-code URL carry. Requesting a code may be answered with an image-code
 * dialog that retries with the typed text; success starts a countdown from 60 seconds on the code
 * button. Login takes two steps: verifyNote checks the SMS code, and only on success does loginIn
 * fetch the account and save the token and user id that HomeActivity checks to skip login.
 */
package com.evdeno.ffb.ui.home.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evdeno.ffb.R;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.bean.UserBean;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.ShUtils;
import com.evdeno.ffb.utils.ToastUtils;
import com.evdeno.ffb.utils.Utils;
import com.evdeno.ffb.widget.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_text_num)
    TextView loginTextNum;
    @BindView(R.id.login_edit_phone)
    EditText loginEditPhone;
    @BindView(R.id.login_edit_note)
    EditText loginEditNote;
    @BindView(R.id.login_image_login)
    ImageView loginImageLogin;
    @BindView(R.id.login_view_web)
    TextView loginViewWeb;
    @BindView(R.id.login_text_phone)
    TextView loginTextPhone;

    /**
     * These hold the trimmed contents of the two inputs and are refreshed by textWatcher on every
     * edit. Both stay null until the first edit, which is why onClick checks for null.
     */
    private String phoneStr;
    private String noteStr;
    /**
     * Keeps the countdown thread looping. The thread clears it after its last tick, and onDestroy
     * clears it too.
     */
    private boolean flag = false;
    /**
     * Session id from getSid, null until a successful response arrives. It is sent with code
     * requests, code verification and the image-code URL.
     */
    private String sid;
    /**
     * The image-code dialog, rebuilt by each showAlertDia call. The imageView below is the picture
     * inside it that getImage loads into.
     */
    private Dialog alertDialog;
    private ImageView imageView;
    private ProgressDialog dialog;//网络请求转圈提示框

    /**
     * Shared by both inputs: any change re-reads both fields, so phoneStr and noteStr always hold
     * the current pair, and then updates the login button image.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            phoneStr = loginEditPhone.getText().toString().trim();
            noteStr = loginEditNote.getText().toString().trim();
            setImage();
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 == 1 marks a countdown tick, and arg2 carries the seconds left. At 0 the text,
            // colour and clickability of the button are restored so a new code can be requested.
            if (msg.arg1 == 1) {
                if (msg.arg2 > 0) {
                    loginTextNum.setText(msg.arg2 + "s");
                } else {
                    loginTextNum.setText("获取验证码");
                    loginTextNum.setTextColor(getResources().getColor(R.color.login_get_num_color));
                    loginTextNum.setClickable(true);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_z;
    }

    @Override
    public void initView() {
        // Clearing the first-launch flag here means HomeActivity stops routing to the guide once
        // the login screen has been reached.
        ShUtils.setIsFirst(this, false);
        setStatusBarColor(R.color.top_blur_color);
        loginEditPhone.addTextChangedListener(textWatcher);
        loginEditNote.addTextChangedListener(textWatcher);
        getSid();
    }

    @OnClick({R.id.login_text_num, R.id.login_view_web, R.id.login_text_phone, R.id.login_image_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_text_num:
                // A code request needs a phone number that passes Utils.isMobileNO. The first
                // request sends an empty image code; a retry with a typed image code comes from
                // the dialog.
                if (phoneStr != null && !phoneStr.equals("") && Utils.isMobileNO(phoneStr)) {
                    getCode("");
                } else {
                    ToastUtils.showShortToast(this, "请填写正确的手机号码");
                }
                break;
            case R.id.login_image_login:
                // Login checks only that both fields are non-empty; the phone format is not
                // checked again here.
                if (phoneStr != null && !phoneStr.equals("")) {
                    if (noteStr != null && !noteStr.equals("")) {
                        verifyNote();
                    } else {
                        ToastUtils.showShortToast(this, "请填写验证码");
                    }
                } else {
                    ToastUtils.showShortToast(this, "请输入账号");
                }
                break;
            case R.id.login_view_web:
                Intent intentEarn = new Intent(this, WebActivity.class);
                intentEarn.putExtra("saleUrl", "http://cdn.static-host.example/common/html/pages/member.html");
                startActivity(intentEarn);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(final String numStr) {
        LoginManager manager = new LoginManager(this);
        manager.getNote(sid, numStr, phoneStr, new ResultCallback() {
            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    int code = response.getInt("code");
                    // On -1 the image-code dialog is built first and its picture loaded second;
                    // getImage needs that order because it loads into the imageView that
                    // showAlertDia creates. On 1 any open image-code dialog is closed and the
                    // countdown starts. Any other code shows the server message.
                    switch (code) {
                        case -1:
                            showAlertDia();
                            getImage();
                            break;
                        case 1:
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            ToastUtils.showShortToast(LoginActivity.this, "验证码发送成功，请注意查收");
                            startCountdown();
                            break;
                        default:
                            ToastUtils.showShortToast(LoginActivity.this, response.getString("msg"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 验证码登录
     */
    private void verifyNote() {
        LoginManager manager = new LoginManager(this);
        manager.verifyNote(sid, noteStr, phoneStr, new ResultCallback() {
            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getString returns a numeric or a string code alike as text, so "1" matches
                    // either form. A successful check goes on to loginIn; anything else shows the
                    // server message.
                    if (response.getString("code").equals("1")) {
                        loginIn();
                    } else {
                        ToastUtils.showShortToast(LoginActivity.this, response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 登录操作
     */
    private void loginIn() {
        // The progress dialog stays up until onFinish dismisses it.
        showDialog();
        LoginManager manager = new LoginManager(this);
        manager.login(phoneStr, new ResultCallback() {
            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // On success the account fields go into a UserBean and several ShUtils
                    // entries. The token and userId saved here are the two values HomeActivity
                    // requires to open MainActivity directly on the next launch. A missing key
                    // throws JSONException, which skips the saves and the navigation that follow
                    // it.
                    if (response.getString("code").equals("1")) {
                        UserBean user = new UserBean();
                        String tokenId = response.getString("tokenId");
                        JSONObject jo = response.getJSONObject("data");
                        String userId = jo.getString("userId");
                        user.setAccountCode(jo.getString("accountCode"));
                        user.setBusinessName(jo.getString("businessName"));
                        ShUtils.setUserName(LoginActivity.this, jo.getString("businessName"));
                        user.setPhone(jo.getString("phone"));
                        user.setLevel(jo.getString("level"));
                        user.setAccountAmt(jo.getString("accountAmt"));
                        user.setDayCommission(jo.getString("dayIncome"));
                        user.setWithdrawAmt(jo.getString("withdrawAmt"));
                        user.setNickname(jo.getString("nickname"));
                        user.setSex(jo.getString("sex"));
                        user.setTotalIncome(jo.getString("totalIncome"));
                        user.setFreezeAmt(jo.getString("freezeAmt"));
                        ShUtils.setBankName(LoginActivity.this, jo.getString("bankName"));
                        ShUtils.setCardId(LoginActivity.this, jo.getString("cardid"));
                        ShUtils.setBankId(LoginActivity.this, jo.getString("bankId"));
                        ShUtils.setUserId(LoginActivity.this, userId);
                        ShUtils.setToken(LoginActivity.this, tokenId);
                        ShUtils.setUser(LoginActivity.this, user);
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    } else {
                        ToastUtils.showShortToast(LoginActivity.this, response.getString("msg"));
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

    /**
     * 获取sid
     */
    private void getSid() {
        LoginManager manager = new LoginManager(this);
        manager.getSid(new ResultCallback() {
            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // sid is set only when code is "1"; otherwise it keeps its previous value,
                    // which is null on a fresh screen.
                    if (response.getString("code").equals("1")) {
                        JSONObject object = response.getJSONObject("data");
                        sid = object.getString("sid");
                        LogUtils.error("===========sid==========" + sid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void getImage() {
        // The trailing random number runs from 1 to 100000 (Math.random() = 0.5 gives 50001). It
        // makes repeated loads for the same sid use different URLs in most cases, so Glide's
        // URL-keyed cache does not return the previous picture. imageView must already exist,
        // which happens only after showAlertDia.
        String url = getString(R.string.server_url) + "verify/img?sid=" + sid + "&code=" + (int) (1.0 + Math.random() * 100000.0);
        Glide.with(this).load(url).into(imageView);
    }

    private void showAlertDia() {
        // Each call builds a new dialog and replaces alertDialog and imageView. Tapping the
        // picture reloads it, and touching outside does not close the dialog.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        alertDialog = new Dialog(this, R.style.Dialog);
        View view = inflater.inflate(R.layout.main_dialog_code, null);
        final EditText editText = (EditText) view.findViewById(R.id.alert_dialog_edit);
        imageView = (ImageView) view.findViewById(R.id.alert_dialog_image);
        TextView tvTitle = (TextView) view.findViewById(R.id.alert_title);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getImage();
            }
        });
        TextView negative = (TextView) view.findViewById(R.id.alert_negativeButton);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        TextView positive = (TextView) view.findViewById(R.id.alert_positiveButton);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the input is checked. An empty entry only shows a
                // toast, so the user must tap the code button again to get a new dialog; a
                // non-empty entry retries getCode with that text.
                alertDialog.dismiss();
                String numStr = editText.getText().toString();
                if (numStr.length() == 0) {
                    ToastUtils.showShortToast(LoginActivity.this, "图片验证码无效!");
                } else {
                    getCode(numStr);
                }
            }
        });
        alertDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        alertDialog.setContentView(view);
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    private Dialog showDialog() {
        // Cancelling the previous progress dialog first means at most one is shown when loginIn
        // runs again.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }

    private void setImage() {
        // Both fields filled selects bt_normal, otherwise bt_click. Only the image changes here;
        // onClick does its own checks.
        if (noteStr != null && !noteStr.equals("") && phoneStr != null && !phoneStr.equals("")) {
            loginImageLogin.setImageResource(R.mipmap.bt_normal);
        } else {
            loginImageLogin.setImageResource(R.mipmap.bt_click);
        }
    }

    /**
     * 启动倒计时
     */
    private void startCountdown() {
        // Making the button unclickable prevents a second countdown thread while one runs; the
        // handler makes it clickable again when the count reaches 0.
        flag = true;
        loginTextNum.setClickable(false);
        loginTextNum.setTextColor(getResources().getColor(R.color.login_num_color));
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Ticks count from 60 down to 0, one per second. After sending 0, i becomes -1 and
                // the loop ends, so 61 messages are sent and the last one (arg2 = 0) restores the
                // button. Setting flag to false elsewhere stops the loop once the current sleep
                // ends.
                int i = 60;
                while (flag) {
                    Message msgMessage = new Message();
                    msgMessage.arg1 = 1;
                    msgMessage.arg2 = i;
                    handler.sendMessage(msgMessage);
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    i--;
                    if (i < 0) {
                        flag = false;
                    }
                }
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setStatusBarVisible(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the code countdown thread.
        flag = false;
    }

}
