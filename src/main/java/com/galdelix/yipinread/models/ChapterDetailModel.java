/*
 * Holds one chapter's info together with the ids of the chapters before and after it. The chapter
 * object is created eagerly, so a default instance returns a non-null chapter. The neighbour ids
 * stay null until set. toString nests the chapter's own toString.
 */
package com.galdelix.yipinread.models;

public class ChapterDetailModel {
    /**
     * Created up front so getChapter is non-null on a default instance; setChapter or the full
     * constructor can replace it with null.
     */
    private ChapterInfoModel chapter = new ChapterInfoModel();
    /**
     * The neighbour chapter ids are Strings and stay null when no value is supplied.
     */
    private String pre_chapter_id;
    private String next_chapter_id;

    public ChapterDetailModel() {
    }

    /**
     * Stores the three arguments as given, including nulls.
     */
    public ChapterDetailModel(ChapterInfoModel chapter, String pre_chapter_id, String next_chapter_id) {
        this.chapter = chapter;
        this.pre_chapter_id = pre_chapter_id;
        this.next_chapter_id = next_chapter_id;
    }

    @Override
    public String toString() {
        return "ChapterDetailModel{" +
                "chapter=" + chapter +
                ", pre_chapter_id='" + pre_chapter_id + '\'' +
                ", next_chapter_id='" + next_chapter_id + '\'' +
                '}';
    }

    public ChapterInfoModel getChapter() {
        return chapter;
    }

    public void setChapter(ChapterInfoModel chapter) {
        this.chapter = chapter;
    }

    public String getPre_chapter_id() {
        return pre_chapter_id;
    }

    public void setPre_chapter_id(String pre_chapter_id) {
        this.pre_chapter_id = pre_chapter_id;
    }

    public String getNext_chapter_id() {
        return next_chapter_id;
    }

    public void setNext_chapter_id(String next_chapter_id) {
        this.next_chapter_id = next_chapter_id;
    }
}
