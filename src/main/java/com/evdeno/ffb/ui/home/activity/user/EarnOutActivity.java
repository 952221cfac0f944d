/*
 * Lets the user request a withdrawal of up to the amount held in the locally saved user, and shows
 * the account holder and a masked card number. A TextWatcher limits the amount field to a decimal
 * with at most two fractional digits and copies its trimmed text into numberStr. The submit click
 * checks numberStr against allMoney and sends it to the server. On success the returned amounts
 * are written back to the saved user and the screen closes. A progress dialog covers the request,
 * and a separate dialog shows an explanatory layout.
 */
package com.evdeno.ffb.ui.home.activity.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.bean.UserBean;
import com.evdeno.ffb.ui.home.activity.about.ConfirmActivity;
import com.evdeno.ffb.utils.ShUtils;
import com.evdeno.ffb.utils.ToastUtils;
import com.evdeno.ffb.widget.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class EarnOutActivity extends BaseActivity {
    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;
    @BindView(R.id.earn_text_name)
    TextView earnTextName;
    @BindView(R.id.earn_text_bank)
    TextView earnTextBank;
    @BindView(R.id.earn_text_number)
    TextView earnTextNumber;
    @BindView(R.id.earn_text_card)
    TextView earnTextCard;
    @BindView(R.id.earn_text_state)
    TextView earnTextState;
    @BindView(R.id.earn_view_change)
    TextView earnViewChange;
    @BindView(R.id.earn_edit_number)
    EditText earnEditNumber;
    @BindView(R.id.earn_text_out)
    TextView earnTextOut;
    @BindView(R.id.earn_text_jiaoshui)
    TextView earnTextJiaoshui;
    @BindView(R.id.earn_text_tixian)
    TextView earnTextTixian;
    private String bankName;
    private String withdraw;
    private String userName;
    private String address;
    private String bankId;
    /**
     * Trimmed text of the amount field, refreshed after every edit; submit reads this value, not
     * the field.
     */
    private String numberStr;
    private ProgressDialog dialog;
    /**
     * earnMoney is the amount parsed from numberStr at submit time; allMoney is the cap it must
     * not exceed.
     */
    private float earnMoney;
    private float allMoney;
    private Dialog stateDialog;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // These rules run only when the text contains a dot. Each setText re-enters this
            // watcher, and each later check sees s as the earlier ones rewrote it.
            if (s.toString().contains(".")) {
                // More than two digits after the dot are cut off, so "12.345" becomes "12.34",
                // with the cursor at the end.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    earnEditNumber.setText(s);
                    earnEditNumber.setSelection(s.length());
                }
                // A lone "." becomes "0.", with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    earnEditNumber.setText(s);
                    earnEditNumber.setSelection(2);
                }
                // A leading zero must be followed by the dot; otherwise the field is reset to "0",
                // so "05.1" becomes "0".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        earnEditNumber.setText(s.subSequence(0, 1));
                        earnEditNumber.setSelection(1);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            numberStr = earnEditNumber.getText().toString().trim();

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_earn_z;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);
        earnEditNumber.addTextChangedListener(textWatcher);

        bankName = ShUtils.getBankName(this);
        address = ShUtils.getAddress(this);
        bankId = ShUtils.getBankId(this);
        UserBean bean = ShUtils.getUser(this);
        userName = bean.getBusinessName();
        withdraw = bean.getWithdrawAmt();

        earnTextName.setText(userName);
        earnTextBank.setText(bankName);
        if (bankId != null && !bankId.equals("")) {
            // Every digit that has four more digits after it becomes "*", which keeps the last
            // four. Groups of four then get a trailing space, so "12345678" becomes "****5678" and
            // then "**** 5678 ".
            bankId = bankId.replaceAll("(?<=\\d{0})\\d(?=\\d{4})", "*");
            String regex = "(.{4})";
            String cardNumber = bankId.replaceAll(regex, "$1 ");
            earnTextNumber.setText(cardNumber);
        }

        if (withdraw != null && !withdraw.equals("") && !withdraw.equals("null")) {
            // A blank, null or "null" amount counts as 0. Any other text must parse as a float.
            allMoney = Float.parseFloat(withdraw);
        } else {
            allMoney = 0;
        }

        // The hint shows allMoney as a float turned into text, so 100 appears as "100.0".
        earnEditNumber.setHint("本次最多提现金额 " + allMoney);

        setListeners();
    }

    private void setListeners() {
    }


    @OnClick({R.id.earn_text_jiaoshui, R.id.earn_view_change, R.id.earn_text_tixian, R.id.frag_image_back, R.id.earn_text_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_image_back:
                finish();
                break;
            case R.id.earn_view_change:
                startActivity(new Intent(this, ConfirmActivity.class));
                break;
            case R.id.earn_text_tixian:

                // The checks run in order: the text is non-empty, then the amount is above zero,
                // then it is not above allMoney; only then is the request sent. With allMoney at
                // 50, "50" is submitted and "50.01" is refused.
                if (numberStr != null && !numberStr.equals("")) {
                    earnMoney = Float.parseFloat(numberStr);
                    if (earnMoney > 0) {
                        if (allMoney >= earnMoney) {
                            submitWithdraw();
                        } else {
                            ToastUtils.showShortToast(this, "超出提现金额上限");
                        }
                    } else {
                        ToastUtils.showShortToast(this, "提现金额不能为零");
                    }
                } else {
                    ToastUtils.showShortToast(this, "请输入提现金额");
                }

                break;
            case R.id.earn_text_jiaoshui:
                showState();
                break;
        }
    }

    private void submitWithdraw() {
        // The progress dialog opens before the request, and onFinish dismisses it.
        showDialog();
        LoginManager manager = new LoginManager(this);
        manager.withDraw(numberStr, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // On success the server's new withdrawable and account amounts replace the
                    // saved user's values, so a later initView shows the new cap.
                    if (response.getString("code").equals("1")) {
                        UserBean user = ShUtils.getUser(EarnOutActivity.this);
                        JSONObject jo = response.getJSONObject("data");
                        String withdraw = jo.getString("withdrawAmt");
                        String account = jo.getString("accountAmt");
                        earnEditNumber.setText("");
                        earnEditNumber.setHint("本次做多提现金额 " + withdraw);
                        user.setWithdrawAmt(withdraw);
                        user.setAccountAmt(account);
                        ShUtils.setUser(EarnOutActivity.this, user);
                        ToastUtils.showImageToast(EarnOutActivity.this,"提现申请已提交成功",R.mipmap.check_white);
                        finish();
                    } else {
                        // On failure the screen stays open with the server's msg, and the entered
                        // amount is kept.
                        ToastUtils.showShortToast(EarnOutActivity.this,response.getString("msg"));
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

    private Dialog showDialog() {
        // Any earlier progress dialog is cancelled first, so this screen has at most one open.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }

    private void showState() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_earn_z, null);
        ImageView closeImage = ButterKnife.findById(view, R.id.dialog_image_close);
        // The listener reads the stateDialog field at click time, and that field is assigned below
        // once the dialog is shown.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateDialog.dismiss();
            }
        });
        stateDialog = new AlertDialog.Builder(this, R.style.alert_dialog).show();
        // The custom layout is set after show() and replaces the builder's empty content; touches
        // outside the dialog do not dismiss it.
        stateDialog.setContentView(view);
        stateDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns, and initView and the watcher both use
        // these fields.
        ButterKnife.bind(this);
    }

}
