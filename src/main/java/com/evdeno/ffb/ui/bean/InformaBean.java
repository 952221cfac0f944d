/*
 * Holds one information article as received: title, image, source, author, column, recommend flag,
 * body, state, link, creation time and delete flag. Every field except createTime is text, and
 * none has a default.
 */
package com.evdeno.ffb.ui.bean;

/**
 * One information article.
 */
public class InformaBean {

    private String title;
    private String imgUrl;
    private String source;
    private String author;
    /**
     * Text, while CompanBean ids are ints, so matching an article to its column needs a conversion
     * first.
     */
    private String columnId;
    /**
     * Kept as the server's text; nothing here turns it into a boolean.
     */
    private String isRecommend;
    private String content;
    private String state;
    private String linkUrl;
    /** Epoch milliseconds. */
    private long createTime;
    private String deleteFlag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Returns 0 when nothing was set, which as epoch milliseconds is the epoch itself rather than
     * a missing value.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
