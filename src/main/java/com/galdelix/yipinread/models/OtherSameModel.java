/*
 * Wraps a list of novel items as a single object with no paging data, accessed through its getter
 * and setter.
 */
package com.galdelix.yipinread.models;

import java.util.ArrayList;
import java.util.List;

public class OtherSameModel {

    /**
     * Starts as an empty list, so getList returns a usable list unless null is set later.
     */
    private List<NovelsItemModel> list = new ArrayList<>();

    public OtherSameModel() {
    }

    /**
     * Keeps the caller's list reference itself rather than a copy, so later changes to that list
     * show through this object.
     */
    public OtherSameModel(List<NovelsItemModel> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "OtherSameModel{" +
                "list=" + list +
                '}';
    }

    public List<NovelsItemModel> getList() {
        return list;
    }

    public void setList(List<NovelsItemModel> list) {
        this.list = list;
    }

}
