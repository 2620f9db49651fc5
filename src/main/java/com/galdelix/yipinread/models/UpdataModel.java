/*
 * Describes an update record: title, version, a file URL, a jump URL, a timestamp and an integer
 * force_update value. It has no no-argument constructor, so every instance is built with all six
 * values at once, while setters can still change fields afterwards.
 */
package com.galdelix.yipinread.models;

public class UpdataModel {

    private String title;
    private String version;
    private String file_url;
    private String jump_url;
    private String updated_at;
    /**
     * Stored as an int; nothing in this class gives meaning to particular values.
     */
    private int force_update;

    @Override
    public String toString() {
        // Quotes each string field but prints force_update as a bare number.
        return "UpdataModel{" +
                "title='" + title + '\'' +
                ", version='" + version + '\'' +
                ", file_url='" + file_url + '\'' +
                ", jump_url='" + jump_url + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", force_update=" + force_update +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getForce_update() {
        return force_update;
    }

    public void setForce_update(int force_update) {
        this.force_update = force_update;
    }

    /**
     * The only constructor, so any code creating an update record must supply all six values in
     * this order.
     */
    public UpdataModel(String title, String version, String file_url, String jump_url, String updated_at, int force_update) {
        this.title = title;
        this.version = version;
        this.file_url = file_url;
        this.jump_url = jump_url;
        this.updated_at = updated_at;
        this.force_update = force_update;
    }

}
