/*
 * A category tag: a display title paired with its category id. Both are strings filled only by
 * deserialisation, and toString is for logging.
 */
package com.galdelix.yipinread.models;

public class CateTagModel {
    private String title;
    private String category_id;

    @Override
    public String toString() {
        return "CateTagModel{" +
                "title='" + title + '\'' +
                ", category_id='" + category_id + '\'' +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public String getCategory_id() {
        return category_id;
    }
}
