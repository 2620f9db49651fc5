/*
 * Pairs one page of novel list entries with the pagination record describing that page. Both
 * fields start non-null.
 */
package com.galdelix.yipinread.models;

import java.util.ArrayList;
import java.util.List;

public class ChartsTypeModel {
    /**
     * An empty list by default, so callers can iterate without a null check unless a setter stored
     * null.
     */
    private List<NovelListModel> list = new ArrayList<>();
    /**
     * A fresh pagination object by default, so getPagination is non-null on a default instance.
     */
    private PageModel pagination = new PageModel();

    public ChartsTypeModel() {
    }

    public ChartsTypeModel(List<NovelListModel> list, PageModel pagination) {
        this.list = list;
        this.pagination = pagination;
    }

    @Override
    public String toString() {
        return "ChartsTypeModel{" +
                "list=" + list +
                ", pagination=" + pagination +
                '}';
    }

    public List<NovelListModel> getList() {
        return list;
    }

    public void setList(List<NovelListModel> list) {
        this.list = list;
    }

    public PageModel getPagination() {
        return pagination;
    }

    public void setPagination(PageModel pagination) {
        this.pagination = pagination;
    }
}
