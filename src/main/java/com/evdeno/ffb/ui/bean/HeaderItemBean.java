/*
 * Plain mutable holder for one product record: ids, product and company names, a commission ratio,
 * sale, QR and image URLs, share texts, state and timing values, plus an isShow flag. It has no
 * logic, and each accessor stores or returns its field unchanged. Only commissionRatio is numeric
 * and only isShow is boolean; every other field is a String kept exactly as set, and it stays null
 * until a setter is called.
 */
package com.evdeno.ffb.ui.bean;

/**
 * No equals or hashCode is defined, so two instances with identical fields are still unequal, and
 * collections compare them by identity.
 */
public class HeaderItemBean {

    private String outProductId;
    private String productName;
    private String companyName;
    /**
     * Defaults to 0.0 when never set, which cannot be told apart from a real zero ratio.
     */
    private double commissionRatio;
    private String saleUrl;
    private String featureId;
    private String ageRange;
    private String sortNum;
    private String qrUrl;
    private String shareTitle;
    private String shareSubhead;
    private String state;
    private String operator;
    private String typeId;
    private String companyId;
    private String hesitationPeriod;
    /**
     * This is a String here, unlike TodayIncomeBean's createTime, which is a long, so values
     * cannot move between the two beans without conversion.
     */
    private String createTime;
    private String deleteFlag;
    private String plmatSource;
    private String premium;
    private String productImage;

    /**
     * Defaults to false on a new instance.
     */
    private boolean isShow;


    public double getCommissionRatio() {
        return commissionRatio;
    }

    /**
     * No range check is made, so negative values, values above 1 and NaN are all stored as given.
     */
    public void setCommissionRatio(double commissionRatio) {
        this.commissionRatio = commissionRatio;
    }

    public String getSortNum() {
        return sortNum;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOutProductId() {
        return outProductId;
    }

    public void setOutProductId(String outProductId) {
        this.outProductId = outProductId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getSaleUrl() {
        return saleUrl;
    }

    public void setSaleUrl(String saleUrl) {
        this.saleUrl = saleUrl;
    }

    public String getHesitationPeriod() {
        return hesitationPeriod;
    }

    public void setHesitationPeriod(String hesitationPeriod) {
        this.hesitationPeriod = hesitationPeriod;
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

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getPlmatSource() {
        return plmatSource;
    }

    public void setPlmatSource(String plmatSource) {
        this.plmatSource = plmatSource;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubhead() {
        return shareSubhead;
    }

    public void setShareSubhead(String shareSubhead) {
        this.shareSubhead = shareSubhead;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    /**
     * Because the accessors are named isShow() and setShow(), JavaBeans-style introspection sees a
     * property called "show", not "isShow".
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
