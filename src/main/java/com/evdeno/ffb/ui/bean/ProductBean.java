/*
 * Holds one product as received: its name and image, the sale page, a title and subhead, plus the
 * share url, share image path and qr url that sharing needs. Every field is a string with a plain
 * getter and setter, and none has a default.
 */
package com.evdeno.ffb.ui.bean;

/**
 * One product of the product lists, with what sharing it needs.
 */
public class ProductBean {

    private String productName;
    private String productImage;
    private String saleUrl;
    private String title;
    private String subhead;
    private String shareUrl;
    /**
     * A path rather than a url, unlike the image fields; the class does not check that anything
     * exists there.
     */
    private String shareImagePath;
    /**
     * Kept apart from shareUrl and saleUrl; this class does not derive any one of the three from
     * another.
     */
    private String qrUrl;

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

    public String getSaleUrl() {
        return saleUrl;
    }

    public void setSaleUrl(String saleUrl) {
        this.saleUrl = saleUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImagePath() {
        return shareImagePath;
    }

    public void setShareImagePath(String shareImagePath) {
        this.shareImagePath = shareImagePath;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }
}
