/*
 * Read-only title and cover pair with no setters. It is filled only by deserialisation, and
 * toString prints both for logging.
 */
package com.galdelix.yipinread.models;

public class ChartsItemModel {
    private String title;
    private String cover;

    @Override
    public String toString() {
        return "ChartsItemModel{" +
                "title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
