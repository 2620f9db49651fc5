/*
 * Collects the detail data for one novel: the novel itself, the reading-history chapter, a
 * favourite flag, and two lists of related novels. Each object and list field is created eagerly,
 * so a default instance returns non-null values, while the flag defaults to false. The constructor
 * and setters store whatever they receive, including null. toString prints all five fields in
 * declaration order, nesting each nested object's own toString.
 */
package com.galdelix.yipinread.models;

import java.util.ArrayList;
import java.util.List;

public class DetailModel {
    /**
     * Created up front so getNovel is non-null on the no-argument path.
     */
    private NovelModel novel = new NovelModel();
    //章节历史记录
    private HistoryChapterModel history_chapter = new HistoryChapterModel();
    //是否已经收藏
    private boolean is_favourite;
    //同作者的其他小说
    private List<NovelsItemModel> same_author_novels = new ArrayList<>();
    //同类型的小说
    private List<NovelsItemModel> same_category_novels = new ArrayList<>();

    public DetailModel() {
    }

    /**
     * Arguments follow declaration order; the two same-typed list arguments can be swapped without
     * a compile error.
     */
    public DetailModel(NovelModel novel, HistoryChapterModel history_chapter, boolean is_favourite, List<NovelsItemModel> same_author_novels, List<NovelsItemModel> same_category_novels) {
        this.novel = novel;
        this.history_chapter = history_chapter;
        this.is_favourite = is_favourite;
        this.same_author_novels = same_author_novels;
        this.same_category_novels = same_category_novels;
    }

    @Override
    public String toString() {
        return "DetailModel{" +
                "novel=" + novel +
                ", history_chapter=" + history_chapter +
                ", is_favourite=" + is_favourite +
                ", same_author_novels=" + same_author_novels +
                ", same_category_novels=" + same_category_novels +
                '}';
    }

    public NovelModel getNovel() {
        return novel;
    }

    public void setNovel(NovelModel novel) {
        this.novel = novel;
    }

    public HistoryChapterModel getHistory_chapter() {
        return history_chapter;
    }

    /**
     * The parameter is named model rather than after the field, but it is stored the same way.
     */
    public void setHistory_chapter(HistoryChapterModel model) {
        this.history_chapter = model;
    }

    /**
     * The accessor name comes from the boolean "is" prefix added to a field that already starts
     * with is_, giving isIs_favourite.
     */
    public boolean isIs_favourite() {
        return is_favourite;
    }

    public void setIs_favourite(boolean is_favourite) {
        this.is_favourite = is_favourite;
    }

    public List<NovelsItemModel> getSame_author_novels() {
        return same_author_novels;
    }

    public void setSame_author_novels(List<NovelsItemModel> same_author_novels) {
        this.same_author_novels = same_author_novels;
    }

    public List<NovelsItemModel> getSame_category_novels() {
        return same_category_novels;
    }

    public void setSame_category_novels(List<NovelsItemModel> same_category_novels) {
        this.same_category_novels = same_category_novels;
    }
}
