/*
 * Holds one row of the account history as received from the server: the balance before, the amount
 * traded and the balance after, with the operator and the times. Every field is text with a plain
 * getter and setter, and only tradeType starts with a value.
 */
package com.evdeno.ffb.ui.bean;

/**
 * One entry of the account record list (AccRecordActivity).
 */
public class AccRecordBean {

    private String id;
    private String accountId;
    /** Never null: the adapter calls equals on it and the key is optional. */
    private String tradeType = "";
    private String tradeTime;
    /**
     * The three amounts stay as strings, so any sum or comparison needs parsing first; nothing
     * here checks that before plus trade gives after.
     */
    private String beforeAccountAmt;
    private String tradeAmt;
    private String afterAccountAmt;
    private String operator;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        // A null passed in here replaces the "" default, so the never-null rule holds only as long
        // as callers pass text.
        this.tradeType = tradeType;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getBeforeAccountAmt() {
        return beforeAccountAmt;
    }

    public void setBeforeAccountAmt(String beforeAccountAmt) {
        this.beforeAccountAmt = beforeAccountAmt;
    }

    public String getTradeAmt() {
        return tradeAmt;
    }

    public void setTradeAmt(String tradeAmt) {
        this.tradeAmt = tradeAmt;
    }

    public String getAfterAccountAmt() {
        return afterAccountAmt;
    }

    public void setAfterAccountAmt(String afterAccountAmt) {
        this.afterAccountAmt = afterAccountAmt;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
