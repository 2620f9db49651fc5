/*
 * Robolectric tests of the bookshelf and reading history screens. They tap rows, long-press them
 * and use dialog buttons, then check what the screens list, which activities they start, and what
 * the server holds afterwards. A typical test logs in a phone number, seeds favourites or history
 * through send, builds the activity and waits for its rows. The helpers build on each other: rows
 * waits for a list to show exactly the given titles, row picks one of those child views, and
 * longPress opens that row's dialog. Hawk holds state shared with the app: the token that send
 * reads, and the isChecked and feiqicanRefresh flags set before screens are built or switched.
 */
package com.galdelix.yipinread;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdelix.yipinread.activity.BooksReadActivity;
import com.galdelix.yipinread.activity.CatalogueActivity;
import com.galdelix.yipinread.activity.DetailActivity;
import com.galdelix.yipinread.activity.HistoryActivity;
import com.galdelix.yipinread.activity.MainActivity;
import com.galdelix.yipinread.models.NovelModel;
import com.galdelix.yipinread.models.NovelsItemModel;
import com.galdelix.yipinread.utils.local.update.DbController;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShelfJobsTest {

    /**
     * Calls Harness.server() before each test so the server is in place before any activity is
     * built; the share assertions later compare against its url.
     */
    @Before
    public void setUp() {
        Harness.server();
    }

    /**
     * Every request carries the token currently stored in Hawk, or an empty one when none is
     * stored, and fields is appended as is, so it must begin with a comma: ",\"page\":\"1\"" gives
     * {"token":"<token>","page":"1"}. The reply comes back as a string for contains checks.
     */
    private static String send(String path, String fields) {
        return Harness.post(path, "{\"token\":\"" + Hawk.get("token", "") + "\"" + fields + "}").toString();
    }

    /**
     * Sets isChecked before building MainActivity. StartupJobsTest shows that with this flag true
     * a new MainActivity raises no update dialog, so the latest dialog stays the one the shelf
     * opened.
     */
    private static MainActivity main() {
        Hawk.put("isChecked", true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The wait continues until the child count equals the number of titles and every title appears
     * in the list's text. Extra or missing rows keep it waiting, but the order of the rows is not
     * checked.
     */
    private static RecyclerView rows(View root, final String... titles) {
        final RecyclerView list = root.findViewById(R.id.recyclerView);
        Harness.waitFor("rows " + String.join(",", titles), () -> {
            if (list.getChildCount() != titles.length) return false;
            for (String t : titles) if (!Harness.texts(list).contains(t)) return false;
            return true;
        });
        return list;
    }

    /**
     * Searches only the children currently attached to the list; a title that is not laid out
     * fails the test with an AssertionError naming it.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Harness.texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Takes the newest dialog that Robolectric recorded after the long click. The title check ties
     * that dialog to this book, so a stale dialog from an earlier long press fails here.
     */
    private static Dialog longPress(RecyclerView list, String title) {
        row(list, title).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Harness.texts(dialog.getWindow().getDecorView()).contains(title));
        return dialog;
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals text. It returns
     * null when there is no match, which lets callers use it inside a wait condition.
     */
    private static View textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = textView(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Books 1 and 3 exist only in the local database at first. Favourites 1 and 2 are then added
     * on the server. After the reload the shelf is expected to list book 1 and the server-only
     * book, not book 3.
     */
    @Test
    public void shelfShowsLocalBooksThenServerFavouritesWithUpdateMarkAndOpensReader() {
        DbController db = DbController.getInstance(RuntimeEnvironment.getApplication());
        // Each triple is id, title and last chapter id, in the order of the setters below.
        for (String[] b : new String[][]{{"1", "星河剑主", "100"}, {"3", "龙渊纪", "302"}}) {
            NovelsItemModel item = new NovelsItemModel();
            item.setId(b[0]);
            item.setTitle(b[1]);
            item.setLast_chapter_id(b[2]);
            db.insert(item);
        }
        MainActivity main = main();
        // Before any login the shelf lists only the local books.
        rows(main.getWindow().getDecorView(), "星河剑主", "龙渊纪");
        Harness.login("13800050001");
        send("/api/v2/novel/favourite", ",\"novel_ids\":\"1,2\",\"action\":\"add\"");
        // The test sets feiqicanRefresh and then shows the shelf tab again via tab_mine, with a
        // short idle, before it expects the new favourites on the shelf.
        Hawk.put("feiqicanRefresh", true);
        main.findViewById(R.id.tab_mine).performClick();
        Harness.idleFor(100);
        main.findViewById(R.id.tab_sj).performClick();
        RecyclerView list = rows(main.getWindow().getDecorView(), "星河剑主", "万古灵尊");
        // The update mark iv_lable is expected on the book that also has a local record, and
        // hidden on the book that comes only from the server.
        assertEquals(View.VISIBLE, row(list, "星河剑主").findViewById(R.id.iv_lable).getVisibility());
        assertEquals(View.GONE, row(list, "万古灵尊").findViewById(R.id.iv_lable).getVisibility());
        // The reload does not prune the local database: both inserted books remain.
        assertEquals(2, db.searchAllBooks().size());
        row(list, "星河剑主").performClick();
        // getNextStartedActivity consumes the intent, so each started activity can be read only
        // once.
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(BooksReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("星河剑主", ((NovelModel) read.getParcelableExtra("extra_coll_book")).getTitle());
        BooksReadActivity reader = Robolectric.buildActivity(BooksReadActivity.class, read).setup().get();
        reader.findViewById(R.id.iv_more).performClick();
        // The share entry sits in a popup opened from iv_more, reached through the application's
        // latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share_more).performClick();
        // The started activity wraps the share intent in EXTRA_INTENT; its text must end with the
        // server's share page url.
        Intent share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(Harness.server().url() + "/files/share.html"));
    }

    /**
     * Favourites 4 and 5 are added before MainActivity is built, so the shelf lists them on its
     * first load. Each dialog action gets its own long press.
     */
    @Test
    public void shelfDialogOpensDetailCatalogueRemovesAndShares() {
        Harness.login("13800050002");
        send("/api/v2/novel/favourite", ",\"novel_ids\":\"4,5\",\"action\":\"add\"");
        MainActivity main = main();
        RecyclerView list = rows(main.getWindow().getDecorView(), "青锋问道", "踏雪寻梅录");
        longPress(list, "青锋问道").findViewById(R.id.ll_detail).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the book id as a string extra.
        assertEquals("4", detail.getStringExtra("id"));
        longPress(list, "青锋问道").findViewById(R.id.ll_chapter).performClick();
        final CatalogueActivity catalogue = Harness.next(main, CatalogueActivity.class);
        // The catalogue fills its chapter list after it is built, so the test waits until the
        // chapter title can be found before clicking it.
        Harness.waitFor("the catalogue", () -> textView(catalogue.getWindow().getDecorView(), "第二回 一剑") != null);
        textView(catalogue.getWindow().getDecorView(), "第二回 一剑").performClick();
        Harness.next(catalogue, BooksReadActivity.class);
        // A delete must reach the server, not just the screen: after the row disappears, the
        // favourite list fetched directly must no longer hold book 4.
        longPress(list, "青锋问道").findViewById(R.id.ll_delete).performClick();
        rows(main.getWindow().getDecorView(), "踏雪寻梅录");
        // A page_size of 10 covers both favourites in one page.
        String held = send("/api/v2/novel/getFavouriteList", ",\"page\":\"1\",\"page_size\":\"10\"");
        assertTrue(held.contains("踏雪寻梅录") && !held.contains("青锋问道"));
        longPress(list, "踏雪寻梅录").findViewById(R.id.ll_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("踏雪寻梅录"));
    }

    /**
     * History entries for novels 7 and 8 are sent first. Clicking one opens the detail screen for
     * its novel, and confirming the clear empties both the screen and the server list.
     */
    @Test
    public void historyListsOpensAndClears() {
        Harness.login("13800050003");
        send("/api/v2/novel/addChapterHistory", ",\"novel_id\":\"7\",\"chapter_id\":\"702\",\"page\":\"1\"");
        send("/api/v2/novel/addChapterHistory", ",\"novel_id\":\"8\",\"chapter_id\":\"801\",\"page\":\"2\"");
        final HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = rows(history.getWindow().getDecorView(), "烽火长河", "边关月");
        row(list, "边关月").performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("id"));
        // ll_right_text opens an AlertDialog, and its positive button confirms the clear.
        history.findViewById(R.id.ll_right_text).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.waitFor("the empty view", () -> history.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(Harness.texts(history.findViewById(R.id.ll_empty)).contains("查询不到阅读记录"));
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(send("/api/v2/novel/getHistoryList", ",\"page\":\"1\"").contains("\"list\":[]"));
    }

    /**
     * Eleven entries give a first page of 10 and a second page holding one more row. The waits for
     * 10 and then 11 items rely on that split.
     */
    @Test
    public void aFailedHistoryPageKeepsTheRowsAndIsAskedForAgain() {
        Harness.login("13800050008");
        // Novel ids run from 1 to 11, and each chapter id is the novel id followed by "01", for
        // example 1 gives 101 and 11 gives 1101.
        for (int id = 1; id <= 11; id++) {
            send("/api/v2/novel/addChapterHistory", ",\"novel_id\":\"" + id + "\",\"chapter_id\":\"" + id + "01\",\"page\":\"1\"");
        }
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        final RecyclerView list = history.findViewById(R.id.recyclerView);
        Harness.waitFor("page 1", () -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = history.findViewById(R.id.refreshLayout);
        // Harness.offline is applied to this activity so that its next load more fails.
        Harness.offline(history, true);
        // The failed page raises the network toast while the ten rows already loaded stay visible.
        assertTrue(refresh.autoLoadMore());
        Harness.waitFor("the failed page", () -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, list.getVisibility());
        Harness.offline(history, false);
        // Back online, a second load more must bring the eleventh row, so the failed attempt must
        // leave the next page still to be fetched.
        assertTrue(refresh.autoLoadMore());
        Harness.waitFor("page 2", () -> list.getAdapter().getItemCount() == 11);
    }
}
