/*
 * Read-only row of five strings with no setters or constructor. It is filled only by
 * deserialisation, and any absent field stays null.
 */
package com.galdelix.yipinread.models;

/**
 * List row of StatusListRecyclerAdapter. The author field is spelled "auther".
 */
public class CartonnListModel {
    private String title;
    private String image;
    private String update_time;
    private String desc;
    private String auther;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuther() {
        return auther;
    }
}
