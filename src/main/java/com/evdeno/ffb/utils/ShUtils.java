/*
 * Keeps the logged-in account in two private SharedPreferences files. The file named "user" holds
 * the profile, which setUser and getUser move as one block, plus separate keys for session and
 * bank values. The file named "public" holds only the first-launch flag. Every setter opens its
 * file, writes one or more keys and commits at once. Every getter reads with an empty-string
 * default, or true for the flag, so a value never saved comes back as "" and not null.
 */
package com.evdeno.ffb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdeno.ffb.ui.bean.UserBean;

public class ShUtils {

    /**
     * Name of the preferences file that holds only the first-launch flag; every account key goes
     * to the file named by USER.
     */
    private static final String PUBLIC = "public";

    /**
     * Copies 17 profile fields of user into the USER file through one editor, so they land in a
     * single commit. A null getter result is stored as a removal of that key, which getUser later
     * reads back as "". A null user throws NullPointerException at the first getter. Keys outside
     * the 17, such as sid or tokenId, are left as they are.
     */
    public static void setUser(Context context, UserBean user) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CODE, user.getAccountCode());
        editor.putString(NAME, user.getBusinessName());
        editor.putString(PHONE, user.getPhone());
        editor.putString(LEVEL, user.getLevel());
        editor.putString(ACCOUNTAMT, user.getAccountAmt());
        editor.putString(DAYCOMMISSION, user.getDayCommission());
        editor.putString(WITHDRAW, user.getWithdrawAmt());
        editor.putString(nickname, user.getNickname());
        editor.putString(totalIncome, user.getTotalIncome());
        editor.putString(sex, user.getSex());
        editor.putString(freezeAmt, user.getFreezeAmt());
        editor.putString(dayIncome, user.getDayIncome());
        editor.putString(allOrder, user.getAllOrder());
        editor.putString(headImg, user.getHeadImg());
        editor.putString(completedOrder, user.getCompletedOrder());
        editor.putString(surrenderOrder, user.getSurrenderOrder());
        editor.putString(accountAddress, user.getAccountAddress());
        // commit() writes to disk synchronously on the calling thread and returns whether it
        // succeeded; that result is not read here.
        editor.commit();
    }

    /**
     * Builds a new UserBean from the same 17 keys setUser writes; any key never stored yields "",
     * so before the first setUser every field of the result is "". Each call returns a fresh
     * object, so editing it changes nothing on disk until it is passed to setUser.
     */
    public static UserBean getUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        UserBean user = new UserBean();
        user.setAccountCode(preferences.getString(CODE, ""));
        user.setBusinessName(preferences.getString(NAME, ""));
        user.setPhone(preferences.getString(PHONE, ""));
        user.setLevel(preferences.getString(LEVEL, ""));
        user.setAccountAmt(preferences.getString(ACCOUNTAMT, ""));
        user.setDayCommission(preferences.getString(DAYCOMMISSION, ""));
        user.setWithdrawAmt(preferences.getString(WITHDRAW, ""));
        user.setNickname(preferences.getString(nickname, ""));
        user.setTotalIncome(preferences.getString(totalIncome, ""));
        user.setSex(preferences.getString(sex, ""));
        user.setFreezeAmt(preferences.getString(freezeAmt, ""));
        user.setDayIncome(preferences.getString(dayIncome, ""));
        user.setAllOrder(preferences.getString(allOrder, ""));
        user.setHeadImg(preferences.getString(headImg, ""));
        user.setCompletedOrder(preferences.getString(completedOrder, ""));
        user.setSurrenderOrder(preferences.getString(surrenderOrder, ""));
        user.setAccountAddress(preferences.getString(accountAddress, ""));
        return user;
    }

    /**
     * USER names the preferences file; the constants after it are keys inside that file, read and
     * written in matching pairs by setUser and getUser.
     */
    private static final String USER = "user";
    private static final String CODE = "accountCode";
    private static final String NAME = "businessName";
    private static final String PHONE = "phone";
    private static final String LEVEL = "level";
    private static final String ACCOUNTAMT = "accountAmt";
    private static final String DAYCOMMISSION = "dayCommission";
    private static final String WITHDRAW = "withdrawAmt";

    private static final String nickname = "nickname";
    private static final String totalIncome = "totalIncome";
    private static final String sex = "sex";
    private static final String freezeAmt = "freezeAmt";
    private static final String dayIncome = "dayIncome";
    private static final String allOrder = "allOrder";
    private static final String headImg = "headImg";
    private static final String completedOrder = "completedOrder";
    private static final String surrenderOrder = "surrenderOrder";
    private static final String accountAddress = "accountAddress";


    /**
     * Key in the PUBLIC file, not in USER.
     */
    private static final String ISFIRST = "is_first";

    private static final String userName = "userName";

    /**
     * 设置userName
     *
     * @param context
     * @param s
     */
    public static void setUserName(Context context, String s) {
        // Stored beside the profile keys, but setUser and getUser neither write nor read it;
        // getUserName returns "" until this has been called.
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(userName, s);
        editor.commit();
    }

    /**
     * 获取userName
     *
     * @param context
     * @return
     */
    public static String getUserName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return preferences.getString(userName, "");
    }

    /**
     * 设置isFirst
     *
     * @param context
     * @param isFirst
     */
    public static void setIsFirst(Context context, boolean isFirst) {
        // Uses the PUBLIC file, so writes to the USER file never change this flag.
        SharedPreferences preferences = context.getSharedPreferences(PUBLIC, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(ISFIRST, isFirst);
        editor.commit();
    }

    /**
     * 获取isFirst
     *
     * @param context
     * @return
     */
    public static boolean isFirst(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PUBLIC, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reports a first launch until setIsFirst(context,
        // false) has been committed.
        return preferences.getBoolean(ISFIRST, true);
    }

    private static final String SID = "sid";

    /**
     * 设置sid
     *
     * @param context
     * @param s
     */
    public static void setSid(Context context, String s) {
        // Writes one key to the USER file and commits at once; passing null removes the key, after
        // which getSid returns "".
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SID, s);
        editor.commit();
    }

    /**
     * 获取sid
     *
     * @param context
     * @return
     */
    public static String getSid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return preferences.getString(SID, "");
    }

    private static final String TOKENID = "tokenId";

    /**
     * 设置token
     *
     * @param context
     * @param s
     */
    public static void setToken(Context context, String s) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(TOKENID, s);
        editor.commit();
    }

    /**
     * 获取token
     *
     * @param context
     * @return
     */
    public static String getToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        // Returns "" when no token is stored, so callers have to test for an empty string, not for
        // null.
        return preferences.getString(TOKENID, "");
    }

    private static final String USERID = "userId";

    /**
     * 设置userId
     *
     * @param context
     * @param s
     */
    public static void setUserId(Context context, String s) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USERID, s);
        editor.commit();
    }

    /**
     * 获取userId
     *
     * @param context
     * @return
     */
    public static String getUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return preferences.getString(USERID, "");
    }

    private static final String BANKNAME = "bankName";

    /**
     * 设置bankName
     *
     * @param context
     * @param s
     */
    public static void setBankName(Context context, String s) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(BANKNAME, s);
        editor.commit();
    }

    /**
     * 获取bankName
     *
     * @param context
     * @return
     */
    public static String getBankName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return preferences.getString(BANKNAME, "");
    }

    /**
     * Same key string as the accountAddress profile constant, so setAddress overwrites the address
     * written by setUser, and getAddress returns whichever of the two wrote last.
     */
    private static final String ACCOUNTADDRESS = "accountAddress";

    /**
     * 设置地址
     *
     * @param context
     * @param s
     */
    public static void setAddress(Context context, String s) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ACCOUNTADDRESS, s);
        editor.commit();
    }

    /**
     * 获取地址
     *
     * @param context
     * @return
     */
    public static String getAddress(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return preferences.getString(ACCOUNTADDRESS, "");
    }

    /**
     * The stored key is the lowercase "cardid"; any code that reads this file directly has to use
     * that exact spelling.
     */
    private static final String CARDID = "cardid";

    /**
     * 设置cardId
     *
     * @param context
     * @param s
     */
    public static void setCardId(Context context, String s) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(CARDID, s);
        editor.commit();
    }

    /**
     * 获取cardId
     *
     * @param context
     * @return
     */
    public static String getCardId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return preferences.getString(CARDID, "");
    }

    private static final String BANKID = "bankId";

    /**
     * 设置bankId
     *
     * @param context
     * @param s
     */
    public static void setBankId(Context context, String s) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(BANKID, s);
        editor.commit();
    }

    /**
     * 获取bankId
     *
     * @param context
     * @return
     */
    public static String getBankId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        // Returns "" when nothing was stored under bankId.
        return preferences.getString(BANKID, "");
    }

}
