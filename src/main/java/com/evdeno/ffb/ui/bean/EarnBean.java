/*
 * One row of staff earnings: name, phone, level, the day and month commissions and a surrender
 * amount, all kept as text. Only monthCommission starts with a value; every other field is null
 * until its setter runs.
 */
package com.evdeno.ffb.ui.bean;

/**
 * One staff member's earnings row (MyEarnFragment).
 */
public class EarnBean {

    private String id;
    private String businessName;
    private String phone;
    private String level;
    /**
     * No default here, unlike monthCommission: this stays Java null when it is never set.
     */
    private String dayCommission;
    /**
     * Never Java null: the adapter calls equals on it and shows the text "null" (also
     * the value when the key is absent) as "0.0".
     */
    private String monthCommission = "null";
    private String surrenderAmt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDayCommission() {
        return dayCommission;
    }

    public void setDayCommission(String dayCommission) {
        this.dayCommission = dayCommission;
    }

    public String getMonthCommission() {
        return monthCommission;
    }

    public void setMonthCommission(String monthCommission) {
        // The default holds only until this runs; passing Java null here stores it as is.
        this.monthCommission = monthCommission;
    }

    public String getSurrenderAmt() {
        return surrenderAmt;
    }

    public void setSurrenderAmt(String surrenderAmt) {
        this.surrenderAmt = surrenderAmt;
    }
}
