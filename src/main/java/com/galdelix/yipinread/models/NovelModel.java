/*
 * Holds a novel's server fields plus three client-side fields, and passes between screens as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same sixteen strings and one
 * byte, in the same order. CREATOR lets the platform rebuild instances from that stream. Because
 * bookChapters is not written, a copy that comes through a Parcel starts with an empty chapter
 * list of its own.
 */
package com.galdelix.yipinread.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A novel. score is on a 10-point scale, finish "1" serial or "2" finished. bookChapters, lastRead
 * and isUpdate are client-side; bookChapters is not parcelled.
 */
public class NovelModel implements Parcelable {
    private String id;
    private String title;
    private String author;
    private String category_id;
    private String category_name;
    private String description;
    private String cover;
    private String image;
    private String score;
    private String finish;
    private String last_chapter_id;
    private String last_chapter_title;
    private String last_chapter_created_at;
    private String updated_at;
    private String share_url;
    /**
     * Starts empty for every constructor, including the Parcel one. setBookChapters replaces the
     * reference, so null is possible after such a call.
     */
    private List<ChapterItemModel> bookChapters = new ArrayList<>();
    /**
     * Set through setLastRead and carried across the Parcel.
     */
    private String lastRead;
    /**
     * Has no setter; only deserialisation or the Parcel constructor sets it.
     */
    private boolean isUpdate;

    /**
     * Leaves every string null and bookChapters empty.
     */
    public NovelModel() {
    }

    /**
     * Reads must follow the exact order of writeToParcel. Parcel values are positional, so any
     * change of order would put values into the wrong fields.
     */
    protected NovelModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        author = in.readString();
        category_id = in.readString();
        category_name = in.readString();
        description = in.readString();
        cover = in.readString();
        image = in.readString();
        score = in.readString();
        finish = in.readString();
        last_chapter_id = in.readString();
        last_chapter_title = in.readString();
        last_chapter_created_at = in.readString();
        updated_at = in.readString();
        share_url = in.readString();
        lastRead = in.readString();
        // Any non-zero byte reads as true.
        isUpdate = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must also be read at the same position in the Parcel constructor.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeString(description);
        dest.writeString(cover);
        dest.writeString(image);
        dest.writeString(score);
        dest.writeString(finish);
        dest.writeString(last_chapter_id);
        dest.writeString(last_chapter_title);
        dest.writeString(last_chapter_created_at);
        dest.writeString(updated_at);
        dest.writeString(share_url);
        dest.writeString(lastRead);
        // The boolean travels as a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isUpdate ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires a public static final field with exactly the name CREATOR.
     */
    public static final Creator<NovelModel> CREATOR = new Creator<NovelModel>() {
        @Override
        public NovelModel createFromParcel(Parcel in) {
            return new NovelModel(in);
        }

        @Override
        public NovelModel[] newArray(int size) {
            // Lets the platform build arrays of this type when unparcelling.
            return new NovelModel[size];
        }
    };

    @Override
    public String toString() {
        // Prints the chapter count instead of every chapter, to keep log lines short.
        return "NovelModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", category_id='" + category_id + '\'' +
                ", category_name='" + category_name + '\'' +
                ", description='" + description + '\'' +
                ", cover='" + cover + '\'' +
                ", image='" + image + '\'' +
                ", score='" + score + '\'' +
                ", finish='" + finish + '\'' +
                ", last_chapter_id='" + last_chapter_id + '\'' +
                ", last_chapter_title='" + last_chapter_title + '\'' +
                ", last_chapter_created_at='" + last_chapter_created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", share_url='" + share_url + '\'' +
                ", bookChapters=" + bookChapters.size() +
                ", lastRead='" + lastRead + '\'' +
                ", isUpdate=" + isUpdate +
                '}';
    }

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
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

    public String getImage() {
        return image;
    }

    /**
     * Text on a 10-point scale; parse it before doing any arithmetic.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFinish() {
        return finish;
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

    public String getLast_chapter_created_at() {
        return last_chapter_created_at;
    }

    public void setLast_chapter_created_at(String last_chapter_created_at) {
        this.last_chapter_created_at = last_chapter_created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Returns the live list, so callers that add or remove chapters change this model directly.
     */
    public List<ChapterItemModel> getBookChapters() {
        return bookChapters;
    }

    /**
     * Keeps the given reference rather than a copy.
     */
    public void setBookChapters(List<ChapterItemModel> bookChapters) {
        this.bookChapters = bookChapters;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    /**
     * Read-only here; it reflects whatever deserialisation or the Parcel gave.
     */
    public boolean isUpdate() {
        return isUpdate;
    }
}
