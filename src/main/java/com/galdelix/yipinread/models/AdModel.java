/*
 * Holds one advertisement record: an id, a category id, a title, two integer type codes, two cover
 * paths, a description and three link strings. Every field is private and is read or written only
 * through its getter and setter pair. toString prints all fields, and there is no other logic. The
 * no-argument constructor leaves the ints at 0 and the strings null until setters fill them.
 */
package com.galdelix.yipinread.models;

/**
 * Field names keep their underscores, and each accessor copies them exactly (getCategory_id,
 * setCover_big_path), so renaming a field means renaming its pair as well.
 */
public class AdModel {
    private int id;
    private int category_id;
    private String title;
    /**
     * load_type and show_type are plain ints with no range check here, so any value passed to the
     * setter or the constructor is stored as given.
     */
    private int load_type;
    private int show_type;
    private String cover_big_path;
    private String cover_small_path;
    private String desc;
    /**
     * Three separate link strings are kept, and this class never falls back from one to another,
     * so an unset platform link stays null.
     */
    private String link;
    private String link_android;
    private String link_ios;

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are not; a null string prints as 'null'
        // inside the quotes.
        return "AdModel{" +
                "id=" + id +
                ", category_id=" + category_id +
                ", title='" + title + '\'' +
                ", load_type=" + load_type +
                ", show_type=" + show_type +
                ", cover_big_path='" + cover_big_path + '\'' +
                ", cover_small_path='" + cover_small_path + '\'' +
                ", desc='" + desc + '\'' +
                ", link='" + link + '\'' +
                ", link_android='" + link_android + '\'' +
                ", link_ios='" + link_ios + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLoad_type() {
        return load_type;
    }

    public void setLoad_type(int load_type) {
        this.load_type = load_type;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getCover_big_path() {
        return cover_big_path;
    }

    public void setCover_big_path(String cover_big_path) {
        this.cover_big_path = cover_big_path;
    }

    public String getCover_small_path() {
        return cover_small_path;
    }

    public void setCover_small_path(String cover_small_path) {
        this.cover_small_path = cover_small_path;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink_android() {
        return link_android;
    }

    public void setLink_android(String link_android) {
        this.link_android = link_android;
    }

    public String getLink_ios() {
        return link_ios;
    }

    public void setLink_ios(String link_ios) {
        this.link_ios = link_ios;
    }

    /**
     * Arguments are assigned in field-declaration order, starting with id, category_id, title,
     * then load_type and show_type.
     */
    public AdModel(int id, int category_id, String title, int load_type, int show_type, String cover_big_path, String cover_small_path, String desc, String link, String link_android, String link_ios) {
        this.id = id;
        this.category_id = category_id;
        this.title = title;
        this.load_type = load_type;
        this.show_type = show_type;
        this.cover_big_path = cover_big_path;
        this.cover_small_path = cover_small_path;
        this.desc = desc;
        this.link = link;
        this.link_android = link_android;
        this.link_ios = link_ios;
    }

    /**
     * Leaves every field at its Java default so that callers can populate the object through
     * setters.
     */
    public AdModel() {
    }
}
