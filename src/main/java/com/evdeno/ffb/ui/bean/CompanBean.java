package com.evdeno.ffb.ui.bean;

/**
 * An id and a name: an insurance company or an information column.
 */
public class CompanBean {

    private int id;
    private String name;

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
}
