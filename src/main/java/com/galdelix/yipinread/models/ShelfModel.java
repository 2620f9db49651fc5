/*
 * Pairs a list of novel items with a PageModel for paging, giving a shelf the same shape as a
 * search result. Both parts start non-null and are replaced by whatever the constructor or setters
 * receive.
 */
package com.galdelix.yipinread.models;

import java.util.ArrayList;
import java.util.List;

public class ShelfModel {

    /**
     * Empty by default so an unfilled shelf has no items rather than null.
     */
    private List<NovelsItemModel> list = new ArrayList<>();
    private PageModel pagination= new PageModel();

    public ShelfModel() {
    }

    /**
     * Keeps both references as passed, without copying or null checks.
     */
    public ShelfModel(List<NovelsItemModel> list, PageModel pagination) {
        this.list = list;
        this.pagination = pagination;
    }

    @Override
    public String toString() {
        return "ShelfModel{" +
                "list=" + list +
                ", pagination=" + pagination +
                '}';
    }

    public List<NovelsItemModel> getList() {
        return list;
    }

    public void setList(List<NovelsItemModel> list) {
        this.list = list;
    }

    public PageModel getPagination() {
        return pagination;
    }

    public void setPagination(PageModel pagination) {
        this.pagination = pagination;
    }

}
