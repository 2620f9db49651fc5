/*
 * Callbacks for a view that loads chapter lists, changes favourites, records chapter history,
 * adds, deletes and lists bookmarks, and fetches ad details. Each request has a success method
 * that takes a BaseModel and a failure method that takes a code and message.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.BookmarkModel;
import com.galdelix.yipinread.models.ChapterModel;

public interface ChapterDetailView extends IBaseView {
    void getChapterListSuccess(BaseModel<ChapterModel> model);
    void getChapterListFailed(int code,String message);

    void setIsFavouriteSuccess(BaseModel<String> model);
    void setIsFavouriteFailed(int code,String message);

    void addChapterHistorySuccess(BaseModel<String> model);
    void addChapterHistoryFailed(int code,String message);

    void deleteBookmarkSuccess(BaseModel<String> model);
    void deleteBookmarkFailed(int code,String message);

    void setBookmarkSuccess(BaseModel<String> model);
    void setBookmarkFailed(int code,String message);

    void getBookmarkListSuccess(BaseModel<BookmarkModel> model);
    void getBookmarkListFailed(int code,String message);

    void getAdDetailSuccess(BaseModel<AdModel> model);
    void getAdDetailFailed(int code,String message);

    /**
     * errorChapter and finishChapter carry no result or error data, unlike the request pairs
     * above.
     */
    void errorChapter();
    void finishChapter();
}
