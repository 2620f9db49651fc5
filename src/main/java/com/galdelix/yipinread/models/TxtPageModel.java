/*
 * Holds one page of text: position, title, lines, and title line count.
 */
package com.galdelix.yipinread.models;

import java.util.List;

public class TxtPageModel {

    private int position;
    private String title;
    private List<String> lines; //记录每页内容
    private int titleLines; //记录章节名占多少行
}
