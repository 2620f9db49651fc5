package com.galdelix.yipinread.models;

/**
 * The text of one chapter, paragraphs separated by '\n'.
 */
public class ChapterInfoModel {
    private String content;

    @Override
    public String toString() {
        return "ChapterInfoModel{" +
                "content length=" + (content == null ? 0 : content.length()) +
                '}';
    }

    public String getContent() {
        return content;
    }
}
