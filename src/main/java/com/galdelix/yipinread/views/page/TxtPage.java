package com.galdelix.yipinread.views.page;

import java.util.List;

/**
 * One page of a chapter: its lines, the first titleLines of which are the chapter title.
 */
public class TxtPage {
    public List<String> lines;
    public int titleLines;
}
