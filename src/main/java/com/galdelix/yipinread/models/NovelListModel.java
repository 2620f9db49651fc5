/*
 * Read-only row for list screens. Every field arrives by deserialisation and is exposed through
 * getters. display_type and load_type stay ints so that list code can branch on them.
 */
package com.galdelix.yipinread.models;

/**
 * Row of the charts, category, history and read-over lists. display_type 1 is a novel, 2 an ad;
 * for an ad, load_type 1 opens link and 2 downloads link_android.
 */
public class NovelListModel {
    private String id;
    private String title;
    private String category_id;
    private String category_name;
    private String author;
    private String description;
    private String cover;
    /**
     * Kept as text; parse it before comparing or sorting numerically.
     */
    private String score;
    /**
     * An absent value leaves the int at 0, which is neither a novel (1) nor an ad (2).
     */
    private int display_type;
    /**
     * Also 0 when absent, which matches neither the link nor the download case.
     */
    private int load_type;
    /**
     * A separate field from description; both are plain strings with no relation enforced here.
     */
    private String desc;
    private String link;
    private String link_android;
    private String cover_small_path;

    @Override
    public String toString() {
        // Lists every field for logging.
        return "NovelListModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", category_id='" + category_id + '\'' +
                ", category_name='" + category_name + '\'' +
                ", author='" + author + '\'' +
                ", description='" + description + '\'' +
                ", cover='" + cover + '\'' +
                ", score='" + score + '\'' +
                ", display_type=" + display_type +
                ", load_type=" + load_type +
                ", desc='" + desc + '\'' +
                ", link='" + link + '\'' +
                ", link_android='" + link_android + '\'' +
                ", cover_small_path='" + cover_small_path + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public String getScore() {
        return score;
    }

    public int getDisplay_type() {
        return display_type;
    }

    public int getLoad_type() {
        return load_type;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getLink_android() {
        return link_android;
    }

    public String getCover_small_path() {
        return cover_small_path;
    }
}
