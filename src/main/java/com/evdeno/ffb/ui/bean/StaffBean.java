/*
 * Holds one staff member of the staff list as the server returns it: identity and phone, card and
 * bank details, an account address, a level, the operator, the creation time, a token id and two
 * further ids. Every field is text with a plain getter and setter, and none has a default, so any
 * field the reply does not fill stays null. The id, name, phone and level fields share their names
 * with EarnBean, but the two classes hold separate copies.
 */
package com.evdeno.ffb.ui.bean;

/**
 * One staff member of the staff list.
 */
public class StaffBean {

    private String id;
    private String businessName;
    private String phone;
    /**
     * Text, so leading zeros and letters survive that a number type would lose.
     */
    private String cardid;
    private String bankId;
    private String bankName;
    private String accountAddress;
    /**
     * Text as in EarnBean, so comparing two levels numerically needs parsing.
     */
    private String level;
    private String operator;
    private String createTime;
    /**
     * Only carried here; LoginManager takes its session token from ShUtils, not from this field.
     */
    private String tokenId;
    private String agentId;
    private String upId;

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

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountAddress() {
        return accountAddress;
    }

    public void setAccountAddress(String accountAddress) {
        this.accountAddress = accountAddress;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getUpId() {
        return upId;
    }

    public void setUpId(String upId) {
        this.upId = upId;
    }
}
