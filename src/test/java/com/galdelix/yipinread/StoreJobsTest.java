/*
 * Robolectric tests of the store tab in MainActivity and of ClassifyActivity and ChartsActivity.
 * Several tests fetch the same data straight from the server with Harness.post and compare it with
 * the lists, so expected titles follow the server's answers. store opens the store tab and waits
 * for the featured page. page waits until a pager fragment has a view, loaded waits for an exact
 * row count, and title scrolls a row into view before reading it. click settles the main looper
 * after a tap so that started can read the next started activity.
 */
package com.galdelix.yipinread;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdelix.yipinread.activity.AdWebActivity;
import com.galdelix.yipinread.activity.ChartsActivity;
import com.galdelix.yipinread.activity.ClassifyActivity;
import com.galdelix.yipinread.activity.DetailActivity;
import com.galdelix.yipinread.activity.MainActivity;
import com.galdelix.yipinread.service.DownloadService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5-J10: the store's featured page, ad slots, categories and charts. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    /**
     * isChecked is set before each test so MainActivity raises no update dialog over the store.
     */
    @Before
    public void setUp() {
        Harness.server();
        Hawk.put("isChecked", true);
    }

    @Test
    public void featuredPageFillsSectionsAndOpensTargets() {
        MainActivity main = store();
        JsonArray picks = Harness.post("/api/v2/home/index", "{\"channel\":\"1\"}").getAsJsonObject("data").getAsJsonArray("zbtj");
        // The banner view wraps a ViewPager as its first child; the count assertion expects four
        // pages.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(4, banner.getAdapter().getCount());
        assertEquals(picks.size(), count(main, R.id.ry_recomment));
        assertEquals(picks.get(0).getAsJsonObject().get("title").getAsString(), title(main.findViewById(R.id.ry_recomment), 0));
        // The sections are, in order: new vertical, new horizontal, serialize vertical, serialize
        // horizontal and over choice. The expected counts are 3, 6, 3, 4 and 4.
        int[] counts = {count(main, R.id.ry_new_ver), count(main, R.id.ry_new_hor), count(main, R.id.ry_serialize_ver),
                count(main, R.id.ry_serialize_hor), count(main, R.id.ry_over_choice)};
        assertEquals("[3, 6, 3, 4, 4]", Arrays.toString(counts));
        assertEquals(View.GONE, main.findViewById(R.id.ll_single).getVisibility());
        assertTrue(Harness.texts(main.getWindow().getDecorView()).contains("玄幻奇幻 | 武侠仙侠 | 历史军事 | 网游竞技"));
        // Each banner child opens a different target: child 0 opens detail for book 1, and child 1
        // opens category 4.
        click(banner.getChildAt(0));
        assertEquals("1", started(DetailActivity.class).getStringExtra("id"));
        click(banner.getChildAt(1));
        assertEquals("4", started(ClassifyActivity.class).getStringExtra("category_id"));
        // Raising the offscreen limit to 3 gives all four banner pages a view, so the fourth child
        // exists before it is clicked.
        banner.setOffscreenPageLimit(3);
        click(banner.getChildAt(3));
        assertEquals(Harness.server().url() + "/files/ad.html", started(AdWebActivity.class).getStringExtra("url"));
        // The pick at position 1 must open the detail screen for the id the server lists at
        // position 1.
        click(((RecyclerView) main.findViewById(R.id.ry_recomment)).findViewHolderForAdapterPosition(1).itemView);
        assertEquals(picks.get(1).getAsJsonObject().get("id").getAsString(), started(DetailActivity.class).getStringExtra("id"));
        click(main.findViewById(R.id.btn_urban));
        assertEquals("7", started(ClassifyActivity.class).getStringExtra("category_id"));
        click(main.findViewById(R.id.ll_hot_more));
        // ll_hot_more opens ChartsActivity with type 1; getIntExtra defaults to 0 when the extra
        // is absent.
        assertEquals(1, started(ChartsActivity.class).getIntExtra("type", 0));
    }

    /**
     * Both ad slots gain click listeners only once their data has arrived, so the wait for both
     * prevents clicking an empty slot. ll_ad_two opens the web page, ll_ad_one starts the apk
     * download, and iv_ad_clear hides the big slot.
     */
    @Test
    public void adSlotsShowCloseAndClick() {
        final MainActivity main = store();
        final View big = main.findViewById(R.id.ll_ad_one);
        Harness.waitFor("both ads", () -> big.hasOnClickListeners() && main.findViewById(R.id.ll_ad_two).hasOnClickListeners());
        assertEquals(View.VISIBLE, big.getVisibility());
        assertEquals("夏日阅读节", ((TextView) main.findViewById(R.id.tv_ad_two_title)).getText().toString());
        assertEquals("签到领书券，每天都有惊喜", ((TextView) main.findViewById(R.id.tv_ad_two_desc)).getText().toString());
        click(main.findViewById(R.id.ll_ad_two));
        assertEquals(Harness.server().url() + "/files/ad.html", started(AdWebActivity.class).getStringExtra("url"));
        click(big);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(Harness.server().url() + "/files/ad.apk", service.getStringExtra("url"));
        assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.iv_ad_clear));
        assertEquals(View.GONE, big.getVisibility());
    }

    /**
     * Tab 1 shows eight categories. Position 1 opens category 5. Position 4 shows the second
     * channel's first category and opens category 6, also when the tap lands on the inner cdview.
     */
    @Test
    public void categoryGridShowsBothChannels() {
        final MainActivity main = store();
        ((TabLayout) main.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        Harness.waitFor("the categories", () -> count(main, R.id.ry_classify) == 8);
        RecyclerView grid = main.findViewById(R.id.ry_classify);
        assertEquals("武侠仙侠", title(grid, 1));
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("5", started(ClassifyActivity.class).getStringExtra("category_id"));
        assertEquals("都市言情", title(grid, 4));
        click(grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.cdview));
        assertEquals("6", started(ClassifyActivity.class).getStringExtra("category_id"));
    }

    /**
     * For each of the four order tabs (type 1 to 4), the first load must show min(11, server
     * count) rows, and every row is compared by title with the server's page of 20. The list of
     * type 1 is then used to check paging. Category 10 has two books and nothing on its fourth
     * tab.
     */
    @Test
    public void categoryTabsOrderFilterAndPaging() {
        ClassifyActivity list = classify("6");
        assertEquals("都市言情", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        JsonArray hot = null;
        for (int type = 1; type <= 4; type++) {
            ((TabLayout) list.findViewById(R.id.tl_tabs)).getTabAt(type - 1).select();
            JsonArray want = Harness.post("/api/v2/novel/getNovelList", "{\"category_id\":\"6\",\"type\":\"" + type
                    + "\",\"page\":\"1\",\"page_size\":\"20\"}").getAsJsonObject("data").getAsJsonArray("list");
            // page waits for the selected fragment's view, because the pager creates it only after
            // the tab is selected.
            RecyclerView rows = loaded(page(list, type - 1), Math.min(11, want.size()));
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                assertEquals("type " + type, want.get(i).getAsJsonObject().get("title").getAsString(), title(rows, i));
            }
            // hot keeps the type 1 list from the first pass; later passes leave it unchanged.
            hot = hot == null ? want : hot;
        }
        failedLoadMoreThenRetry(list, Math.min(11, hot.size()));
        SmartRefreshLayout paging = page(list, 0).findViewById(R.id.refreshLayout);
        // One load more brings every book of type 1, and the second call returns false because
        // there is nothing left to load.
        assertTrue(paging.autoLoadMore());
        RecyclerView rows = loaded(page(list, 0), hot.size());
        assertEquals(hot.get(hot.size() - 1).getAsJsonObject().get("title").getAsString(), title(rows, hot.size() - 1));
        assertFalse(paging.autoLoadMore());
        // With only two books, this category's first tab loads 2 rows and has no further page to
        // load.
        ClassifyActivity serialOnly = classify("10");
        loaded(page(serialOnly, 0), 2);
        assertFalse(((SmartRefreshLayout) page(serialOnly, 0).findViewById(R.id.refreshLayout)).autoLoadMore());
        ((TabLayout) serialOnly.findViewById(R.id.tl_tabs)).getTabAt(3).select();
        // An empty fourth tab shows ll_empty and hides the list.
        final View empty = page(serialOnly, 3).findViewById(R.id.ll_empty);
        Harness.waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page(serialOnly, 3).findViewById(R.id.recyclerView).getVisibility());
    }

    /**
     * Tab 2 shows five boards of three titles each. tv_score_three is the last slot of the last
     * board, so the test waits for its text before comparing all 15 titles with the server.
     */
    @Test
    public void chartsOverviewShowsFiveBoards() {
        final MainActivity main = store();
        ((TabLayout) main.findViewById(R.id.tl_tabs)).getTabAt(2).select();
        Harness.waitFor("the boards", () -> ((TextView) main.findViewById(R.id.tv_score_three)).length() > 0);
        JsonObject boards = Harness.post("/api/v2/novel/getTopOverview", "{\"channel\":\"1\"}").getAsJsonObject("data");
        String[] slots = {"one", "two", "three"};
        for (String board : new String[]{"hot", "over", "recommend", "favourite", "score"}) {
            for (int i = 0; i < 3; i++) {
                // The ids are built from the board and slot names: board "hot" with slot 0 gives
                // tv_hot_one, and board "score" with slot 2 gives tv_score_three.
                int id = main.getResources().getIdentifier("tv_" + board + "_" + slots[i], "id", main.getPackageName());
                assertEquals(board + i, boards.getAsJsonArray(board).get(i).getAsJsonObject().get("title").getAsString(),
                        ((TextView) main.findViewById(id)).getText().toString());
            }
        }
        // Each board header opens ChartsActivity with its own type: ll_item_over opens 2 and
        // ll_item_favourite opens 4.
        click(main.findViewById(R.id.ll_item_over));
        assertEquals(2, started(ChartsActivity.class).getIntExtra("type", 0));
        click(main.findViewById(R.id.ll_item_favourite));
        assertEquals(4, started(ChartsActivity.class).getIntExtra("type", 0));
    }

    /**
     * ChartsActivity with type 1 has three range tabs. Tab index 0, 1 and 2 map to range "3", "2"
     * and "1". Each tab first loads 11 rows, and its first three titles must match the server's.
     */
    @Test
    public void chartListsByRangeWithPaging() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartsActivity.class).putExtra("type", 1);
        ChartsActivity charts = Robolectric.buildActivity(ChartsActivity.class, intent).setup().get();
        assertEquals("热门榜", ((TextView) charts.findViewById(R.id.tv_title)).getText().toString());
        String[] ranges = {"3", "2", "1"};
        for (int tab = 0; tab < 3; tab++) {
            ((TabLayout) charts.findViewById(R.id.tl_tabs)).getTabAt(tab).select();
            JsonArray want = Harness.post("/api/v2/novel/getTopList", "{\"channel\":\"1\",\"type\":\"1\",\"range\":\"" + ranges[tab]
                    + "\",\"page\":\"1\",\"page_size\":\"20\"}").getAsJsonObject("data").getAsJsonArray("list");
            RecyclerView rows = loaded(page(charts, tab), 11);
            for (int i = 0; i < 3; i++) {
                assertEquals("range " + ranges[tab], want.get(i).getAsJsonObject().get("title").getAsString(), title(rows, i));
            }
            // Only on the first tab: the row at position 2 is an ad row with tv_ad visible, and
            // tapping it starts the apk download. One load more then brings the full server list,
            // and a second load more returns false.
            if (tab == 0) {
                View ad = rows.findViewHolderForAdapterPosition(2).itemView;
                assertEquals(View.VISIBLE, ad.findViewById(R.id.tv_ad).getVisibility());
                click(ad);
                Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                assertEquals(Harness.server().url() + "/files/ad.apk", service.getStringExtra("url"));
                SmartRefreshLayout refresh = page(charts, 0).findViewById(R.id.refreshLayout);
                assertTrue(refresh.autoLoadMore());
                loaded(page(charts, 0), want.size());
                assertFalse(refresh.autoLoadMore());
            }
        }
    }

    /**
     * After a failed load more and a retry, page 0 must still load again once its view is
     * destroyed and rebuilt.
     */
    @Test
    public void chartPageRetriesAfterAFailedLoadMoreAndLoadsAgainWhenItsViewIsRemade() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartsActivity.class).putExtra("type", 1);
        ChartsActivity charts = Robolectric.buildActivity(ChartsActivity.class, intent).setup().get();
        final View page = page(charts, 0);
        loaded(page, 11);
        failedLoadMoreThenRetry(charts, 11);
        ViewPager pager = charts.findViewById(R.id.view_pager);
        // With an offscreen limit of 1, moving to page 2 puts page 0 two pages away, so the
        // ViewPager drops its view. Returning to page 0 rebuilds the view, which must load 11 rows
        // again.
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(2);
        pager.setCurrentItem(0);
        loaded(page(charts, 0), 11);
    }

    /**
     * While logged in, with the store tab opened, exactly two dialogs are still showing.
     * Destroying MainActivity must dismiss both of them.
     */
    @Test
    public void loadingDialogsOfStoreAndShelfCloseWithTheMainScreen() {
        Harness.login("13800050018");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        store(controller.get());
        List<Dialog> showing = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                showing.add(dialog);
            }
        }
        assertEquals(2, showing.size());
        controller.pause().stop().destroy();
        assertFalse(showing.get(0).isShowing() || showing.get(1).isShowing());
    }

    /**
     * The channel is switched once from the featured tab and once from the category tab, after a
     * recreate. Each switch must reload both the featured picks and the hot board for that
     * channel.
     */
    @Test
    public void channelSwitchFromAnyTabReloadsFeaturedAndChartsAlsoAfterRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        store(controller.get());
        final MainActivity main = controller.recreate().get();
        Harness.waitFor("the restored featured page", () -> count(main, R.id.ry_new_ver) > 0);
        click(main.findViewById(R.id.rbt_right));
        showsChannel(main, "2");
        ((TabLayout) main.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        click(main.findViewById(R.id.rbt_left));
        showsChannel(main, "1");
    }

    /**
     * Asks the server for the channel's first featured pick and its first hot title. It then waits
     * until ry_recomment's first row and tv_hot_one show those exact texts.
     */
    private static void showsChannel(final MainActivity main, String channel) {
        final String pick = Harness.post("/api/v2/home/index", "{\"channel\":\"" + channel + "\"}").getAsJsonObject("data")
                .getAsJsonArray("zbtj").get(0).getAsJsonObject().get("title").getAsString();
        final String hot = Harness.post("/api/v2/novel/getTopOverview", "{\"channel\":\"" + channel + "\"}").getAsJsonObject("data")
                .getAsJsonArray("hot").get(0).getAsJsonObject().get("title").getAsString();
        Harness.waitFor("channel " + channel, () -> count(main, R.id.ry_recomment) > 0
                && pick.equals(title(main.findViewById(R.id.ry_recomment), 0))
                && hot.contentEquals(((TextView) main.findViewById(R.id.tv_hot_one)).getText()));
    }

    private static MainActivity store() {
        return store(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /**
     * A non-empty ry_new_ver marks the featured page as loaded; the same main is returned so calls
     * can be chained.
     */
    private static MainActivity store(final MainActivity main) {
        click(main.findViewById(R.id.tab_shop));
        Harness.waitFor("the featured page", () -> count(main, R.id.ry_new_ver) > 0);
        return main;
    }

    private static ClassifyActivity classify(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class).putExtra("category_id", id);
        return Robolectric.buildActivity(ClassifyActivity.class, intent).setup().get();
    }

    /**
     * Reads the fragment at index from the adapter of view_pager; callers then wait on its view.
     */
    private static Fragment fragment(Activity activity, int index) {
        return ((FragmentStatePagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(index);
    }

    /**
     * The wait is needed because a pager page has no view until the ViewPager builds it.
     */
    private static View page(Activity activity, int index) {
        final Fragment page = fragment(activity, index);
        Harness.waitFor("page " + index, () -> page.getView() != null);
        return page.getView();
    }

    /** A load more of the first page fails and shows the no-network view; its retry loads page 1 again. */
    private static void failedLoadMoreThenRetry(Activity activity, int rows) {
        final View page = page(activity, 0);
        Harness.offline(fragment(activity, 0), true);
        assertTrue(((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore());
        Harness.waitFor("the no-network view", () -> page.findViewById(R.id.ll_no_net).getVisibility() == View.VISIBLE);
        Harness.offline(fragment(activity, 0), false);
        click(page.findViewById(R.id.btn_retry));
        Harness.waitFor("the list again", () -> page.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        loaded(page, rows);
    }

    /**
     * Waits for an exact count, so a list that overshoots also keeps waiting.
     */
    private static RecyclerView loaded(View page, final int rows) {
        final RecyclerView list = page.findViewById(R.id.recyclerView);
        Harness.waitFor(rows + " rows", () -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * Takes either an activity or a view as root. It returns 0 while the list is missing or has no
     * adapter yet, so it can be used in wait conditions before the page exists.
     */
    private static int count(Object root, int id) {
        RecyclerView list = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out. Scrolling to
     * the row and idling 50 ms first lets its holder exist.
     */
    private static String title(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Harness.idleFor(50);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Running the main looper after the tap lets the posted navigation happen before started reads
     * the next intent.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the next started activity intent and fails the test unless its component is the
     * given class.
     */
    private static Intent started(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
