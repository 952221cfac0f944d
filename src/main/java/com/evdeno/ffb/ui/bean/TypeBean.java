package com.evdeno.ffb.ui.bean;

/**
 * One product type; each gets its own page on the home screen.
 */
public class TypeBean {

    private int id;
    private String name;
    private String sortNum;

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

    public String getSortNum() {
        return sortNum;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }
}
