/*
 * Shows the signed-in account's summary and links to related screens. On every resume and every
 * pull-to-refresh it requests the account through LoginManager. It writes income, balance, order
 * counts, name, avatar and bank text onto bound views, and saves the same values through ShUtils
 * and a UserBean. ButterKnife sets the view fields in onCreateView and clears them in
 * onDestroyView, so the network callbacks first check a view field for null. The fields cardId and
 * type carry data from the last successful response to the click handler, and cardId also picks
 * the auth icon.
 */
package com.evdeno.ffb.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.evdeno.ffb.R;
import com.evdeno.ffb.http.xutil.LoginManager;
import com.evdeno.ffb.http.xutil.ResultCallback;
import com.evdeno.ffb.ui.base.fragment.BaseFragment;
import com.evdeno.ffb.ui.bean.UserBean;
import com.evdeno.ffb.ui.home.activity.about.GrandActivity;
import com.evdeno.ffb.ui.home.activity.about.MessageActivity;
import com.evdeno.ffb.ui.home.activity.about.TodayIncomeActivity;
import com.evdeno.ffb.ui.home.activity.safe.AccountManageActivity;
import com.evdeno.ffb.ui.home.activity.safe.BindingBankActivity;
import com.evdeno.ffb.ui.home.activity.safe.MoneyActivity;
import com.evdeno.ffb.ui.home.activity.safe.RealNameActivity;
import com.evdeno.ffb.ui.home.activity.safe.SafeSetActivity;
import com.evdeno.ffb.ui.home.activity.user.OrderListActivity;
import com.evdeno.ffb.utils.LogUtils;
import com.evdeno.ffb.utils.ShUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class MyZoeFragment extends BaseFragment {

    @BindView(R.id.frag_view_all)
    TextView fragViewAll;
    @BindView(R.id.frag_view_money)
    TextView fragViewMoney;
    @BindView(R.id.frag_view_today)
    TextView fragViewToday;
    @BindView(R.id.frag_image_tou)
    RoundedImageView fragImageTou;
    @BindView(R.id.frag_view_name)
    TextView fragViewName;
    @BindView(R.id.frag_view_phone)
    TextView fragViewPhone;
    @BindView(R.id.frag_view_order_all)
    TextView fragViewOrderAll;
    @BindView(R.id.frag_relative_all)
    RelativeLayout fragRelativeAll;
    @BindView(R.id.frag_view_order_yes)
    TextView fragViewOrderYes;
    @BindView(R.id.frag_relative_yes)
    RelativeLayout fragRelativeYes;
    @BindView(R.id.frag_view_order_back)
    TextView fragViewOrderBack;
    @BindView(R.id.frag_relative_back)
    RelativeLayout fragRelativeBack;
    @BindView(R.id.frag_view_order_pay)
    TextView fragViewOrderPay;
    @BindView(R.id.frag_relative_pay)
    RelativeLayout fragRelativePay;
    @BindView(R.id.frag_relative_bank)
    RelativeLayout fragRelativeBank;
    @BindView(R.id.frag_relative_set)
    RelativeLayout fragRelativeSet;
    @BindView(R.id.frag_scroll)
    ScrollView fragScroll;
    @BindView(R.id.frag_mater_refresh)
    MaterialRefreshLayout fragMaterRefresh;
    @BindView(R.id.frag_image_mess)
    ImageView fragImageMess;
    @BindView(R.id.frag_view_num)
    TextView fragViewNum;
    @BindView(R.id.frag_relative_add)
    RelativeLayout fragRelativeAdd;
    @BindView(R.id.frag_relative_money)
    RelativeLayout fragRelativeMoney;
    @BindView(R.id.frag_relative_today)
    RelativeLayout fragRelativeToday;
    Unbinder unbinder;
    @BindView(R.id.frag_image_auth)
    ImageView fragImageAuth;
    @BindView(R.id.frag_view_binding)
    TextView fragViewBinding;
    @BindView(R.id.frag_view_bank)
    TextView fragViewBank;

    /**
     * Raw cardid value from the last successful response, null before any. It counts as absent
     * when null, empty or the text "null", and that test chooses both the auth icon and where the
     * bank row leads.
     */
    private String cardId;

    private String level;
    /**
     * Set to "1" when the response had no usable bank id and "2" when it had one, then sent as the
     * tradeType extra to BindingBankActivity; null until a successful response arrives.
     */
    private String type;
    private String bankId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.frag_zoe_z, null);
        // Binding here makes every @BindView field non-null from now until onDestroyView, which
        // onViewCreated and the load callbacks rely on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        setListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than once in onViewCreated re-requests the account each time
        // the fragment returns to the foreground, including after a screen opened from
        // onViewClicked is closed.
        initData();
    }

    private void initData() {
        // A new LoginManager is made for each load, and the outcome is handled entirely in the
        // anonymous ResultCallback passed to userAcc.
        LoginManager loginManager = new LoginManager(getActivity());
        loginManager.userAcc("", new ResultCallback() {
            @Override
            public void onError(String error, boolean isRequest) {

            }

            @Override
            public void onResponse(JSONObject response) {
                // 页面已销毁(unbind 后绑定的控件为 null)时不再处理
                if (fragViewPhone == null) {
                    return;
                }
                try {
                    // Only code "1" changes anything; any other code leaves views, fields and
                    // ShUtils as they were.
                    String code = response.getString("code");
                    if (code.equals("1")) {
                        UserBean user = new UserBean();
                        // tokenId sits at the top level of the response, while every other value
                        // is read from the nested data object.
                        String tokenId = response.getString("tokenId");
                        JSONObject jo = response.getJSONObject("data");
                        String userId = jo.getString("userId");

                        String account = jo.getString("accountCode");
                        user.setAccountCode(account);
                        fragViewPhone.setText("ID:" + account);

                        String userName = jo.getString("businessName");
                        // The business name goes to ShUtils at once, whereas bank id, user id,
                        // token and the UserBean are saved only near the end.
                        ShUtils.setUserName(getActivity(), userName);
                        user.setBusinessName(userName);

                        user.setPhone(jo.getString("phone"));
                        level = jo.getString("level");
                        user.setLevel(level);

                        String amt = jo.getString("accountAmt");
                        fragViewMoney.setText(amt);
                        user.setAccountAmt(amt);

                        user.setFreezeAmt(jo.getString("freezeAmt"));
                        user.setSex(jo.getString("sex"));

                        String dayIncome = jo.getString("dayIncome");
                        fragViewToday.setText(dayIncome);
                        user.setDayIncome(dayIncome);

                        String nickName = jo.getString("nickname");

                        // A nickname that is null, empty or the text "null" shows only "Hi,";
                        // otherwise the nickname is appended with no space, e.g. "ab" gives
                        // "Hi,ab".
                        if (nickName == null || nickName.equals("") || nickName.equals("null")) {
                            fragViewName.setText("Hi,");
                        } else {
                            fragViewName.setText("Hi," + nickName);
                        }

                        user.setNickname(nickName);

                        user.setWithdrawAmt(jo.getString("withdrawAmt"));

                        String allOrder = jo.getString("allOrder");
                        fragViewOrderAll.setText(allOrder);
                        user.setAllOrder(allOrder);

                        String headImage = jo.getString("headImg");
                        // Glide loads the avatar without blocking and shows R.mipmap.user_image
                        // while it waits; dontAnimate turns off the fade-in. The URL string is
                        // stored in the UserBean whatever the load outcome.
                        Glide.with(getActivity())
                                .load(headImage)
                                .placeholder(R.mipmap.user_image)
                                .dontAnimate()
                                .into(fragImageTou);

                        user.setHeadImg(headImage);

                        String totalIncome = jo.getString("totalIncome");
                        fragViewAll.setText(totalIncome);
                        user.setTotalIncome(totalIncome);

                        String completedOrder = jo.getString("completedOrder");
                        fragViewOrderYes.setText(completedOrder);
                        user.setCompletedOrder(completedOrder);

                        String surrenderOrder = jo.getString("surrenderOrder");
                        fragViewOrderBack.setText(surrenderOrder);
                        user.setSurrenderOrder(surrenderOrder);

                        // The bank name must be stored before the bank-id branch below, which
                        // reads it back through getBankName.
                        ShUtils.setBankName(getActivity(), jo.getString("bankName"));

                        ShUtils.setAddress(getActivity(), jo.getString("accountAddress"));

                        // Kept in a field as well as in ShUtils because setRelative and the
                        // bank-row click read the field, not the stored copy.
                        cardId = jo.getString("cardid");
                        ShUtils.setCardId(getActivity(), cardId);

                        bankId = jo.getString("bankId");

                        // A bank id counts as absent when null, empty or the text "null"; then
                        // type becomes "1" and the change label is hidden. Otherwise type is "2"
                        // and the bank text joins the stored bank name with the id's last four
                        // characters.
                        if (bankId == null || bankId.equals("") || bankId.equals("null")) {
                            type = "1";
                            fragViewBinding.setText("绑定");
                            fragViewBinding.setVisibility(View.GONE);
                            fragViewBank.setText("");
                        } else {
                            type = "2";
                            fragViewBinding.setText("更换");
                            fragViewBinding.setVisibility(View.VISIBLE);
                            String bankName = ShUtils.getBankName(getActivity());
                            // Takes the last four characters: bankId "1234567890" with stored bank
                            // name "Test" shows "Test(7890)".
                            String lastFour = bankId.substring(bankId.length() - 4,
                                    bankId.length());
                            fragViewBank.setText(bankName + "(" + lastFour + ")");
                        }

                        // Saved in both branches, so an absent id still overwrites any earlier
                        // stored bank id.
                        ShUtils.setBankId(getActivity(), bankId);

                        ShUtils.setUserId(getActivity(), userId);

                        ShUtils.setToken(getActivity(), tokenId);

                        ShUtils.setUser(getActivity(), user);


                    }

                } catch (JSONException e) {
                    // A missing key stops the block at that point. Views, fields and ShUtils
                    // entries set before it keep their new values, and the rest keep the old ones.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                // Runs after every request, success or error, so the auth icon always matches the
                // last cardId received; it stays null if no request has succeeded. Skipped once the
                // view is gone.
                if (fragImageAuth == null) {
                    return;
                }
                setRelative();
            }
        });

    }

    /**
     * One handler serves all eleven clickable views, each given a debounced listener by the
     * binding class, and tells them apart by id. The four order rows all open OrderListActivity
     * and differ only in the "way" extra, "0" to "3" for the all, yes, back and pay rows.
     */
    @OnClick({R.id.frag_relative_add, R.id.frag_relative_money,
            R.id.frag_relative_today, R.id.frag_image_tou,
            R.id.frag_relative_all, R.id.frag_relative_yes,
            R.id.frag_relative_back, R.id.frag_relative_pay,
            R.id.frag_relative_bank, R.id.frag_relative_set,
            R.id.frag_image_mess})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.frag_image_mess:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.frag_image_tou:
                startActivity(new Intent(getActivity(), AccountManageActivity.class));
                break;
            case R.id.frag_relative_add:
                startActivity(new Intent(getActivity(), GrandActivity.class));
                break;
            case R.id.frag_relative_money:
                startActivity(new Intent(getActivity(), MoneyActivity.class));
                break;
            case R.id.frag_relative_today:
                startActivity(new Intent(getActivity(), TodayIncomeActivity.class));
                break;
            case R.id.frag_relative_all:
                Intent intentAll = new Intent(getActivity(), OrderListActivity.class);
                intentAll.putExtra("way", "0");
                startActivity(intentAll);
                break;
            case R.id.frag_relative_yes:
                Intent intentSuc = new Intent(getActivity(), OrderListActivity.class);
                intentSuc.putExtra("way", "1");
                startActivity(intentSuc);
                break;
            case R.id.frag_relative_back:
                Intent intentFail = new Intent(getActivity(), OrderListActivity.class);
                intentFail.putExtra("way", "2");
                startActivity(intentFail);
                break;
            case R.id.frag_relative_pay:
                Intent intentPay = new Intent(getActivity(), OrderListActivity.class);
                intentPay.putExtra("way", "3");
                startActivity(intentPay);
                break;
            case R.id.frag_relative_bank:
                LogUtils.error("=============userName============" + cardId);
                // While no card id is known, the bank row sends the user to RealNameActivity with
                // wayType "1"; this includes before the first successful load. Once a card id
                // exists it opens BindingBankActivity with tradeType from type and bankType "0".
                if (cardId == null || cardId.equals("") || cardId.equals("null")) {
                    intent = new Intent(getActivity(), RealNameActivity.class);
                    intent.putExtra("wayType", "1");
                    startActivity(intent);
                } else {
                    Intent intentBank = new Intent(getActivity(), BindingBankActivity.class);
                    intentBank.putExtra("tradeType", type);
                    intentBank.putExtra("bankType", "0");
                    startActivity(intentBank);
                }
                break;
            case R.id.frag_relative_set:
                startActivity(new Intent(getActivity(), SafeSetActivity.class));
                break;
        }
    }

    /***
     * Shows the verified icon when a card id is present.
     */
    private void setRelative() {
        // Reads fragImageAuth without a null check; its only caller, onFinish, checks that field
        // first.
        if (cardId == null || cardId.equals("") || cardId.equals("null")) {
            fragImageAuth.setImageResource(R.mipmap.image_auth_no);
        } else {
            fragImageAuth.setImageResource(R.mipmap.image_auth_yes);
        }
    }

    private void setListeners() {
        // Pull-to-refresh reruns the same load as onResume, but the spinner stops on a fixed
        // one-second timer, not when the request ends, so it may stop before or after the new
        // values appear.
        fragMaterRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                initData();
                fragMaterRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        materialRefreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, which the load callbacks test to skip work on a destroyed
        // view; a second call throws IllegalStateException in the binding class.
        unbinder.unbind();
    }
}
