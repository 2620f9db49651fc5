/*
 * Holds one banner entry. It carries the same ad-style fields as the advertisement model (id,
 * category, type codes, covers, description, three links) plus a title, a relation type and value,
 * a single cover and a display type. All state sits in private fields reached only through getter
 * and setter pairs, and toString prints each field. There is no validation or derived value, so
 * whatever the constructor or setters receive is what the getters return. The no-argument
 * constructor leaves the strings null and the ints at 0.
 */
package com.galdelix.yipinread.models;

/**
 * Unlike the advertisement model, title here comes first, and the class is separate rather than
 * shared, so the two must be edited independently.
 */
public class BannerModel {
    private String title;
    /**
     * relation_type is a String, while the other type codes in this class (load_type, show_type,
     * display_type) are ints.
     */
    private String relation_type;
    private String relation_val;
    /**
     * cover is stored alongside cover_big_path and cover_small_path; nothing here picks one over
     * another.
     */
    private String cover;
    /**
     * The numeric fields default to 0 under the no-argument constructor, so an unset id reads as
     * 0, not null.
     */
    private int id;
    private int category_id;
    private int load_type;
    private int show_type;
    private String cover_big_path;
    private String cover_small_path;
    private String desc;
    private String link;
    private String link_android;
    private String link_ios;
    /**
     * display_type is declared last and is the only field not present in the advertisement model
     * apart from the four leading string fields.
     */
    private int display_type;

    @Override
    public String toString() {
        // Fields print in declaration order; string values are single-quoted and ints are bare.
        return "BannerModel{" +
                "title='" + title + '\'' +
                ", relation_type='" + relation_type + '\'' +
                ", relation_val='" + relation_val + '\'' +
                ", cover='" + cover + '\'' +
                ", id=" + id +
                ", category_id=" + category_id +
                ", load_type=" + load_type +
                ", show_type=" + show_type +
                ", cover_big_path='" + cover_big_path + '\'' +
                ", cover_small_path='" + cover_small_path + '\'' +
                ", desc='" + desc + '\'' +
                ", link='" + link + '\'' +
                ", link_android='" + link_android + '\'' +
                ", link_ios='" + link_ios + '\'' +
                ", display_type=" + display_type +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(String relation_type) {
        this.relation_type = relation_type;
    }

    public String getRelation_val() {
        return relation_val;
    }

    public void setRelation_val(String relation_val) {
        this.relation_val = relation_val;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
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

    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }

    /**
     * Takes all fifteen fields in declaration order, so it must be updated whenever a field is
     * added, removed or reordered.
     */
    public BannerModel(String title, String relation_type, String relation_val, String cover, int id, int category_id, int load_type, int show_type, String cover_big_path, String cover_small_path, String desc, String link, String link_android, String link_ios, int display_type) {
        this.title = title;
        this.relation_type = relation_type;
        this.relation_val = relation_val;
        this.cover = cover;
        this.id = id;
        this.category_id = category_id;
        this.load_type = load_type;
        this.show_type = show_type;
        this.cover_big_path = cover_big_path;
        this.cover_small_path = cover_small_path;
        this.desc = desc;
        this.link = link;
        this.link_android = link_android;
        this.link_ios = link_ios;
        this.display_type = display_type;
    }

    /**
     * Leaves every field at its default for setter-based filling.
     */
    public BannerModel() {
    }
}
