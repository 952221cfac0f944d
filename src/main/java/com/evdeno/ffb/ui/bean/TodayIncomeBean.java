/*
 * Holds one income entry and makes it Parcelable so that GrandBean can carry lists of these
 * entries. The entry has a product name, income and commission strings, an order id, a creation
 * time stored as a long, an int and a display flag. writeToParcel and the Parcel constructor must
 * keep the same order: the int, then the flag byte, the long and the four strings. A mismatch
 * shifts every later read onto the wrong field.
 */
package com.evdeno.ffb.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TodayIncomeBean implements Parcelable {
    /**
     * Defaults to 0 when unset, and travels as a full 8-byte long through writeLong and readLong.
     */
    private long createTime;
    private String productName;
    private String employeeIncome;
    private String orderId;
    private String commissionPercent;
    private int anInt;
    private boolean isShow;

    protected TodayIncomeBean(Parcel in) {
        anInt = in.readInt();
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        isShow = in.readByte() != 0;
        createTime = in.readLong();
        productName = in.readString();
        employeeIncome = in.readString();
        orderId = in.readString();
        commissionPercent = in.readString();
    }

    public TodayIncomeBean() {
    }


    /**
     * Android's unmarshalling, including GrandBean's createTypedArrayList, builds each entry
     * through this CREATOR.
     */
    public static final Creator<TodayIncomeBean> CREATOR = new Creator<TodayIncomeBean>() {
        @Override
        public TodayIncomeBean createFromParcel(Parcel in) {
            return new TodayIncomeBean(in);
        }

        @Override
        public TodayIncomeBean[] newArray(int size) {
            // Allocates only a null-filled array of the requested size; the elements themselves
            // come from createFromParcel.
            return new TodayIncomeBean[size];
        }
    };

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getEmployeeIncome() {
        return employeeIncome;
    }

    public void setEmployeeIncome(String employeeIncome) {
        this.employeeIncome = employeeIncome;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCommissionPercent() {
        return commissionPercent;
    }

    public void setCommissionPercent(String commissionPercent) {
        this.commissionPercent = commissionPercent;
    }

    public int getAnInt() {
        return anInt;
    }

    public void setAnInt(int anInt) {
        this.anInt = anInt;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(anInt);
        // The cast is required because the 1 : 0 conditional yields an int while writeByte takes a
        // byte.
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeLong(createTime);
        dest.writeString(productName);
        dest.writeString(employeeIncome);
        dest.writeString(orderId);
        dest.writeString(commissionPercent);
    }
}
