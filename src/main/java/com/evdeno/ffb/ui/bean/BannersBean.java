/*
 * Holds one banner as received: an int id, the image url, the link, a block value, a sort number
 * and a delete flag, each with a plain getter and setter and no defaults.
 */
package com.evdeno.ffb.ui.bean;

/**
 * One advertising banner; link is opened when it is tapped.
 */
public class BannersBean {

    private int id;
    private String url;
    private String link;
    private String block;
    /**
     * Text, so "10" sorts before "9" unless it is parsed first.
     */
    private String sortNum;
    private String deleteFlag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getSortNum() {
        return sortNum;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
