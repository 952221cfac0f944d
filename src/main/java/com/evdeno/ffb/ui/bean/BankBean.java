/*
 * Carries one bank entry of the bank list reply: its name, image and icon strings, service phone,
 * code, order number, delete flag and info text, all with plain accessors. No field has a default,
 * so each one stays null until its setter runs.
 */
package com.evdeno.ffb.ui.bean;

/**
 * One bank the user can bind a card of. type holds the server's bank id.
 */
public class BankBean {

    private String imgUrl;
    private String type;
    private String name;
    private String iconUrl;
    /**
     * Held as text: compared as strings, "10" comes before "9", so ordering by it numerically
     * needs parsing.
     */
    private String orderNum;
    private String serviceTel;
    private String code;
    /**
     * Only carried here; nothing in this class acts on the flag.
     */
    private String deleteFlag;
    private String info;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * Whatever the list reply puts under type is stored as is, with no check.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
