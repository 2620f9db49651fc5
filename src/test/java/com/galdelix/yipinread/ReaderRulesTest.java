/*
 * Checks how the reader splits chapter text into pages and turns between chapters, and how the
 * local stores keep reading positions, cached chapters, shelf books and tags. It runs under
 * Robolectric with native graphics, so text is measured with a real font. The loader helper first
 * saves each chapter's text in BookRepository. It then lays out a PageView, so paging reads cached
 * text. Each test uses its own book ids, because every store is reached through a shared
 * getInstance.
 */
package com.galdelix.yipinread;

import com.galdelix.yipinread.models.ChapterItemModel;
import com.galdelix.yipinread.models.NovelModel;
import com.galdelix.yipinread.models.NovelsItemModel;
import com.galdelix.yipinread.models.TagModel;
import com.galdelix.yipinread.models.bean.BookRecordBean;
import com.galdelix.yipinread.utils.local.BookManager;
import com.galdelix.yipinread.utils.local.BookRepository;
import com.galdelix.yipinread.utils.local.update.DbController;
import com.galdelix.yipinread.views.page.PageLoader;
import com.galdelix.yipinread.views.page.PageView;
import com.galdelix.yipinread.views.page.TxtPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules of the page loader and the local stores (BookRepository, DbController). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderRulesTest {
    /**
     * Twelve numbered paragraphs, each ending in a newline; this is the raw chapter text given to
     * the loader.
     */
    private final StringBuilder text = new StringBuilder();
    /**
     * The same paragraphs, each prefixed by two ideographic spaces (U+3000) and with no newline.
     * The joined body lines of the pages must equal this, so the loader must drop line breaks and
     * indent every paragraph.
     */
    private final StringBuilder indented = new StringBuilder();

    /**
     * Both strings are built in one loop so they stay in step. The paragraph number makes every
     * line distinct, so the order check catches a repeated or swapped line.
     */
    public ReaderRulesTest() {
        for (int i = 1; i <= 12; i++) {
            String paragraph = "第" + i + "段，风从北边来，雪落在城头上，守夜的人把灯挑亮了一些。";
            text.append(paragraph).append('\n');
            indented.append("\u3000\u3000").append(paragraph);
        }
    }

    @Before
    public void setUp() {
        Harness.server();
    }

    /**
     * The title "第1章" appears only at the top of the first page; the second page has no title
     * lines. Concatenating every page's lines after its titleLines must give back each paragraph
     * once, in order.
     */
    @Test
    public void pagesHoldEveryLineOnceInOrderAndGrowWithTheText() {
        // Chapter index 1 holds chapter 0's text twice, so it must come out with more pages.
        PageLoader loader = loader("r1", text.toString(), text.toString() + text);
        List<TxtPage> pages = loader.loadPageList2(0);
        StringBuilder joined = new StringBuilder();
        for (TxtPage page : pages) {
            for (int i = page.titleLines; i < page.lines.size(); i++) {
                joined.append(page.lines.get(i));
            }
        }
        assertEquals("第1章", pages.get(0).lines.get(0));
        assertEquals(0, pages.get(1).titleLines);
        assertEquals(indented.toString(), joined.toString());
        assertTrue(loader.loadPageList2(1).size() > pages.size());
    }

    /**
     * After the last page of chapter 0, a forward turn lands on page 0 of chapter 1. A backward
     * turn from there lands on chapter 0's last page, not its first.
     */
    @Test
    public void turningPastAChapterEdgeOpensTheNeighbourChapter() {
        PageLoader loader = loader("r2", text.toString(), text.toString());
        int last = loader.loadPageList2(0).size() - 1;
        loader.skipToPage(last);
        assertTrue(loader.skipToNextPage());
        assertEquals(1, loader.getChapterPos());
        assertEquals(0, loader.getPagePos());
        assertTrue(loader.skipToPrePage());
        assertEquals(0, loader.getChapterPos());
        assertEquals(last, loader.getPagePos());
    }

    @Test
    public void readingPositionAndChapterCacheReadBack() {
        // Records are keyed by book id: the second save for r3 replaces the first, and r4's record
        // is untouched.
        BookRepository repo = BookRepository.getInstance();
        assertNull(repo.getBookRecord("r3"));
        repo.saveBookRecord(record("r3", 2, 5));
        repo.saveBookRecord(record("r4", 1, 0));
        repo.saveBookRecord(record("r3", 3, 1));
        assertEquals(3, repo.getBookRecord("r3").getChapter());
        assertEquals(1, repo.getBookRecord("r3").getPagePos());
        assertEquals(1, repo.getBookRecord("r4").getChapter());
        // Chapter text is keyed by book id plus title. isChapterCached and getChapterInfo agree,
        // and the saved text, newline included, reads back unchanged.
        assertFalse(BookManager.isChapterCached("r3", "第一章"));
        assertNull(repo.getChapterInfo("r3", "第一章"));
        repo.saveChapterInfo("r3", "第一章", "甲\n乙");
        assertTrue(BookManager.isChapterCached("r3", "第一章"));
        assertEquals("甲\n乙", repo.getChapterInfo("r3", "第一章"));
        assertNull(repo.getChapterInfo("r3", "第二章"));
    }

    /**
     * Books are keyed by id, so re-inserting 901 replaces its title and the shelf keeps two rows.
     * Tags are keyed by id the same way, so 903 re-inserted as "星" drops "龙".
     */
    @Test
    public void shelfRowsByBookIdAndTagsByTagId() {
        DbController db = DbController.getInstance(RuntimeEnvironment.getApplication());
        db.insert(book("901", "甲"));
        db.insert(book("902", "乙"));
        db.insert(book("901", "丙"));
        List<NovelsItemModel> books = db.searchAllBooks();
        assertEquals(2, books.size());
        // Row order isn't fixed here, so the position of book 901 is found first.
        assertEquals("丙", books.get(books.get(0).getId().equals("901") ? 0 : 1).getTitle());
        // Three models collapse to two in a HashSet, so NovelsItemModel equality goes by id alone.
        assertEquals(2, new HashSet<>(Arrays.asList(book("901", "甲"), book("902", "乙"), book("901", "丙"))).size());
        NovelsItemModel updated = book("902", "乙");
        updated.setIsUpdata(true);
        db.update(updated);
        db.delete("901");
        assertFalse(db.searchByWhere("901"));
        // Only book 902 is left, so index 0 is the row that update just marked.
        assertTrue(db.searchAllBooks().get(0).isUpdata());
        db.insertTag(tag(902L, "剑"));
        db.insertTag(tag(903L, "龙"));
        db.insertTag(tag(904L, "剑"));
        db.insertTag(tag(903L, "星"));
        assertFalse(db.searchTagByLable("龙"));
        assertTrue(db.searchTagByLable("星"));
        // The Long overload deletes tag 902 and leaves tags 903 and 904; the String-id book 902
        // stays, as checked below.
        db.delete(902L);
        List<TagModel> tags = db.searchAllTags();
        assertEquals(2, tags.size());
        // The test expects tags back in id order: 903 first, then 904 with label "剑".
        assertEquals(Long.valueOf(903L), tags.get(0).getId());
        assertEquals("剑", tags.get(1).getLable());
        assertTrue(db.searchByWhere("902"));
        // Clearing every tag must leave the one remaining shelf book in place.
        db.deleteAllTag();
        assertTrue(db.searchAllTags().isEmpty());
        assertEquals(1, db.searchAllBooks().size());
    }

    /** A loader on a laid-out page view, for a book whose chapters are cached with these texts. */
    private static PageLoader loader(String bookId, String... texts) {
        // Chapter i gets the 1-based title "第(i+1)章" and the id bookId + i. Its text is saved
        // under that same title, so the loader finds it cached.
        List<ChapterItemModel> chapters = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            String title = "第" + (i + 1) + "章";
            chapters.add(new ChapterItemModel(bookId, "正文卷", "0", title, bookId + i, 0, 0, "", false));
            BookRepository.getInstance().saveChapterInfo(bookId, title, texts[i]);
        }
        NovelModel book = new NovelModel();
        book.setId(bookId);
        book.setBookChapters(chapters);
        PageView view = new PageView(RuntimeEnvironment.getApplication(), null);
        PageLoader loader = view.getPageLoader(book);
        // The layout comes before refreshChapterList. This gives the view a fixed 320 by 470 area
        // to page against, so page counts stay the same on every run.
        view.layout(0, 0, 320, 470);
        loader.refreshChapterList();
        return loader;
    }

    private static BookRecordBean record(String bookId, int chapter, int page) {
        BookRecordBean record = new BookRecordBean();
        record.setBookId(bookId);
        record.setChapter(chapter);
        record.setPagePos(page);
        return record;
    }

    /**
     * Only the id and title are set; the shelf checks rely on the id as the row key.
     */
    private static NovelsItemModel book(String id, String title) {
        NovelsItemModel book = new NovelsItemModel();
        book.setId(id);
        book.setTitle(title);
        return book;
    }

    private static TagModel tag(Long id, String lable) {
        TagModel tag = new TagModel();
        tag.setId(id);
        tag.setLable(lable);
        return tag;
    }
}
