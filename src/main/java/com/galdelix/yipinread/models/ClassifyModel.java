package com.galdelix.yipinread.models;

/**
 * One category. The id is text, because ClassifyActivity reads it with getStringExtra.
 */
public class ClassifyModel {
    private String id;
    private String title;
    private String cover;

    @Override
    public String toString() {
        return "ClassifyModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
