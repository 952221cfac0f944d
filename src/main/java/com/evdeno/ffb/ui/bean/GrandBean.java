/*
 * Carries a month label, that month's income and a list of TodayIncomeBean entries, and lets
 * Android pass them between components as a Parcel. writeToParcel writes the two strings and then
 * the typed list, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Any new field must be added at the same position in both methods, or later reads
 * pick up the wrong values.
 */
package com.evdeno.ffb.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GrandBean implements Parcelable {
    private String monthIncome;
    private String month;
    private ArrayList<TodayIncomeBean> arrayList;

    protected GrandBean(Parcel in) {
        monthIncome = in.readString();
        month = in.readString();
        // Each element is rebuilt through TodayIncomeBean.CREATOR; a null list written by
        // writeTypedList comes back as null rather than empty.
        arrayList = in.createTypedArrayList(TodayIncomeBean.CREATOR);
    }

    public GrandBean() {
    }

    public ArrayList<TodayIncomeBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<TodayIncomeBean> arrayList) {
        this.arrayList = arrayList;
    }

    public static final Creator<GrandBean> CREATOR = new Creator<GrandBean>() {
        @Override
        public GrandBean createFromParcel(Parcel in) {
            return new GrandBean(in);
        }

        @Override
        public GrandBean[] newArray(int size) {
            return new GrandBean[size];
        }
    };

    public String getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(monthIncome);
        dest.writeString(month);
        dest.writeTypedList(arrayList);
    }
}
