/*
 * Collects a real name and an ID card number, checks them on the device, and submits them through
 * LoginManager.setRealName. On success it stores the returned identity in ShUtils and moves on to
 * bank binding. One TextWatcher on both fields refreshes nameStr and cardStr after each edit, then
 * setImage toggles the clear icons and the save button. The wayType extra read in initView chooses
 * bankType for the bank screen. The cached bank id chooses tradeType.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.ShUtils;
import com.evdeno.ffb.utils.ToastUtils;
import com.evdeno.ffb.utils.Utils;
import com.evdeno.ffb.widget.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameActivity extends BaseActivity {

    @BindView(R.id.top_relative_left)
    RelativeLayout topRelativeLeft;
    @BindView(R.id.real_edit_name)
    EditText realEditName;
    @BindView(R.id.real_image_name)
    ImageView realImageName;
    @BindView(R.id.real_edit_card)
    EditText realEditCard;
    @BindView(R.id.real_image_card)
    ImageView realImageCard;
    @BindView(R.id.real_view_save)
    TextView realViewSave;
    /**
     * Trimmed copies of the two fields, written only by the TextWatcher. They stay null until the
     * first edit, and the save checks treat that as empty.
     */
    private String nameStr;
    private String cardStr;
    /**
     * Set by setImage and used only there to decide the save button's look and clickability.
     */
    private boolean hasName;
    private boolean hasCard;
    /**
     * Set by the caller: MoneyActivity sends "2". For any other non-null value, no bank screen
     * opens after success, but the toast and finish still run.
     */
    private String wayType;
    private String bankId;
    /**
     * The single progress dialog. showDialog replaces it, and both onFinish and onDestroy dismiss
     * it.
     */
    private ProgressDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_z;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.title_back_color);
        // The same watcher is added to both fields because it reads both fields on every change.
        realEditName.addTextChangedListener(textWatcher);
        realEditCard.addTextChangedListener(textWatcher);
        //从哪里跳转过来
        wayType = getIntent().getStringExtra("wayType");
        LogUtils.error("===========wayType===========" + wayType);
    }

    @OnClick({R.id.top_relative_left, R.id.real_image_name, R.id.real_image_card, R.id.real_view_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.top_relative_left:
                finish();
                break;
            //姓名右侧图标
            case R.id.real_image_name:
                realEditName.setText("");
                break;
            //身份证号右侧图标
            case R.id.real_image_card:
                realEditCard.setText("");
                break;
            //完成
            case R.id.real_view_save:
                // These checks are still needed because the button is clickable before the first
                // edit (setting a click listener makes a view clickable). Only the first failing
                // check shows a toast. For example, name "Li" with card "123" passes the first two
                // checks and fails isIDCard.
                if (nameStr==null||nameStr.equals("")){
                    ToastUtils.showShortToast(this,"请填写真实姓名");
                }else {
                    // Unlike the name check, the literal text "null" is also rejected as a card
                    // number.
                    if (cardStr==null||cardStr.equals("")||cardStr.equals("null")){
                        ToastUtils.showShortToast(this,"请填写身份证号");
                    }else {
                        if (Utils.isIDCard(cardStr)){
                            initData();
                        }else {
                            ToastUtils.showShortToast(this,"请填写正确的身份证号");
                        }

                    }
                }
                break;
        }
    }

    /**
     * Shows the progress dialog, then sends the name and card number. The callback handles storage
     * and navigation.
     */
    private void initData() {

        showDialog();

        LoginManager manager = new LoginManager(this);
        manager.setRealName(nameStr, cardStr, new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only code "1" counts as success. Any other code leaves the form open and
                    // shows no message from this callback.
                    if (response.getString("code").equals("1")) {
                        JSONObject data = response.getJSONObject("data");
                        // The cached user is loaded, its sex is updated and it is saved back. The
                        // card id and business name are stored as separate ShUtils values.
                        UserBean user = ShUtils.getUser(RealNameActivity.this);
                        user.setSex(data.getString("sex"));
                        String cardId = data.getString("cardid");
                        String name = data.getString("businessName");
                        ShUtils.setUserName(RealNameActivity.this, name);
                        ShUtils.setCardId(RealNameActivity.this, cardId);
                        ShUtils.setUser(RealNameActivity.this, user);
                        // Read after the new identity is saved. A null, empty or "null" bank id
                        // leads to tradeType "1", and any other value leads to "2".
                        bankId = ShUtils.getBankId(RealNameActivity.this);
                        LogUtils.error("========wayType==========" + wayType);
                        LogUtils.error("========bankId==========" + bankId);
                        // wayType "1" maps to bankType "0" and "2" maps to "1". For example,
                        // coming from MoneyActivity with no bank bound gives tradeType "1" and
                        // bankType "1".
                        if (wayType.equals("1")) {
//                            判断是否有绑定过银行卡
                            if (bankId == null || bankId.equals("") ||bankId.equals("null") ) {
                                Intent intentBank=new Intent(RealNameActivity.this,BindingBankActivity.class);
                                intentBank.putExtra("tradeType","1");
                                intentBank.putExtra("bankType","0");
                                startActivity(intentBank);
                            } else {
                                Intent intentBank=new Intent(RealNameActivity.this,BindingBankActivity.class);
                                intentBank.putExtra("tradeType","2");
                                intentBank.putExtra("bankType","0");
                                startActivity(intentBank);
                            }
                        } else if (wayType.equals("2")) {
//                            判断是否有绑定过银行卡
                            if (bankId == null || bankId.equals("") ||bankId.equals("null")) {
                                Intent intentBank=new Intent(RealNameActivity.this,BindingBankActivity.class);
                                intentBank.putExtra("tradeType","1");
                                intentBank.putExtra("bankType","1");
                                startActivity(intentBank);
                            } else {
                                Intent intentBank=new Intent(RealNameActivity.this,BindingBankActivity.class);
                                intentBank.putExtra("tradeType","2");
                                intentBank.putExtra("bankType","1");
                                startActivity(intentBank);
                            }
                        }

                        ToastUtils.showShortToast(RealNameActivity.this, "实名认证成功!");

                        // This form is finished after the bank screen starts, so going back from
                        // that screen skips it.
                        finish();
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

    //等待框
    private Dialog showDialog() {
        // Any earlier dialog is cancelled first, so a repeated save does not stack a second dialog
        // over it.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new ProgressDialog(this, R.style.CustomProgressDialog);
        dialog.startAnim();
        dialog.show();
        return dialog;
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
            // Both fields are read again whatever changed. Because of trim, text made only of
            // spaces counts as empty.
            nameStr = realEditName.getText().toString().trim();
            cardStr = realEditCard.getText().toString().trim();

            setImage();

        }
    };

    private void setImage() {
        if (nameStr == null || nameStr.equals("")) {
            hasName = false;
            realImageName.setVisibility(View.GONE);
        } else {
            hasName = true;
            realImageName.setVisibility(View.VISIBLE);
        }

        if (cardStr == null || cardStr.equals("")) {
            hasCard = false;
            realImageCard.setVisibility(View.GONE);
        } else {
            hasCard = true;
            realImageCard.setVisibility(View.VISIBLE);
        }

        // The save button becomes clickable only when both trimmed values are non-empty. Otherwise
        // it gets the inactive background and text color.
        if (hasName && hasCard) {
            realViewSave.setBackgroundResource(R.drawable.bg_kiting_z);
            realViewSave.setTextColor(getResources().getColor(R.color.sweet_bg_color));
            realViewSave.setClickable(true);
        } else {
            realViewSave.setBackgroundResource(R.drawable.bg_con_z);
            realViewSave.setTextColor(getResources().getColor(R.color.text_color));
            realViewSave.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog window does not outlive the activity while a request is still in
        // flight.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through
        // RealNameActivity_ViewBinder.
        ButterKnife.bind(this);
    }
}
