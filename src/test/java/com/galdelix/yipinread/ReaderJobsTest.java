/*
 * Runs the reader against the local server, entered through the intent that the detail page's read
 * button starts. detail() captures that intent in readIntent, and start() builds a reader from it,
 * so a second start() in one test reopens the same book as a fresh activity. Page content is
 * inspected through the PageView's PageLoader: shown() waits until the pages are ready, and tap()
 * sends a down/up pair at a fraction of the page width. History, shelf and bookmarks are read back
 * from the server with list() and the Hawk token.
 */
package com.galdelix.yipinread;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdelix.yipinread.activity.BooksReadActivity;
import com.galdelix.yipinread.activity.DetailActivity;
import com.galdelix.yipinread.activity.FeedbackActivity;
import com.galdelix.yipinread.activity.MoreSettingActivity;
import com.galdelix.yipinread.activity.ReadOverActivity;
import com.galdelix.yipinread.views.page.PageLoader;
import com.galdelix.yipinread.views.page.PageStyle;
import com.galdelix.yipinread.views.page.PageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader's jobs (18-21, 33), opened from the detail page. Native graphics: pages need real text widths. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderJobsTest {
    /**
     * Null until detail() runs. It is reused by every later start() in the same test, and a test
     * may add extras to it first.
     */
    private Intent readIntent;

    @Before
    public void setUp() {
        // Resets singletons such as ReadSettingManager, so settings from an earlier test's reader
        // are not reused.
        Harness.server();
    }

    @Test
    public void readTurnPagesSwitchChaptersKeepPositionAndAskForShelf() {
        Harness.login("13800030001");
        detail("1");
        ActivityController<BooksReadActivity> c = start();
        BooksReadActivity read = c.get();
        PageLoader loader = loader(read);
        SeekBar progress = read.findViewById(R.id.read_sb_chapter_progress);
        List<String> page = shown(read);
        // A maximum of at least 1 means the first chapter spans two or more pages.
        assertTrue("one chapter, several pages", progress.getMax() >= 1);
        assertEquals("第一章 断剑", page.get(0));
        assertTrue(chapterText("101").startsWith(page.get(1).replace("\u3000", "")));
        // Taps at 90% of the width turn forward, at 10% turn back and at 50% open the menu, as the
        // asserts after each tap check.
        tap(read, 0.9f);
        assertEquals(1, progress.getProgress());
        assertTrue(chapterText("101").contains(shown(read).get(0).replace("\u3000", "")));
        tap(read, 0.1f);
        assertEquals(0, loader.getPagePos());
        tap(read, 0.5f);
        assertEquals(View.VISIBLE, read.findViewById(R.id.read_ll_bottom_menu).getVisibility());
        // Chapter switches from the menu are checked by the title line of the newly loaded page.
        read.findViewById(R.id.read_tv_next_chapter).performClick();
        assertEquals("第二章 剑中人", shown(read).get(0));
        read.findViewById(R.id.read_tv_pre_chapter).performClick();
        assertEquals("第一章 断剑", shown(read).get(0));
        read.findViewById(R.id.read_tv_next_chapter).performClick();
        shown(read);
        // With the menu open, the first right tap only hides it, so a second right tap is needed
        // to reach page index 1.
        tap(read, 0.9f);
        assertEquals(View.GONE, read.findViewById(R.id.read_ll_bottom_menu).getVisibility());
        tap(read, 0.9f);
        assertEquals(1, loader.getPagePos());
        // Leaving a book that is not on the shelf asks to add it. The negative button leaves
        // without adding.
        read.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Harness.texts(ask.getWindow().getDecorView()).contains("喜欢本书就加入书架吧"));
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Harness.waitFor("leaving the reader", read::isFinishing);
        // The reader is taken through pause, stop and destroy, as on a real exit, before its saved
        // history and position are checked.
        c.pause().stop().destroy();
        JsonObject history = list("/api/v2/novel/getHistoryList", "page", "1").get(0).getAsJsonObject();
        assertEquals("1", history.get("id").getAsString());
        // Chapter 102 matches chapter position 1 below, and the page index 1 reached before
        // leaving is restored too.
        assertEquals("102", history.get("last_read_chapter_id").getAsString());
        BooksReadActivity again = start().get();
        assertEquals(1, loader(again).getChapterPos());
        assertEquals(1, loader(again).getPagePos());
        again.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.waitFor("leaving the reader", again::isFinishing);
        assertTrue(shadowOf(again).getResultIntent().getBooleanExtra("result_is_collected", false));
        assertEquals("1", list("/api/v2/novel/getFavouriteList", "page", "1").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void bookmarksAddListJumpDelete() {
        Harness.login("13800030002");
        detail("2");
        BooksReadActivity read = start().get();
        // The first mark is taken on page index 0, the second after one forward tap.
        bookmark(read);
        tap(read, 0.9f);
        bookmark(read);
        JsonArray marks = list("/api/v2/novel/getBookmarkList", "novel_id", "2");
        assertEquals(2, marks.size());
        assertEquals("201", marks.get(1).getAsJsonObject().get("chapter_id").getAsString());
        // Entry 1 holds page "2", and jumping to row 1 later lands on page index 1, so the stored
        // page is one above the index.
        assertEquals("2", marks.get(1).getAsJsonObject().get("page").getAsString());
        // Moving to the next chapter first makes the later bookmark jump a real chapter change
        // back to position 0.
        read.findViewById(R.id.read_tv_next_chapter).performClick();
        shown(read);
        read.findViewById(R.id.read_tv_category).performClick();
        final TextView tab = read.findViewById(R.id.rbt_right);
        // The right tab's label carries the count, so 书签2 means both marks have loaded.
        Harness.waitFor("the bookmark list", () -> tab.getText().toString().equals("书签2"));
        tab.performClick();
        final RecyclerView rows = read.findViewById(R.id.ry_bookmarks);
        Harness.waitFor("the bookmark rows", () -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        shown(read);
        assertEquals(0, loader(read).getChapterPos());
        assertEquals(1, loader(read).getPagePos());
        // This switches the rows into selection mode with iv_checked shown. Only row 0 is checked
        // and deleted.
        read.findViewById(R.id.ll_right_img).performClick();
        final View check = rows.getChildAt(0).findViewById(R.id.iv_checked);
        Harness.waitFor("the check boxes", () -> check.getVisibility() == View.VISIBLE);
        check.performClick();
        read.findViewById(R.id.tv_delete).performClick();
        Harness.waitFor("the deletion", () -> tab.getText().toString().equals("书签1"));
        marks = list("/api/v2/novel/getBookmarkList", "novel_id", "2");
        assertEquals(1, marks.size());
        // The mark that survives is the one stored with page "2".
        assertEquals("2", marks.get(0).getAsJsonObject().get("page").getAsString());
    }

    @Test
    public void moreMenuErrorReportAndBookInformation() {
        detail("3");
        // These extras are added to the captured intent before the reader is built, so this start
        // sees the book as collected and opened from home.
        readIntent.putExtra("extra_is_collected", true).putExtra("fromHome", true);
        BooksReadActivity read = start().get();
        // The test moves to chapter two so the report must name the current chapter rather than
        // the first.
        read.findViewById(R.id.read_tv_next_chapter).performClick();
        shown(read);
        more(read, R.id.ll_feedback_more);
        String report = Harness.texts(Harness.next(read, FeedbackActivity.class).getWindow().getDecorView());
        assertTrue(report, report.contains("龙渊纪") && report.contains("第二章 龙骨"));
        // The book-information entry opens the detail page and finishes the reader, as the next
        // two lines check.
        more(read, R.id.ll_bookinfo_more);
        final DetailActivity info = Harness.next(read, DetailActivity.class);
        assertTrue(read.isFinishing());
        Harness.waitFor("the book information", () -> Harness.texts(info.getWindow().getDecorView()).contains("作者："));
    }

    @Test
    public void moreMenuWithoutTheChapterListReportsTheBookAlone() {
        Harness.login("13800030006");
        detail("6");
        // The host closes after the detail page has loaded, so the reader gets its intent but
        // never its chapters. start() is not used, because its shown() would wait for pages that
        // never come.
        System.setProperty("yipinread.host", Harness.deadHost());
        BooksReadActivity read = Robolectric.buildActivity(BooksReadActivity.class, readIntent).setup().get();
        // The bookmark entry is tried first with no chapters loaded. The feedback entry must still
        // open afterwards.
        more(read, R.id.ll_bookmark_more);
        Harness.idleFor(100);
        more(read, R.id.ll_feedback_more);
        String report = Harness.texts(Harness.next(read, FeedbackActivity.class).getWindow().getDecorView());
        // With no chapter list, the report holds the book title but not the current-chapter line.
        assertTrue(report, report.contains("云中剑阁") && !report.contains("当前阅读章节"));
    }

    @Test
    public void readOverPageAfterTheLastPageShowsRecommendations() {
        detail("4");
        BooksReadActivity read = start().get();
        // Two next-chapter clicks reach the third chapter. Up to five forward taps then go past
        // its last page, stopping as soon as an activity has started.
        for (int i = 0; i < 2; i++) {
            read.findViewById(R.id.read_tv_next_chapter).performClick();
            shown(read);
        }
        for (int i = 0; i < 5 && shadowOf(read).peekNextStartedActivity() == null; i++) {
            tap(read, 0.9f);
        }
        final ReadOverActivity over = Harness.next(read, ReadOverActivity.class);
        // The expected recommendations are the server's top list for these parameters, fetched
        // directly.
        final JsonArray top = Harness.post("/api/v1/novel/getTopList", "{\"channel\":\"1\",\"type\":\"3\",\"range\":\"1\","
                + "\"page\":\"1\",\"page_size\":\"9\"}").getAsJsonObject("data").getAsJsonArray("list");
        Harness.waitFor("the recommendations", () -> Harness.texts(over.getWindow().getDecorView())
                .contains(top.get(1).getAsJsonObject().get("title").getAsString()));
        // Both of the first two titles must appear, and the adapter holds exactly as many items as
        // the server list.
        assertTrue(Harness.texts(over.getWindow().getDecorView()).contains(top.get(0).getAsJsonObject().get("title").getAsString()));
        assertEquals(top.size(), ((RecyclerView) over.findViewById(R.id.ry_list)).getAdapter().getItemCount());
    }

    @Test
    public void readerSettingsTakeEffectAndAreKept() {
        detail("5");
        ActivityController<BooksReadActivity> c = start();
        BooksReadActivity read = c.get();
        read.findViewById(R.id.read_tv_setting).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        CheckBox follow = settings.findViewById(R.id.read_setting_cb_brightness_auto);
        SeekBar light = settings.findViewById(R.id.read_setting_sb_brightness);
        assertTrue(follow.isChecked());
        // One d-pad step moves the brightness bar, which unchecks follow-system and applies
        // progress / 255 as window brightness. For example, progress 51 gives 0.2.
        light.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        float manual = light.getProgress() / 255f;
        assertFalse(follow.isChecked());
        assertEquals(manual, read.getWindow().getAttributes().screenBrightness, 1e-4);
        follow.performClick();
        // Checking follow-system sets brightness to -1, the platform's no-override value. The next
        // click unchecks it, so the manual value is what is kept and seen after reopening.
        assertEquals(-1f, read.getWindow().getAttributes().screenBrightness, 0);
        follow.performClick();
        final RecyclerView styles = settings.findViewById(R.id.read_setting_rv_bg);
        // Rows appear after the dialog's layout, so the wait needs at least three before row 2,
        // matching PageStyle.values()[2], is clicked.
        Harness.waitFor("the page styles", () -> styles.getChildCount() > 2);
        styles.getChildAt(2).performClick();
        assertEquals(PageStyle.values()[2].getBgColor(), background(read));
        settings.findViewById(R.id.read_setting_tv_more).performClick();
        // The intent is peeked before next() takes it, so receiveResult can answer that same
        // request after the two toggles.
        Intent moreSettings = shadowOf(read).peekNextStartedActivity();
        MoreSettingActivity more = Harness.next(read, MoreSettingActivity.class);
        // By default volume keys do not turn pages.
        assertFalse(volumeTurnsPage(read));
        more.findViewById(R.id.more_setting_rl_volume).performClick();
        more.findViewById(R.id.more_setting_rl_full_screen).performClick();
        // Only after RESULT_OK arrives do full screen and volume paging take effect in the reader.
        shadowOf(read).receiveResult(moreSettings, Activity.RESULT_OK, null);
        assertTrue(fullScreen(read));
        assertTrue(volumeTurnsPage(read));
        // Night mode relabels its button 日间 and draws the night background. After reopening,
        // turning it off returns to the style chosen earlier.
        read.findViewById(R.id.read_tv_night_mode).performClick();
        assertEquals("日间", ((TextView) read.findViewById(R.id.read_tv_night_mode)).getText().toString());
        assertEquals(PageStyle.NIGHT.getBgColor(), background(read));
        c.pause().stop().destroy();
        BooksReadActivity again = start().get();
        assertEquals(manual, again.getWindow().getAttributes().screenBrightness, 1e-4);
        assertEquals(PageStyle.NIGHT.getBgColor(), background(again));
        assertTrue(fullScreen(again));
        assertTrue(volumeTurnsPage(again));
        again.findViewById(R.id.read_tv_night_mode).performClick();
        assertEquals(PageStyle.values()[2].getBgColor(), background(again));
    }

    /** Opens the book's detail page and taps 立即阅读, keeping the reader's intent. */
    private void detail(String id) {
        final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("id", id)).setup().get();
        // Waits for tv_read's text before tapping, since taps on the read button before the detail
        // loads open nothing.
        Harness.waitFor("the detail page", () -> ((TextView) detail.findViewById(R.id.tv_read)).length() > 0);
        detail.findViewById(R.id.ll_read).performClick();
        // The reader is not built here. The captured intent is what start() builds from.
        readIntent = shadowOf(detail).getNextStartedActivity();
    }

    private ActivityController<BooksReadActivity> start() {
        ActivityController<BooksReadActivity> c = Robolectric.buildActivity(BooksReadActivity.class, readIntent).setup();
        // The call makes start() return only once the current chapter's pages are ready.
        shown(c.get());
        return c;
    }

    private static PageLoader loader(Activity read) {
        return ((PageView) read.findViewById(R.id.read_pv_page)).getPageLoader(null);
    }

    /** The lines of the page shown, once the current chapter is open. */
    private static List<String> shown(Activity read) {
        final PageLoader loader = loader(read);
        // Polls until getPageStatus() returns 2, then reads loadPageList2 for the current chapter
        // at the current page index.
        Harness.waitFor("the chapter's pages", () -> loader.getPageStatus() == 2);
        return loader.loadPageList2(loader.getChapterPos()).get(loader.getPagePos()).lines;
    }

    /** A tap on the page at this fraction of its width, half way down. */
    private static void tap(Activity read, float across) {
        View page = read.findViewById(R.id.read_pv_page);
        // For example, on a 1080-pixel-wide page, 0.9 puts the touch at x = 972, half way down.
        float x = page.getWidth() * across;
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 10 ms after the down at the same point. idleFor(0) runs what the
        // touch posted without moving the clock.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Harness.idleFor(0);
    }

    private static int background(Activity read) {
        View page = read.findViewById(R.id.read_pv_page);
        // Draws the whole page into an ARGB bitmap and samples a pixel 2 px in from the left at
        // mid-height for the background color.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        return bitmap.getPixel(2, page.getHeight() / 2);
    }

    private static boolean fullScreen(Activity read) {
        // Full screen is judged by the hide-navigation flag on the decor view.
        return (read.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
    }

    /** Presses volume-down and tells whether it turned the page. */
    private static boolean volumeTurnsPage(Activity read) {
        int before = loader(read).getPagePos();
        read.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // Counts as a turn only if the page index rose by exactly one. skipToPage then puts the
        // reader back where it was.
        boolean turned = loader(read).getPagePos() == before + 1;
        loader(read).skipToPage(before);
        return turned;
    }

    private static void more(Activity read, int entry) {
        read.findViewById(R.id.iv_more).performClick();
        // The more menu is a PopupWindow, and the application shadow returns the latest one shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(entry).performClick();
    }

    private static void bookmark(Activity read) {
        // Counts toasts rather than comparing text, because both bookmarks show the same success
        // text.
        final int toasts = ShadowToast.shownToastCount();
        more(read, R.id.ll_bookmark_more);
        Harness.waitFor("the bookmark", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("添加书签成功!", ShadowToast.getTextOfLatestToast());
    }

    private static String chapterText(String id) {
        // Reads the chapter content for novel 1 from the server, for comparison with what the page
        // shows.
        return Harness.post("/api/v2/novel/getChapterDetail", "{\"novel_id\":\"1\",\"id\":\"" + id + "\"}")
                .getAsJsonObject("data").getAsJsonObject("chapter").get("content").getAsString();
    }

    /** The signed-in user's list from the server. */
    private static JsonArray list(String path, String key, String value) {
        // The default of "" sends an empty token when no one is signed in.
        return Harness.post(path, "{\"token\":\"" + Hawk.get("token", "") + "\",\"" + key + "\":\"" + value + "\"}")
                .getAsJsonObject("data").getAsJsonArray("list");
    }
}
