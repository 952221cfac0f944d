/*
 * Holds one order of the order lists: product id, name and image, the premium, the trade time and
 * the trade type, all as text. Only tradeType starts with a value; the rest are null until set.
 */
package com.evdeno.ffb.ui.bean;

/**
 * One order of the order lists.
 */
public class OrderBean {

    private String productId;
    private String productName;
    private String productImage;
    /**
     * Text as sent, so any total over several orders needs parsing first.
     */
    private String premium;
    private String tradeTime;
    /** Never null: the adapter calls equals on it and the key is optional. */
    private String tradeType = "";

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        // A null passed in here replaces the "" default, so callers must pass text to keep it
        // non-null.
        this.tradeType = tradeType;
    }
}
