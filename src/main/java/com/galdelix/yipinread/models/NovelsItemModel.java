/*
 * Holds one novel's listing data, mostly as unparsed strings, plus a boolean flag, a share link
 * and an image. Fields are filled either through the full constructor or through the no-argument
 * constructor followed by setters. Identity is defined by id alone: equals and hashCode both read
 * only that field, so lists and sets treat two items with the same id as one book even when their
 * other fields differ.
 */
package com.galdelix.yipinread.models;

public class NovelsItemModel {

    /**
     * Sole key used by equals and hashCode; every other field is ignored when comparing items.
     */
    private String id;
    private String title;
    private String category_name;
    private String author;
    private String description;
    private String cover;
    /**
     * Kept as a string exactly as supplied; nothing here parses or range-checks it.
     */
    private String score;
    private String last_chapter_id;
    private String last_chapter_title;
    private String updated_at;
    private String last_chapter_created_at;

    @Override
    public String toString() {
        // Joins all fourteen fields for logging: string fields are wrapped in single quotes, while
        // the flag, share_url and image are printed bare.
        return "BooksItemModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", category_name='" + category_name + '\'' +
                ", author='" + author + '\'' +
                ", description='" + description + '\'' +
                ", cover='" + cover + '\'' +
                ", score='" + score + '\'' +
                ", last_chapter_id='" + last_chapter_id + '\'' +
                ", last_chapter_title='" + last_chapter_title + '\'' +
                ", last_chapter_created_at='" + last_chapter_created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", isUpdata=" + isUpdata +
                ", share_url=" + share_url +
                ", image=" + image +
                '}';
    }

    /**
     * Declared after toString but still a normal instance field, readable and writable through two
     * accessor pairs below.
     */
    private boolean isUpdata;
    private String share_url;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLast_chapter_id() {
        return last_chapter_id;
    }

    public void setLast_chapter_id(String last_chapter_id) {
        this.last_chapter_id = last_chapter_id;
    }

    public String getLast_chapter_title() {
        return last_chapter_title;
    }

    public void setLast_chapter_title(String last_chapter_title) {
        this.last_chapter_title = last_chapter_title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getLast_chapter_created_at() {
        return last_chapter_created_at;
    }

    public void setLast_chapter_created_at(String last_chapter_created_at) {
        this.last_chapter_created_at = last_chapter_created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Same field as getIsUpdata, so code using either getter naming style reads the same value.
     */
    public boolean isUpdata() {
        return isUpdata;
    }

    public void setUpdata(boolean updata) {
        isUpdata = updata;
    }

    public boolean getIsUpdata() {
        return isUpdata;
    }

    /**
     * Writes the same field as setUpdata; the last call to either one wins.
     */
    public void setIsUpdata(boolean updata) {
        isUpdata = updata;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Parameter order matters: updated_at comes before last_chapter_created_at here, the reverse
     * of their order in toString, so swapping the two arguments silently swaps the timestamps.
     */
    public NovelsItemModel(String id, String title, String category_name, String author, String description, String cover, String score, String last_chapter_id,
                          String last_chapter_title, String updated_at ,String last_chapter_created_at, boolean isUpdata, String share_url, String image) {
        this.id = id;
        this.title = title;
        this.category_name = category_name;
        this.author = author;
        this.description = description;
        this.cover = cover;
        this.score = score;
        this.last_chapter_id = last_chapter_id;
        this.last_chapter_title = last_chapter_title;
        this.updated_at = updated_at;
        this.last_chapter_created_at = last_chapter_created_at;
        this.isUpdata = isUpdata;
        this.share_url = share_url;
        this.image = image;
    }

    /**
     * Leaves every string null and the flag false until setters fill them.
     */
    public NovelsItemModel() {
    }

    @Override
    public boolean equals(Object object) {
        // Two items are equal when their ids match, for example id "7" with different titles; any
        // other kind of object falls back to Object identity.
        if (object instanceof NovelsItemModel){
            NovelsItemModel item = (NovelsItemModel)object;
            return id.equals(item.id);
        }else{
            return super.equals(object);
        }
    }

    /** Matches equals: items with the same id hash alike. */
    @Override
    public int hashCode() {
        // A null id gives hash 0, so hashing never calls a method on null.
        return id == null ? 0 : id.hashCode();
    }
}
