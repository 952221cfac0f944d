/*
 * Holds one feature entry as the server describes it: an int id, a name, banner and icon strings,
 * a sort number and a banner link, each with a plain getter and setter.
 */
package com.evdeno.ffb.ui.bean;

/**
 * One product feature entry shown as an icon on the home page.
 */
public class AddViewBean {

    private int id;
    private String name;
    private String banner;
    private String icon;
    /**
     * Text, not a number: compared as strings, "10" sorts before "9", so numeric order needs
     * parsing.
     */
    private String sortNum;
    private String bannerLink;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSortNum() {
        return sortNum;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    public void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
    }
}
