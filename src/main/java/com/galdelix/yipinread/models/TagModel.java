package com.galdelix.yipinread.models;

/**
 * A search-history tag kept in the local database. The id is the time the tag was made.
 */
public class TagModel {
    private Long id;
    private String lable;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }
}
