package com.galdelix.yipinread.views.page;

import java.util.List;

/**
 * One page of a chapter: its lines, the first titleLines of which are the chapter title.
 */
public class TxtPage {
    public int position;
    public String title;
    public List<String> lines;
    public int titleLines;
}
