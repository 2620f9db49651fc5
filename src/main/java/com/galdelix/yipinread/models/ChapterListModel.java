/*
 * Pairs a name with a list of catalogue entries, exposed through getters and setters, with a
 * toString printing both.
 */
package com.galdelix.yipinread.models;

import java.util.ArrayList;
import java.util.List;

public class ChapterListModel {
    /**
     * Starts empty, so a default instance has a non-null list.
     */
    private List<CatalogueModel> list = new ArrayList<>();
    private String name;


    public ChapterListModel() {
    }

    /**
     * The parameter order (name, list) is the reverse of the field declaration order.
     */
    public ChapterListModel(String name, List<CatalogueModel> list) {
        this.name = name;
        this.list = list;
    }

    @Override
    public String toString() {
        return "ChapterListModel{" +
                "name='" + name + '\'' +
                ", list=" + list +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CatalogueModel> getList() {
        return list;
    }

    public void setList(List<CatalogueModel> list) {
        this.list = list;
    }
}
