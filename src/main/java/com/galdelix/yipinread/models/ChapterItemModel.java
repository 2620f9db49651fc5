package com.galdelix.yipinread.models;

/**
 * One chapter of the flattened catalogue, built on the client. group is the volume name and
 * group_id its index as text; chapter is the title, which is also the cache key of its text.
 */
public class ChapterItemModel {
    private String bookId;
    private String group;
    private String group_id;
    private String chapter;
    private String chapter_id;
    private long start;
    private long end;
    private String link;
    private boolean unreadble;

    public ChapterItemModel(String bookId, String group, String group_id, String chapter, String chapter_id,
                            long start, long end, String link, boolean unreadble) {
        this.bookId = bookId;
        this.group = group;
        this.group_id = group_id;
        this.chapter = chapter;
        this.chapter_id = chapter_id;
        this.start = start;
        this.end = end;
        this.link = link;
        this.unreadble = unreadble;
    }

    @Override
    public String toString() {
        return "ChapterItemModel{" +
                "bookId='" + bookId + '\'' +
                ", group='" + group + '\'' +
                ", group_id='" + group_id + '\'' +
                ", chapter='" + chapter + '\'' +
                ", chapter_id='" + chapter_id + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", link='" + link + '\'' +
                ", unreadble=" + unreadble +
                '}';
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
