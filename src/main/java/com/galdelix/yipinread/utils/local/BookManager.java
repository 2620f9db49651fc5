/*
 * Builds the file path for one chapter; the file is only checked, never created here.
 */
package com.galdelix.yipinread.utils.local;

import com.galdelix.yipinread.base.Constant;

import java.io.File;

/**
 * Where a downloaded chapter is kept: BOOK_CACHE_PATH/bookId/title.nb.
 */
public class BookManager {

    public static File getChapterFile(String bookId, String title) {
        // bookId is added directly after BOOK_CACHE_PATH with no separator; the title is used as
        // it is.
        return new File(Constant.BOOK_CACHE_PATH + bookId + File.separator + title + ".nb");
    }

    public static boolean isChapterCached(String bookId, String title) {
        return getChapterFile(bookId, title).exists();
    }
}
