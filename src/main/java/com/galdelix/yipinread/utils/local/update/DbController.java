/*
 * Keeps one SQLite database with two tables: shelf books keyed by a text id, and search tags keyed
 * by an integer id. One writable connection is opened when the singleton is created and used for
 * every call. Book rows are written from a NovelsItemModel by toValues, and read back by column
 * position in BOOK_COLUMNS order. Both tables are read in rowid or id order, so lists come back in
 * storage order.
 */
package com.galdelix.yipinread.utils.local.update;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdelix.yipinread.models.NovelsItemModel;
import com.galdelix.yipinread.models.TagModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Local database of the books on the shelf and of the search history tags.
 */
public class DbController {
    private static final String BOOKS = "books";
    private static final String TAGS = "tags";
    /**
     * searchAllBooks reads these by index, so any change to this order must also change the index
     * reads there.
     */
    private static final String[] BOOK_COLUMNS = {"id", "title", "category_name", "author", "description", "cover",
            "score", "last_chapter_id", "last_chapter_title", "updated_at", "last_chapter_created_at", "is_updata",
            "share_url", "image"};
    private static DbController sInstance;
    private final SQLiteDatabase db;

    private DbController(Context context) {
        // Version 1. The schema is created on first open; getWritableDatabase opens it once for
        // the whole app.
        db = new SQLiteOpenHelper(context, "yipinread.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE books (id TEXT PRIMARY KEY, title TEXT, category_name TEXT, author TEXT,"
                        + " description TEXT, cover TEXT, score TEXT, last_chapter_id TEXT, last_chapter_title TEXT,"
                        + " updated_at TEXT, last_chapter_created_at TEXT, is_updata INTEGER, share_url TEXT, image TEXT)");
                // The column is spelled "lable", and every query uses that name.
                db.execSQL("CREATE TABLE tags (id INTEGER PRIMARY KEY, lable TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static synchronized DbController getInstance(Context context) {
        if (sInstance == null) {
            // Holds the application context, so no activity is kept alive by this singleton.
            sInstance = new DbController(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Inserts the book, or replaces the stored one with the same id.
     */
    public void insert(NovelsItemModel book) {
        // REPLACE deletes the old row and inserts a new one, which gets a new rowid; the book then
        // moves to the end of the searchAllBooks order.
        db.insertWithOnConflict(BOOKS, null, toValues(book), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(NovelsItemModel book) {
        // Changes nothing when no row has this id.
        db.update(BOOKS, toValues(book), "id=?", new String[]{book.getId()});
    }

    public void delete(String bookId) {
        db.delete(BOOKS, "id=?", new String[]{bookId});
    }

    /**
     * Deletes a search tag by its id.
     */
    public void delete(Long tagId) {
        // Long selects this overload and String the book one; a bare null literal is ambiguous and
        // does not compile.
        db.delete(TAGS, "id=?", new String[]{String.valueOf(tagId)});
    }

    public List<NovelsItemModel> searchAllBooks() {
        List<NovelsItemModel> list = new ArrayList<>();
        // Rowid order is the order in which rows were inserted or replaced.
        Cursor c = db.query(BOOKS, BOOK_COLUMNS, null, null, null, null, "rowid");
        while (c.moveToNext()) {
            list.add(new NovelsItemModel(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                    c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9),
                    c.getString(10), c.getInt(11) != 0, c.getString(12), c.getString(13)));
        }
        c.close();
        return list;
    }

    /**
     * True when a book with this id is stored.
     */
    public boolean searchByWhere(String bookId) {
        return exists(BOOKS, "id=?", bookId);
    }

    /**
     * All search tags, oldest first.
     */
    public List<TagModel> searchAllTags() {
        List<TagModel> list = new ArrayList<>();
        // Ordered by id; the tag ids decide which tags count as oldest.
        Cursor c = db.query(TAGS, new String[]{"id", "lable"}, null, null, null, null, "id");
        while (c.moveToNext()) {
            TagModel tag = new TagModel();
            tag.setId(c.getLong(0));
            tag.setLable(c.getString(1));
            list.add(tag);
        }
        c.close();
        return list;
    }

    /**
     * Exact, case-sensitive match under SQLite's default text comparison.
     */
    public boolean searchTagByLable(String lable) {
        return exists(TAGS, "lable=?", lable);
    }

    public void insertTag(TagModel tag) {
        ContentValues v = new ContentValues();
        // A null id makes SQLite assign the next integer key; an existing id replaces that tag.
        v.put("id", tag.getId());
        v.put("lable", tag.getLable());
        db.insertWithOnConflict(TAGS, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteAllTag() {
        db.delete(TAGS, null, null);
    }

    private boolean exists(String table, String where, String arg) {
        // Only checks whether any row matches; it reads none of the values.
        Cursor c = db.query(table, new String[]{"id"}, where, new String[]{arg}, null, null, null);
        boolean found = c.moveToFirst();
        c.close();
        return found;
    }

    private static ContentValues toValues(NovelsItemModel b) {
        ContentValues v = new ContentValues();
        v.put("id", b.getId());
        v.put("title", b.getTitle());
        v.put("category_name", b.getCategory_name());
        v.put("author", b.getAuthor());
        v.put("description", b.getDescription());
        v.put("cover", b.getCover());
        v.put("score", b.getScore());
        v.put("last_chapter_id", b.getLast_chapter_id());
        v.put("last_chapter_title", b.getLast_chapter_title());
        v.put("updated_at", b.getUpdated_at());
        v.put("last_chapter_created_at", b.getLast_chapter_created_at());
        // Stored as 0 or 1 because SQLite has no boolean type.
        v.put("is_updata", b.isUpdata() ? 1 : 0);
        v.put("share_url", b.getShare_url());
        v.put("image", b.getImage());
        return v;
    }
}
