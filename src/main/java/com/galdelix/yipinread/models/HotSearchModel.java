/*
 * Holds a list of hot search strings. The list starts empty rather than null, and getList returns
 * that same list, not a copy.
 */
package com.galdelix.yipinread.models;

import java.util.ArrayList;
import java.util.List;

public class HotSearchModel {
    private List<String> list = new ArrayList<>();

    @Override
    public String toString() {
        return "HotSearchModel{" +
                "list=" + list +
                '}';
    }

    public List<String> getList() {
        return list;
    }
}
