package com.galdelix.yipinread.models;

/**
 * A catalogue chapter built on the client: group is the volume, group_id its index; chapter is the
 * title and the cache key of its text. The last four constructor values are not kept.
 */
public class ChapterItemModel {
    private String bookId;
    private String group;
    private String group_id;
    private String chapter;
    private String chapter_id;

    public ChapterItemModel(String bookId, String group, String group_id, String chapter, String chapter_id,
                            long start, long end, String link, boolean unreadble) {
        this.bookId = bookId;
        this.group = group;
        this.group_id = group_id;
        this.chapter = chapter;
        this.chapter_id = chapter_id;
    }

    public String getBookId() {
        return bookId;
    }

    public String getGroup() {
        return group;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getChapter_id() {
        return chapter_id;
    }
}
