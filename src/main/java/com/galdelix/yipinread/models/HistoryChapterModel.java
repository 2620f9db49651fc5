/*
 * Stores a reading position as a String id, a String page and an int pos, and can pass through an
 * Android Parcel. writeToParcel writes the three fields in the order id, page, pos, and the Parcel
 * constructor reads them back in that same order through CREATOR. Changing the order in one place
 * without the other mixes up the values. toString prints all three, quoting pos even though it is
 * an int.
 */
package com.galdelix.yipinread.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable lets instances travel in Intents and Bundles through the static CREATOR.
 */
public class HistoryChapterModel implements Parcelable {
    private String id;
    private String page;
    /**
     * pos is an int and defaults to 0, while id and page default to null.
     */
    private int pos;

    /**
     * Reads must mirror writeToParcel exactly: string, string, int.
     */
    protected HistoryChapterModel(Parcel in) {
        id = in.readString();
        page = in.readString();
        pos = in.readInt();
    }

    @Override
    public String toString() {
        return "HistoryChapterModel{" +
                "id='" + id + '\'' +
                ", page='" + page + '\'' +
                ", pos='" + pos + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public HistoryChapterModel(String id, String page, int pos) {
        this.id = id;
        this.page = page;
        this.pos = pos;
    }

    public HistoryChapterModel() {
    }

    /**
     * Android locates this static field by name when rebuilding instances from a Parcel; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<HistoryChapterModel> CREATOR = new Creator<HistoryChapterModel>() {
        @Override
        public HistoryChapterModel createFromParcel(Parcel in) {
            return new HistoryChapterModel(in);
        }

        @Override
        public HistoryChapterModel[] newArray(int size) {
            return new HistoryChapterModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is what the Parcel constructor depends on.
        dest.writeString(id);
        dest.writeString(page);
        dest.writeInt(pos);
    }
}
