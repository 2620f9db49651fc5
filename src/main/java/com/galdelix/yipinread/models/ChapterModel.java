/*
 * Combines one novel with a list of named chapter groups. Both fields are created eagerly, so a
 * default instance returns non-null values until a setter stores something else.
 */
package com.galdelix.yipinread.models;

import java.util.ArrayList;
import java.util.List;

public class ChapterModel {
    /**
     * The default novel and empty list keep getters non-null on the no-argument path.
     */
    private NovelModel novel = new NovelModel();
    /**
     * Each element is a named group holding its own catalogue list, which gives a two-level
     * chapter structure.
     */
    private List<ChapterListModel> chapter_list = new ArrayList<>();

    public ChapterModel() {
    }

    public ChapterModel(NovelModel novel, List<ChapterListModel> chapter_list) {
        this.novel = novel;
        this.chapter_list = chapter_list;
    }

    @Override
    public String toString() {
        return "ChapterModel{" +
                "novel=" + novel +
                ", chapter_list=" + chapter_list +
                '}';
    }

    public NovelModel getNovel() {
        return novel;
    }

    public void setNovel(NovelModel novel) {
        this.novel = novel;
    }

    public List<ChapterListModel> getChapter_list() {
        return chapter_list;
    }

    public void setChapter_list(List<ChapterListModel> chapter_list) {
        this.chapter_list = chapter_list;
    }
}
