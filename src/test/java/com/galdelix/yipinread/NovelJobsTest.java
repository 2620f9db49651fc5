/*
 * Drives the detail page and the screens it opens against the local server. Each test builds the
 * page through detail(), which waits until the title view is filled, then clicks views by id and
 * runs the main looper until a toast, a text or a started activity appears. Ratings,
 * recommendations and the shelf are kept by the server between calls within a test. The helpers
 * read them back with Harness.post and the Hawk token that Harness.login stored.
 */
package com.galdelix.yipinread;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galdelix.yipinread.activity.BooksReadActivity;
import com.galdelix.yipinread.activity.CatalogueActivity;
import com.galdelix.yipinread.activity.DetailActivity;
import com.galdelix.yipinread.activity.LoginActivity;
import com.galdelix.yipinread.activity.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12-J17: the novel detail page and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class NovelJobsTest {

    @Before
    public void setUp() {
        Harness.server();
    }

    @Test
    public void detailShowsNovelChangesSameCategoryAndOpensAnother() {
        final DetailActivity d = detail("12");
        String shown = shown(d);
        for (String s : new String[]{"作者：林知夏", "类型：都市言情", "状态：连载", "7.8分", "第三章 旧事", "锦绣医女"}) {
            assertTrue(s, shown.contains(s));
        }
        final RecyclerView same = d.findViewById(R.id.ry_same);
        // The same-category list holds four entries per batch.
        assertEquals(4, same.getAdapter().getItemCount());
        final String before = Harness.texts(same);
        d.findViewById(R.id.tv_other_same).performClick();
        // Clicking tv_other_same fetches a new batch. The wait ends as soon as the joined texts
        // change, and then every new title is checked against the whole previous text.
        Harness.waitFor("other picks", () -> !Harness.texts(same).equals(before));
        // After trim, texts() ends with " |", as in "A | B |". This pattern splits that into A and
        // B, and Java drops the trailing empty string.
        for (String title : Harness.texts(same).split(" \\|\\s*")) {
            assertFalse(title, before.contains(title));
        }
        String other = ((TextView) same.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
        same.getChildAt(0).performClick();
        // The wait reads title(d) on the same activity, so tapping a row must reload this page
        // with the tapped novel.
        Harness.waitFor(other, () -> title(d).equals(other));
    }

    @Test
    public void tapsBeforeTheDetailLoadedOpenNothing() {
        // With the host closed the detail never loads, so every tap below meets a page without its
        // data.
        System.setProperty("yipinread.host", Harness.deadHost());
        DetailActivity d = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", "8")).setup().get();
        for (int id : new int[]{R.id.ll_share, R.id.tv_other_same, R.id.ll_feedback, R.id.frb_novel_score, R.id.ll_read}) {
            d.findViewById(id).performClick();
            // Idling lets any work posted by the click run before the next tap and the final
            // check.
            Harness.idleFor(100);
        }
        // None of the five taps may start an activity while the detail data is missing.
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void anotherBookShowsItsOwnWorksCollapsed() {
        final DetailActivity d = detail("13");
        // Novel 13 shows no works block. The loop then opens the first visible row whose text
        // starts with 城南. Its condition stops once the title starts with 城南, so at most one row is
        // opened.
        assertEquals(View.GONE, d.findViewById(R.id.ll_works).getVisibility());
        RecyclerView same = d.findViewById(R.id.ry_same);
        for (int i = 0; i < same.getChildCount() && !title(d).startsWith("城南"); i++) {
            if (Harness.texts(same.getChildAt(i)).startsWith("城南")) {
                same.getChildAt(i).performClick();
                Harness.waitFor("a 城南 book", () -> title(d).startsWith("城南"));
            }
        }
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_works).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_more_click).getVisibility());
        TextView toggle = d.findViewById(R.id.tv_more_click);
        // The toggle text changes to 收起 at once, with no server round trip.
        d.findViewById(R.id.ll_more_click).performClick();
        assertEquals("收起", toggle.getText().toString());
        Harness.idleFor(100);
        final String before = title(d);
        ((RecyclerView) d.findViewById(R.id.ry_more)).getChildAt(0).performClick();
        Harness.waitFor("another 城南 book", () -> !title(d).equals(before));
        // Opening a book from the expanded works list leaves the toggle collapsed again.
        assertEquals("更多", toggle.getText().toString());
    }

    @Test
    public void adsShowAgainWhenAFailedFetchLaterSucceeds() {
        // Only the ad host is closed, so the detail loads while both ad slots fail and are hidden.
        System.setProperty("yipinread.adhost", Harness.deadHost());
        ActivityController<DetailActivity> c = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", "9")).setup();
        final View one = c.get().findViewById(R.id.ll_ad_one), two = c.get().findViewById(R.id.ll_ad_two);
        Harness.waitFor("the failed ads", () -> one.getVisibility() == View.GONE && two.getVisibility() == View.GONE);
        Object presenter = ReflectionHelpers.getField(c.get(), "mPresenter");
        // Copies the presenter's working apiService over adApiService, so the next ad request
        // reaches the server.
        ReflectionHelpers.setField(presenter, "adApiService", ReflectionHelpers.getField(presenter, "apiService"));
        // Pausing and resuming must fetch the ads again, after which both slots reappear.
        c.pause().resume();
        Harness.waitFor("the ads", () -> one.getVisibility() == View.VISIBLE && two.getVisibility() == View.VISIBLE);
    }

    @Test
    public void ratingNeedsLoginThenTheServerScoreChanges() {
        DetailActivity d = detail("13");
        // The first commit is made with no token stored, so it is refused.
        Dialog dialog = rate(d, 1f);
        dialog.findViewById(R.id.btn_commit).performClick();
        assertEquals("您还未登录，无法评分", ShadowToast.getTextOfLatestToast());
        // The refused rating also starts LoginActivity. next() asserts that and builds it.
        Harness.next(d, LoginActivity.class);
        Harness.login("13800020013");
        // The same dialog is reused after login. commit() waits for the toast and for the dialog
        // to close.
        commit(dialog, "评分成功");
        DetailActivity again = detail("13");
        // A fresh detail page is built for each check, so the score is read back from the server
        // and not from the old page.
        assertTrue(shown(again).contains("8.7分"));
        commit(rate(again, 5f), "评分成功");
        assertTrue(shown(detail("13")).contains("8.8分"));
    }

    @Test
    public void secondRecommendOnADayIsRefused() {
        // Each test signs in with its own phone number, so what the server keeps per user does not
        // carry over between tests.
        Harness.login("13800020014");
        DetailActivity d = detail("10");
        recommend(d, "推荐成功");
        // A second tap on the same book is refused, while novel 11 is still accepted right after.
        recommend(d, "今天已经推荐过了");
        recommend(detail("11"), "推荐成功");
    }

    @Test
    public void shelfNeedsLoginThenAddsAndRemoves() {
        // With an expired token the shelf call is answered with 请先登录. The asserts below check that
        // the app then drops the token from Hawk and opens LoginActivity.
        Hawk.put("token", "expired");
        final DetailActivity d = detail("5");
        d.findViewById(R.id.ll_add).performClick();
        Harness.waitFor("the login screen", () -> shadowOf(d).peekNextStartedActivity() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(Hawk.get("token"));
        Harness.next(d, LoginActivity.class);
        Harness.login("13800020015");
        // shelf() taps ll_add and waits for tv_add to show the given label. After an add the label
        // offers 移出书架.
        shelf(d, "移出书架");
        shelf(detail("1"), "移出书架");
        // favourites() reads the server's list directly, so this checks the server and not just
        // the label. The later asserts show 踏雪寻梅录 is novel 5 and 星河剑主 is novel 1.
        assertTrue(favourites().contains("踏雪寻梅录") && favourites().contains("星河剑主"));
        shelf(d, "加入书架");
        assertFalse(favourites().contains("踏雪寻梅录"));
        assertTrue(favourites().contains("星河剑主"));
    }

    @Test
    public void shareNovelAndApp() {
        DetailActivity d = detail("7");
        d.findViewById(R.id.ll_share).performClick();
        String text = shared(d);
        // The detail share text starts with the novel title and a newline and ends with the
        // server's share page URL.
        assertTrue(text, text.startsWith("烽火长河\n") && text.endsWith(Harness.server().url() + "/files/share.html"));
        Hawk.put("isChecked", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        Harness.idleFor(100);
        main.findViewById(R.id.ll_share).performClick();
        text = shared(main);
        // The app share from the mine tab is exactly three lines and ends with the download-guide
        // path.
        assertTrue(text, text.split("\n").length == 3 && text.endsWith("/h5/downloadGuide"));
    }

    @Test
    public void catalogueOpensTheReaderAtTheTappedChapter() {
        Harness.login("13800020017");
        DetailActivity d = detail("4");
        d.findViewById(R.id.ll_catalogue).performClick();
        final CatalogueActivity c = Harness.next(d, CatalogueActivity.class);
        // The chapter list loads asynchronously, so the wait targets a chapter the other checks
        // expect to follow.
        Harness.waitFor("the chapters", () -> shown(c).contains("第三回 下山"));
        for (String s : new String[]{"青锋问道", "正文卷", "第一回 雨夜来客", "第二回 一剑"}) {
            assertTrue(s, shown(c).contains(s));
        }
        // Clicks the row holding this exact chapter title, not the first row.
        tap(c.findViewById(R.id.ry_catalogue), "第三回 下山");
        BooksReadActivity r = Harness.next(c, BooksReadActivity.class);
        assertEquals("青锋问道", ((TextView) r.findViewById(R.id.tv_title)).getText().toString());
        // Polls the server until the history shows chapter 403. This confirms the reader recorded
        // the tapped chapter.
        Harness.waitFor("the history", () -> Harness.post("/api/v2/novel/getHistoryList", token())
                .toString().contains("\"last_read_chapter_id\":\"403\""));
    }

    /**
     * Waits until the title is filled. The extra 100 ms idle lets work posted after the load
     * finish before the caller taps.
     */
    private static DetailActivity detail(String id) {
        final DetailActivity d = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        Harness.waitFor("detail " + id, () -> !title(d).isEmpty());
        Harness.idleFor(100);
        return d;
    }

    private static String shown(Activity a) {
        return Harness.texts(a.getWindow().getDecorView());
    }

    private static String title(DetailActivity d) {
        return ((TextView) d.findViewById(R.id.iv_novel_title)).getText().toString();
    }

    /**
     * The dialog opened by the score tap is taken as the latest dialog. setRating changes the bar
     * directly, without touch events.
     */
    private static Dialog rate(DetailActivity d, float stars) {
        d.findViewById(R.id.frb_novel_score).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.simpleRatingBar)).setRating(stars);
        return dialog;
    }

    private static void commit(final Dialog dialog, final String toast) {
        dialog.findViewById(R.id.btn_commit).performClick();
        // Also waiting for the dialog to close sets a success apart from a toast that leaves the
        // dialog up.
        Harness.waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()) && !dialog.isShowing());
    }

    private static void recommend(DetailActivity d, final String toast) {
        // Clearing toasts first keeps an earlier toast with the same text from ending the wait at
        // once.
        ShadowToast.reset();
        d.findViewById(R.id.ll_recommend).performClick();
        Harness.waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void shelf(final DetailActivity d, final String label) {
        d.findViewById(R.id.ll_add).performClick();
        Harness.waitFor(label, () -> ((TextView) d.findViewById(R.id.tv_add)).getText().toString().equals(label));
    }

    private static String token() {
        return "{\"token\":\"" + Hawk.get("token") + "\"}";
    }

    private static String favourites() {
        return Harness.post("/api/v2/novel/getFavouriteList", token()).toString();
    }

    /**
     * Idles so the share click's posted work runs, then unwraps the chooser to read the text extra
     * of the intent it wraps.
     */
    private static String shared(Activity a) {
        Harness.idleFor(100);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Recurses through every child, so every TextView with this text is clicked, not only the
     * first. The upward walk expects some ancestor to have a click listener.
     */
    private static void tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            v.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
