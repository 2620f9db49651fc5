package com.galdelix.yipinread.models;

/**
 * Pagination of a list response; has_next is false on the last page.
 */
public class PageModel {
    private boolean has_next;

    @Override
    public String toString() {
        return "PageModel{" +
                "has_next=" + has_next +
                '}';
    }

    public boolean isHas_next() {
        return has_next;
    }
}
