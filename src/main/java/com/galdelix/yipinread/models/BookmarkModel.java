/*
 * Wraps a list of bookmark entries, with getter, setter and a toString that prints the whole list.
 */
package com.galdelix.yipinread.models;

import java.util.ArrayList;
import java.util.List;

public class BookmarkModel {
    /**
     * The list starts empty, so the no-argument constructor gives a non-null list, but setList or
     * the other constructor can still store null.
     */
    private List<BookmarkListModel> list = new ArrayList<>();

    @Override
    public String toString() {
        return "BookmarkModel{" +
                "list=" + list +
                '}';
    }

    public List<BookmarkListModel> getList() {
        return list;
    }

    public void setList(List<BookmarkListModel> list) {
        this.list = list;
    }

    public BookmarkModel(List<BookmarkListModel> list) {
        this.list = list;
    }

    public BookmarkModel() {
    }
}
