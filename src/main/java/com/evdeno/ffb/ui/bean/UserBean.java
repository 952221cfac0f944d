/*
 * Holds an account's profile and earnings values as Strings and makes them Parcelable. These
 * include account code, business name, phone, level, balances, commissions, nickname, sex, order
 * counts, avatar and account address. writeToParcel writes the seventeen fields in declaration
 * order, and the Parcel constructor reads them back in exactly that order. Both lists must change
 * together, because readString simply takes the next value, so a skipped or swapped field silently
 * lands in its neighbour.
 */
package com.evdeno.ffb.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserBean implements Parcelable {

    /**
     * Like the commented fields below, these are plain text that stays null until set.
     */
    private String accountCode;
    private String businessName;
    private String phone;
    private String level;
    private String accountAmt;
    private String dayCommission;
    private String withdrawAmt;

    private String nickname;                    //昵称
    private String totalIncome;                 //累计金额
    private String sex;                         //性别
    private String freezeAmt;                   //冻结金额
    private String dayIncome;                   //今日收益
    /**
     * Order counts are kept as text, so any arithmetic or comparison on them needs parsing by the
     * caller first.
     */
    private String allOrder;                    //总共订单数
    private String headImg;                     //头像地址
    private String completedOrder;              //完成订单数
    private String surrenderOrder;              //弃保订单数
    private String accountAddress;              //账户地址

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFreezeAmt() {
        return freezeAmt;
    }

    public void setFreezeAmt(String freezeAmt) {
        this.freezeAmt = freezeAmt;
    }

    /**
     * Returns the same object as the public CREATOR field; class initialisation has already
     * assigned that field before any static method can run.
     */
    public static Creator<UserBean> getCREATOR() {
        return CREATOR;
    }

    public String getDayIncome() {
        return dayIncome;
    }

    public void setDayIncome(String dayIncome) {
        this.dayIncome = dayIncome;
    }

    public String getAllOrder() {
        return allOrder;
    }

    public void setAllOrder(String allOrder) {
        this.allOrder = allOrder;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getCompletedOrder() {
        return completedOrder;
    }

    public void setCompletedOrder(String completedOrder) {
        this.completedOrder = completedOrder;
    }

    public String getSurrenderOrder() {
        return surrenderOrder;
    }

    public void setSurrenderOrder(String surrenderOrder) {
        this.surrenderOrder = surrenderOrder;
    }

    public String getAccountAddress() {
        return accountAddress;
    }

    public void setAccountAddress(String accountAddress) {
        this.accountAddress = accountAddress;
    }

    /**
     * Leaves every field null, for code that fills the bean through setters.
     */
    public UserBean() {
    }

    /**
     * Reached through CREATOR.createFromParcel, and each read must line up with the matching write
     * in writeToParcel.
     */
    protected UserBean(Parcel in) {
        accountCode = in.readString();
        businessName = in.readString();
        phone = in.readString();
        level = in.readString();
        accountAmt = in.readString();
        dayCommission = in.readString();
        withdrawAmt = in.readString();
        nickname = in.readString();
        totalIncome = in.readString();
        sex = in.readString();
        freezeAmt = in.readString();
        dayIncome = in.readString();
        allOrder = in.readString();
        headImg = in.readString();
        completedOrder = in.readString();
        surrenderOrder = in.readString();
        accountAddress = in.readString();
    }

    /**
     * Android's Parcelable contract looks for a public static field with exactly this name when it
     * unmarshals.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAccountAmt() {
        return accountAmt;
    }

    public void setAccountAmt(String accountAmt) {
        this.accountAmt = accountAmt;
    }

    public String getDayCommission() {
        return dayCommission;
    }

    public void setDayCommission(String dayCommission) {
        this.dayCommission = dayCommission;
    }

    public String getWithdrawAmt() {
        return withdrawAmt;
    }

    public void setWithdrawAmt(String withdrawAmt) {
        this.withdrawAmt = withdrawAmt;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset fields survive the
        // round trip unchanged.
        dest.writeString(accountCode);
        dest.writeString(businessName);
        dest.writeString(phone);
        dest.writeString(level);
        dest.writeString(accountAmt);
        dest.writeString(dayCommission);
        dest.writeString(withdrawAmt);
        dest.writeString(nickname);
        dest.writeString(totalIncome);
        dest.writeString(sex);
        dest.writeString(freezeAmt);
        dest.writeString(dayIncome);
        dest.writeString(allOrder);
        dest.writeString(headImg);
        dest.writeString(completedOrder);
        dest.writeString(surrenderOrder);
        // accountAddress is written last and must also stay the last read in the Parcel
        // constructor.
        dest.writeString(accountAddress);
    }
}
