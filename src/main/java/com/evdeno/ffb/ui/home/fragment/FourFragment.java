/*
 * Shows the account page: ID, balance, today's commission and withdrawable amount, plus links to
 * records, withdrawal, staff, invite and security screens. Each onResume starts autoRefresh, whose
 * listener calls initData. It also loads phone, level and bankId from ShUtils storage so
 * setRelative can act before any reply. The userAcc reply fills the text views, saves the token,
 * user id, bank details and a new UserBean through ShUtils, and runs setRelative again with the
 * fresh level. onClick reads bankId to choose between binding a bank card and withdrawing.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.ffb.R;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.base.fragment.BaseFragment;
import com.evdeno.ffb.ui.bean.UserBean;
import com.evdeno.ffb.ui.home.activity.RecomActivity;
import com.evdeno.ffb.ui.home.activity.safe.BindingBankActivity;
import com.evdeno.ffb.ui.home.activity.safe.SafeSetActivity;
import com.evdeno.ffb.ui.home.activity.user.AccRecordActivity;
import com.evdeno.ffb.ui.home.activity.user.EarnOutActivity;
import com.evdeno.ffb.ui.home.activity.user.StaffActivity;
import com.evdeno.ffb.utils.ShUtils;
import com.evdeno.ffb.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FourFragment extends BaseFragment {
    @BindView(R.id.frag_text_num)
    TextView fragTextNum;
    @BindView(R.id.frag_text_money)
    TextView fragTextMoney;
    @BindView(R.id.frag_text_state)
    TextView fragTextState;
    @BindView(R.id.frag_text_record)
    TextView fragTextRecord;
    @BindView(R.id.frag_text_tixian)
    TextView fragTextTixian;
    @BindView(R.id.frag_text_today_money)
    TextView fragTextTodayMoney;
    @BindView(R.id.frag_relative_manage)
    RelativeLayout fragRelativeManage;
    @BindView(R.id.frag_relative_register)
    RelativeLayout fragRelativeRegister;
    @BindView(R.id.frag_relative_safe)
    RelativeLayout fragRelativeSafe;
    @BindView(R.id.frag_mater_refresh)
    MaterialRefreshLayout fragMaterRefresh;
    @BindView(R.id.frag_back_register)
    TextView fragBackRegister;
    @BindView(R.id.frag_back_safe)
    TextView fragBackSafe;
    /**
     * Filled from the latest account reply; withdraw is also shown in fragTextState.
     */
    private String withdraw;
    private  String userName;
    /**
     * Account level read by setRelative; it comes from the stored user on resume and from the
     * reply, and must be non-null when setRelative runs.
     */
    private String level;

    private String bankName;
    private String address;
    private String phone;
    /**
     * Bank card id from storage or the reply; onClick counts null, empty or the literal text null
     * as no card bound.
     */
    private String bankId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_four_z,null);
        ButterKnife.bind(this,view);
        return  view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on every resume reloads the account each time the page returns, including back
        // from the screens onClick opens.
        fragMaterRefresh.autoRefresh();
        // Stored values are read before the reply so the sections get their visibility from the
        // last saved level right away.
        UserBean bean= ShUtils.getUser(getActivity());
        phone=bean.getPhone();
        level=bean.getLevel();
        bankId=ShUtils.getBankId(getActivity());
        setRelative();
    }

    private void initData(){
        LoginManager manager=new LoginManager(getActivity());
        manager.userAcc("", new ResultCallback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if(response.getString("code").equals("1")){

                        UserBean user=new UserBean();

                        // tokenId sits at the top level of the reply, beside data, not inside it.
                        String tokenId=response.getString("tokenId");
                        JSONObject jo=response.getJSONObject("data");
                        // Each getString throws when its key is missing, and the catch only
                        // prints, so every step after the missing key is skipped: with no cardid,
                        // bank name and address are saved but bankId, token, user and visibility
                        // are not.
                        String userId=jo.getString("userId");
                        String account=jo.getString("accountCode");
                        // The ID line shows accountCode, while userId is only stored.
                        fragTextNum.setText("ID:"+account);
                        user.setAccountCode(account);
                        userName=jo.getString("businessName");
                        user.setBusinessName(userName);
                        user.setPhone(jo.getString("phone"));
                        level=jo.getString("level");
                        user.setLevel(level);

                        String amt=jo.getString("accountAmt");
                        fragTextMoney.setText(amt);
                        user.setAccountAmt(amt);
                        String dayComm = jo.getString("dayCommission");
                        fragTextTodayMoney.setText(dayComm);
                        user.setDayCommission(dayComm);

                        bankName=jo.getString("bankName");
                        address=jo.getString("accountAddress");

                        withdraw=jo.getString("withdrawAmt");
                        fragTextState.setText("可提现金额为"+withdraw+"元");
                        user.setWithdrawAmt(withdraw);

                        // The same two keys read into bankName and address above are read again
                        // here to save them.
                        ShUtils.setBankName(getActivity(),jo.getString("bankName"));
                        ShUtils.setAddress(getActivity(),jo.getString("accountAddress"));
                        ShUtils.setCardId(getActivity(),jo.getString("cardid"));
                        bankId=jo.getString("bankId");
                        ShUtils.setBankId(getActivity(),bankId);

                        ShUtils.setUserId(getActivity(),userId);
                        ShUtils.setToken(getActivity(),tokenId);
                        // The saved UserBean holds account code, business name, phone, level,
                        // amount, day commission and withdrawable amount from this reply.
                        ShUtils.setUser(getActivity(),user);

                        // Visibility follows the level just received, which may differ from the
                        // stored one used in onResume.
                        setRelative();
                    }else{
                        ToastUtils.showLongToast(getActivity(),response.getString("msg"));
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
            }
        });

    }

    private void setListeners(){
        fragMaterRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                initData();

                // The spinner stops after a fixed 1000 ms, independent of the reply.
                fragMaterRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragMaterRefresh.finishRefresh();
                    }
                },1000);

            }
        });
    }

    /**
     * One handler for five views, routed by view id.
     */
    @OnClick({R.id.frag_text_record, R.id.frag_text_tixian, R.id.frag_relative_manage, R.id.frag_relative_register, R.id.frag_relative_safe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_text_record:
                startActivity(new Intent(getActivity(), AccRecordActivity.class));
                break;
            case R.id.frag_text_tixian:
                // Without a bank card the user is sent to BindingBankActivity with tradeType and
                // bankType extras, otherwise straight to EarnOutActivity.
                if(bankId==null||bankId.equals("")||bankId.equals("null")){
                    Intent intent=new Intent(getActivity(),BindingBankActivity.class);
                    intent.putExtra("tradeType","1");
                    intent.putExtra("bankType","1");
                    startActivity(intent);
                }else{

                    Intent intent=new Intent(getActivity(),EarnOutActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.frag_relative_manage:
                startActivity(new Intent(getActivity(), StaffActivity.class));
                break;
            case R.id.frag_relative_register:
                startActivity(new Intent(getActivity(), RecomActivity.class));
                break;
            case R.id.frag_relative_safe:
                startActivity(new Intent(getActivity(), SafeSetActivity.class));
                break;
        }
    }

    /**
     * Levels other than 4 and 5 leave all four views as they were, whether from the layout or an
     * earlier call; the two back text views follow the same rule as the two sections.
     */
    private void setRelative(){
        //等级为4时显示员工管理和注册邀请码,等级为5时隐藏
        if(level.equals("4")){
            fragRelativeManage.setVisibility(View.VISIBLE);
            fragRelativeRegister.setVisibility(View.VISIBLE);
            fragBackRegister.setVisibility(View.VISIBLE);
            fragBackSafe.setVisibility(View.VISIBLE);
        }else if(level.equals("5")){
            fragRelativeManage.setVisibility(View.GONE);
            fragRelativeRegister.setVisibility(View.GONE);
            fragBackRegister.setVisibility(View.GONE);
            fragBackSafe.setVisibility(View.GONE);

        }
    }
}
