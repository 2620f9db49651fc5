/*
 * Bookmark row data. Values parsed from the response have getters only. desc, checked and
 * showChecked have setters, so list code can add a description, track a per-row selection and
 * choose whether its check mark is shown.
 */
package com.galdelix.yipinread.models;

/**
 * One bookmark. page is one-based text. desc, checked and showChecked are set on the client only.
 */
public class BookmarkListModel {
    private String id;
    private String title;
    private String created_at;
    private String desc;
    /**
     * Held as text and counted from one. Page "1" is the first page, so subtract 1 for a
     * zero-based index after parsing.
     */
    private String page;
    private String chapter_id;
    /**
     * Defaults to false, so a new row starts unselected and with its check mark hidden.
     */
    private boolean checked;
    private boolean showChecked;

    @Override
    public String toString() {
        // Prints the client-side fields too, which helps when logging selection state.
        return "BookmarkListModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", created_at='" + created_at + '\'' +
                ", desc='" + desc + '\'' +
                ", page='" + page + '\'' +
                ", chapter_id='" + chapter_id + '\'' +
                ", checked=" + checked +
                ", showChecked=" + showChecked +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPage() {
        return page;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShowChecked() {
        return showChecked;
    }

    public void setShowChecked(boolean showChecked) {
        this.showChecked = showChecked;
    }
}
