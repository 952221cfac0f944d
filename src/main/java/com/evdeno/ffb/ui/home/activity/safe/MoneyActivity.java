/*
 * Shows the user's account, pending-settlement and withdrawable balances from the locally cached
 * UserBean, and sends taps on its header and buttons to other screens. The withdraw button checks
 * three things in order: the cached ID card number, then the cached bank id, then the withdrawable
 * amount. The first one missing picks the next screen (real-name or bank binding), and this screen
 * finishes. The amounts are read in initView. The two ids are read again in onResume.
 */
package com.evdeno.ffb.ui.home.activity.safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdeno.ffb.R;
import com.evdeno.ffb.ui.base.activity.BaseActivity;
import com.evdeno.ffb.ui.bean.UserBean;
import com.evdeno.ffb.ui.home.activity.WebActivity;
import com.evdeno.ffb.ui.home.activity.user.AccRecordActivity;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.ShUtils;
import com.evdeno.ffb.utils.ToastUtils;

public class MoneyActivity extends BaseActivity {

    @BindView(R.id.frag_image_back)
    ImageView fragImageBack;
    @BindView(R.id.frag_view_list)
    TextView fragViewList;
    @BindView(R.id.money_view_num)
    TextView moneyViewNum;
    @BindView(R.id.money_image_question)
    ImageView moneyImageQuestion;
    @BindView(R.id.money_view_jiesuan)
    TextView moneyViewJiesuan;
    @BindView(R.id.money_view_tixian)
    TextView moneyViewTixian;
    @BindView(R.id.money_view_btn)
    TextView moneyViewBtn;
    @BindView(R.id.money_view_dialog)
    TextView moneyViewDialog;
    /**
     * Kept as the cached text and only parsed as a number when the withdraw button is tapped.
     */
    private String withdrawAmt;
    private String bankId;
    /**
     * Both ids come from ShUtils on every onResume. The checks treat null, an empty string or the
     * literal text "null" as not set.
     */
    private String cardId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_z;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.money_title_color);
        //获取本地缓存的用户金额信息
        UserBean user = ShUtils.getUser(this);
        String accountAmt = user.getAccountAmt();
        String freezeAmt = user.getFreezeAmt();
        withdrawAmt = user.getWithdrawAmt();
        //账户余额
        moneyViewNum.setText(accountAmt);
        //待结算余额
        moneyViewJiesuan.setText(freezeAmt);
        //可提现余额
        moneyViewTixian.setText(withdrawAmt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取身份证号码
        cardId = ShUtils.getCardId(this);
        //获取银行id
        bankId = ShUtils.getBankId(this);

    }

    /**
     * One handler serves all five clickable views and tells them apart by view id.
     */
    @OnClick({R.id.frag_image_back, R.id.frag_view_list, R.id.money_image_question, R.id.money_view_btn, R.id.money_view_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.frag_image_back:
                finish();
                break;
            //资金明细
            case R.id.frag_view_list:
                Intent intentAccount = new Intent(this, AccRecordActivity.class);
                startActivity(intentAccount);
                break;
            //帮助
            case R.id.money_image_question:
                Intent intentQuest=new Intent(this,WebActivity.class);
                // The help entry and the withdraw-status entry both open WebActivity and pass the
                // page address in the "saleUrl" extra.
                intentQuest.putExtra("saleUrl","http://cdn.appstatic.example/common/html/pages/jine.html");
                startActivity(intentQuest);
                break;
            //提现到账
            case R.id.money_view_dialog:
                Intent intentState=new Intent(this,WebActivity.class);
                intentState.putExtra("saleUrl","http://cdn.appstatic.example/common/html/pages/tixian.html");
                startActivity(intentState);
                break;
            //立即提现
            case R.id.money_view_btn:
                LogUtils.error("==========立即提现===========");
//                判断是否实名
                if (cardId == null || cardId.equals("") || cardId.equals("null")) {
                    Intent intentReal=new Intent(this,RealNameActivity.class);
                    intentReal.putExtra("wayType","2");
                    startActivity(intentReal);
                    // This screen is finished after the next one starts, so going back from that
                    // screen skips the balance page.
                    finish();
                } else {
//                    判断有没有绑定银行卡
                    if (bankId == null || bankId.equals("") || bankId.equals("null")) {
                        Intent intentBank=new Intent(this,BindingBankActivity.class);
                        // These are the same extras RealNameActivity sends for wayType "2" when no
                        // bank id is cached. The bank-binding screen gets the same request from
                        // both routes.
                        intentBank.putExtra("tradeType","1");
                        intentBank.putExtra("bankType","1");
                        startActivity(intentBank);
                        finish();
                    } else {
                        // The amount is parsed as a decimal. A missing amount, zero or less only
                        // shows a toast and stays on this screen.
                        if (withdrawAmt != null && !withdrawAmt.equals("") && !withdrawAmt.equals("null") && Double.parseDouble(withdrawAmt) > 0) {
                            // For example, "12.5" parses to 12.5 and opens the withdraw page,
                            // while "0.00" parses to 0 and falls through to the toast.
                            Intent intentEarn=new Intent(this,WebActivity.class);
                            intentEarn.putExtra("saleUrl","https://api.appservice.example/withDrawPage");
                            startActivity(intentEarn);
                            finish();
                        } else {
                            ToastUtils.showShortToast(this, "没有可提现金额");
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through
        // MoneyActivity_ViewBinder.
        ButterKnife.bind(this);
    }
}
