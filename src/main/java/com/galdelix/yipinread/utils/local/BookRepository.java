/*
 * Keeps chapter text as UTF-8 files at BookManager's paths, one per book id and title, and stores
 * reading records, chapter lists and collected books in Hawk under keys built from the book id.
 * Chapter files are read and written on the caller's thread. The list and book saves run on new
 * threads.
 */
package com.galdelix.yipinread.utils.local;

import com.galdelix.yipinread.models.ChapterItemModel;
import com.galdelix.yipinread.models.NovelModel;
import com.galdelix.yipinread.models.bean.BookRecordBean;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Local book data: chapter text as files (see BookManager), reading positions and the collected
 * book with its chapter list in Hawk.
 */
public class BookRepository {
    private static BookRepository sInstance;

    /**
     * Created lazily on first call; synchronized, so only one instance is made.
     */
    public static synchronized BookRepository getInstance() {
        if (sInstance == null) {
            sInstance = new BookRepository();
        }
        return sInstance;
    }

    public void saveChapterInfo(String bookId, String title, String content) {
        File file = BookManager.getChapterFile(bookId, title);
        // Creates the bookId folder if it is missing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Deletes a partly written file, so isChapterCached does not report it.
            file.delete();
        }
    }

    /**
     * The saved text of a chapter, or null when it is not cached.
     */
    public String getChapterInfo(String bookId, String title) {
        File file = BookManager.getChapterFile(bookId, title);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads until read returns -1; the whole file ends up in memory.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public BookRecordBean getBookRecord(String bookId) {
        // Returns null when no record was saved for this id.
        return Hawk.get("book_record_" + bookId);
    }

    public void saveBookRecord(BookRecordBean record) {
        Hawk.put("book_record_" + record.getBookId(), record);
    }

    public void saveBookChaptersWithAsync(List<ChapterItemModel> chapters) {
        // The key uses the first chapter's book id; an empty list saves nothing.
        if (!chapters.isEmpty()) {
            putAsync("book_chapters_" + chapters.get(0).getBookId(), chapters);
        }
    }

    public void saveCollBookWithAsync(NovelModel book) {
        putAsync("coll_book_" + book.getId(), book);
    }

    /**
     * Returns before the write is done, so a read right after may still see the old value, and two
     * writes to one key may finish in either order.
     */
    private static void putAsync(final String key, final Object value) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Hawk.put(key, value);
            }
        }).start();
    }
}
