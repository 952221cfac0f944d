/*
 * Lets the user enter a bank card number and choose a bank, then sends both to the server to bind
 * a card or replace the bound one. initView reads tradeType ("1" binds, "2" replaces) and bankType
 * from the launching intent, prefills the holder name and attaches numWatcher. numWatcher groups
 * the typed digits with spaces and sets isCard from a digits-only check. Choosing a bank starts
 * BankActivity with request 1001, and onActivityResult stores the chosen id and name. The submit
 * button calls setBinding only when isCard is true and a bank id is set. A successful reply sets
 * isBinding, after which the back key no longer asks for confirmation.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.ShUtils;
import com.evdeno.ffb.utils.ToastUtils;
import com.evdeno.ffb.utils.Utils;
import com.evdeno.ffb.widget.CustomDialog;
import com.evdeno.ffb.widget.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingBankActivity extends BaseActivity {


    @BindView(R.id.binding_image_bank)
    ImageView bindingImageBank;
    @BindView(R.id.binding_edit_bank)
    EditText bindingEditBank;
    @BindView(R.id.binding_image_name)
    ImageView bindingImageName;
    @BindView(R.id.binding_edit_name)
    EditText bindingEditName;
    @BindView(R.id.banding_text_button)
    TextView bandingTextButton;
    @BindView(R.id.banding_text_tell)
    TextView bandingTextTell;
    @BindView(R.id.frag_view_title)
    TextView fragViewTitle;
    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;
    @BindView(R.id.binding_relative_bank)
    RelativeLayout bindingRelativeBank;
    @BindView(R.id.binding_view_bankName)
    TextView bindingViewBankName;

    /**
     * Bank name returned by BankActivity; sent to the server as the bank name.
     */
    private String bankName;
    /**
     * Holds the trimmed card text as displayed, spaces included, not a server id; setImage uses it
     * to decide whether the card field is non-empty.
     */
    private String bankId;
    private String nameStr;
    /**
     * Bank id returned by BankActivity; the values null, empty and the text "null" all count as no
     * bank chosen.
     */
    private String bankTableId;
    /**
     * Card number with the spaces removed; this is the value checked and submitted.
     */
    private String bankStr;
    private String tradeType;
    private String bankType;
    /**
     * Becomes true only after a successful server reply; while false, the back key shows the
     * discard dialog instead of closing.
     */
    private boolean isBinding = false;
    private String toastStr;
    /**
     * Result of the card-number check, reset to false whenever the field holds 16 characters or
     * fewer.
     */
    private boolean isCard = false;
    private ProgressDialog dialog;
    private Dialog alertDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_z;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);
        Intent intent = getIntent();
        tradeType = intent.getStringExtra("tradeType");
        bankType = intent.getStringExtra("bankType");
        ShUtils.getUser(this);
        // Any tradeType other than "1" or "2" leaves the title and button text as the layout
        // defines them.
        if (tradeType.equals("1")) {
            fragViewTitle.setText("绑定银行卡");
            bandingTextButton.setText("绑定");
            LogUtils.error("============绑定=============");
        } else if (tradeType.equals("2")) {
            fragViewTitle.setText("更换银行卡");
            bandingTextButton.setText("更换");
        }
        String userName = ShUtils.getUserName(this);
        bindingEditName.setText(userName);
        bindingEditBank.addTextChangedListener(numWatcher);
        setListeners();
    }


    /**
     * Tapping binding_image_name reaches this method but matches no case, so it has no effect.
     */
    @OnClick({R.id.frag_image_back, R.id.banding_text_button, R.id.binding_image_bank, R.id.binding_image_name, R.id.binding_relative_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_image_back:
                finish();
                break;
            case R.id.binding_relative_bank:
                Intent intent = new Intent(this, BankActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.binding_image_bank:
                bindingEditBank.setText("");
                break;
            case R.id.banding_text_button:
                LogUtils.error("==========bankName==========" + bankName);
                LogUtils.error("==========bankId==========" + bankId);
                LogUtils.error("============bankStr==============" + bankStr);
                // Validation order: a card that fails the check is reported before a missing bank,
                // so the user sees only one message at a time.
                if (isCard) {
                    if (bankTableId != null && !bankTableId.equals("") && !bankTableId.equals("null")) {
                        setBinding();
                    } else {
                        ToastUtils.showLongToast(this, "请选择银行");
                    }
                } else {
                    ToastUtils.showLongToast(this, "请填写正确银行卡号");
                }
                break;
        }
    }

    /**
     * Submits tradeType, the digits-only card number, the bank name and the bank id. On code "1"
     * it stores the returned bankName and bankId with ShUtils, opens the withdraw page in
     * WebActivity when bankType is "1", finishes and shows a success toast. Any other code shows a
     * failure toast and keeps the screen open. onFinish dismisses the progress dialog in both
     * cases.
     */
    private void setBinding() {
        showDialog();
        final LoginManager manager = new LoginManager(this);
        LogUtils.error("==============setBinding=======tradeType=========" + tradeType);
        LogUtils.error("==============setBinding=======bankStr=========" + bankStr);
        LogUtils.error("==============setBinding=======bankName=========" + bankName);
        LogUtils.error("==============setBinding=======bankTableId=========" + bankTableId);
        manager.bindBank(tradeType, bankStr, bankName, bankTableId, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("code").equals("1")) {
                        isBinding = true;
                        JSONObject jo = response.getJSONObject("data");
                        ShUtils.setBankName(BindingBankActivity.this, jo.getString("bankName"));
                        ShUtils.setBankId(BindingBankActivity.this, jo.getString("bankId"));
                        // bankType must have been supplied by the launching intent; it is read
                        // here without a null check.
                        if(bankType.equals("1")){
                            Intent intentEarn = new Intent(BindingBankActivity.this, WebActivity.class);
                            intentEarn.putExtra("saleUrl", "https://api.sample-host.example/withDrawPage");
                            startActivity(intentEarn);
                        }
                        // finish runs before the toast is shown, so the toast appears over
                        // whatever screen comes next.
                        finish();
                        if (tradeType.equals("1")) {
                            toastStr = "绑定成功";
                        } else if (tradeType.equals("2")) {
                            toastStr = "更换成功";
                        }
                        ToastUtils.showImageToast(BindingBankActivity.this, toastStr, R.mipmap.check_white);
                    } else {
                        if (tradeType.equals("1")) {
                            toastStr = "绑定失败";
                        } else if (tradeType.equals("2")) {
                            toastStr = "更换失败";
                        }
                        ToastUtils.showImageToast(BindingBankActivity.this, toastStr, R.mipmap.binding_close);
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


    private void setListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning without a selection gives a result other than RESULT_OK, which keeps the
        // previous bank choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    bankTableId = data.getStringExtra("bank");
                    bankName = data.getStringExtra("name");
                    bindingViewBankName.setText(bankName);
                    // Refreshes the button style now that a bank may be set.
                    setImage();
                    LogUtils.error("==========bankTableId=========" + bankTableId);
                    LogUtils.error("==========bankName=========" + bankName);
                    break;
            }
        }
    }

    // Formats the card number into groups of four digits separated by spaces.
    private TextWatcher numWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Rebuilds the text with a space after every four digits and drops spaces typed anywhere
        // else. Only the space slots at positions 4, 9, 14 and 19 are kept, so digits after the
        // twentieth character run on without spaces. For example, typing a fifth digit into "1234"
        // gives s "12345" with start 4. sb becomes "1234 5", and because sb.charAt(4) is a space
        // and before is 0, index goes from 5 to 6, which places the cursor at the end.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s == null || s.length() == 0)
                return;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                if (i == 4 || i == 9 || i == 14 || i == 19 || s.charAt(i) != ' ') {
                    sb.append(s.charAt(i));
                    if (sb.length() == 5 || sb.length() == 10 || sb.length() == 15 || sb.length() == 20) {
                        if (sb.charAt(sb.length() - 1) != ' ')
                            sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
            // setText calls this watcher again; the new text is already formatted, so sb equals s
            // on that pass and nothing is set again.
            if (!sb.toString().equals(s.toString())) {
                int index = start + 1;
                // Deleting the space in "1234 5" gives "12345" with before 1. The rebuilt text
                // puts the space back, and index drops to 4, so the cursor sits just before the
                // restored space.
                if (sb.charAt(start) == ' ') {
                    if (before == 0)
                        index++;
                    else {
                        bindingEditBank.setText(sb.subSequence(0, sb.length() - 1));
                        index--;
                    }
                } else if (before == 1) {
                    index--;
                }
                bindingEditBank.setText(sb.toString());
                bindingEditBank.setSelection(index);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after any text change, including the ones made by onTextChanged.
            bankId = bindingEditBank.getText().toString().trim();
            // The length counts the grouping spaces. Fourteen digits format to "1234 5678 9012
            // 34", which is 17 characters, so the check starts at 14 digits; 13 digits give 16
            // characters and leave isCard false.
            if (s.length() > 16) {
                bankStr = bankId.replace(" ", "");
                LogUtils.error("=====1111=======bankStr==============" + bankStr);
                isCard = Utils.checkBankCard(bankStr);
                LogUtils.error("============isCard==============" + isCard);
            } else {
                isCard = false;
            }
            setImage();
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key after the dialog is shown, so the activity stays
        // open until the user confirms.
        boolean is = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && !isBinding) {
            showAlertDialog();
        } else {
            is = super.onKeyDown(keyCode, event);
        }
        return is;
    }

    /**
     * Cancels any earlier progress dialog before creating a new one, so the field always refers to
     * the dialog that onFinish will dismiss.
     */
    private Dialog showDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
    }

    /**
     * The positive button (labelled cancel) only closes the dialog. The negative button (labelled
     * confirm) closes it and finishes the activity, which discards the edit.
     */
    private void showAlertDialog() {
        alertDialog = new CustomDialog.Builder(this)
                .setCancelable(false)
                .setTitle("确定放弃此次编辑?")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        finish();
                    }
                })
                .create();
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the clear icon whenever the card field has text, and switches the button to its active
     * style only when there is card text and a bank is chosen. The style does not depend on
     * isCard, so an active-looking button can still be refused in onClick.
     */
    private void setImage() {
        boolean isBut = false;
        if (bankId != null && !bankId.equals("")) {
            bindingImageBank.setVisibility(View.VISIBLE);
            isBut = true;
        } else {
            bindingImageBank.setVisibility(View.INVISIBLE);
            isBut = false;
        }
        if (bankTableId != null && !bankTableId.equals("") && !bankTableId.equals("null") && isBut) {
            bandingTextButton.setBackgroundResource(R.drawable.bg_kiting_z);
            bandingTextButton.setTextColor(getResources().getColor(R.color.sweet_bg_color));
        } else {
            bandingTextButton.setBackgroundResource(R.drawable.bg_con_z);
            bandingTextButton.setTextColor(getResources().getColor(R.color.text_color));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and @OnClick handler declared above through the generated
        // binding class.
        ButterKnife.bind(this);
    }

}
