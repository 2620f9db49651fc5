/*
 * Drives SearchActivity end to end under Robolectric. It covers hot terms, a search with no
 * results, and two pages of results with a failed load between them. It also covers adding a book
 * to the shelf and the search history kept across new instances. The second test starts the screen
 * against a dead host. It then checks that tapping change before any terms arrive, and an empty
 * term list, both draw no rows.
 */
package com.galdelix.yipinread;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdelix.yipinread.activity.SearchActivity;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.HotSearchModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** J11: search page. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Before
    public void setUp() {
        Harness.server();
    }

    @Test
    public void hotTermsHistoryPagingAndAddToShelf() {
        Harness.login("13800020011");
        final SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final RecyclerView hot = s.findViewById(R.id.ry_hot_search);
        // The hot list must fill to ten rows before its texts are read.
        Harness.waitFor("hot terms", () -> hot.getChildCount() == 10);
        String terms = Harness.texts(hot);
        // Harness.texts joins view texts with " | ". Splitting on that and putting the parts in a
        // set drops repeats, so a size of ten means every term differs.
        assertEquals("ten different terms", 10, new HashSet<>(Arrays.asList(terms.split("\\s*\\|\\s*"))).size());
        s.findViewById(R.id.tv_change).performClick();
        // terms is taken before the click; the wait ends once the shown terms differ from it.
        Harness.waitFor("other hot terms", () -> !Harness.texts(hot).equals(terms));

        // A key with no match must show the empty view with its message instead of a list.
        search(s, "没有这本书");
        Harness.waitFor("the empty view", () -> s.findViewById(R.id.ll_empty).isShown());
        assertTrue(Harness.texts(s.findViewById(R.id.ll_empty)).contains("没有找到相关书籍"));
        search(s, "城");
        final RecyclerView list = s.findViewById(R.id.recyclerView);
        Harness.waitFor("page 1", () -> list.isShown() && list.getAdapter().getItemCount() == 10);
        assertEquals("共10条搜索记录", ((TextView) s.findViewById(R.id.tv_list_num)).getText().toString());
        SmartRefreshLayout refresh = s.findViewById(R.id.refreshLayout);
        // A load-more attempt made offline shows the network toast. The ten rows and the count
        // must stay as they were.
        Harness.offline(s, true);
        assertTrue(refresh.autoLoadMore());
        Harness.waitFor("the failed page", () -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the rows stay", list.isShown() && list.getAdapter().getItemCount() == 10);
        Harness.offline(s, false);
        assertTrue(refresh.autoLoadMore());
        // Back online, the retried load adds the last single result, making 11. A further
        // autoLoadMore must then be refused, since no pages remain.
        Harness.waitFor("page 2", () -> list.getAdapter().getItemCount() == 11);
        assertEquals("共11条搜索记录", ((TextView) s.findViewById(R.id.tv_list_num)).getText().toString());
        assertFalse("the last page has been loaded", refresh.autoLoadMore());

        // Scrolling to the top and idling lets row 0 be bound before its texts are read.
        list.scrollToPosition(0);
        Harness.idleFor(100);
        final View row = list.getChildAt(0);
        assertTrue(Harness.texts(row).contains("城南小馆"));
        row.findViewById(R.id.iv_add).performClick();
        Harness.waitFor("the added mark", () -> list.getChildAt(0).findViewById(R.id.tv_added).isShown());
        // The add is checked on the server's favourite list too, using the stored token, not only
        // by the mark on the row.
        assertTrue(Harness.post("/api/v2/novel/getFavouriteList", "{\"token\":\"" + Hawk.get("token") + "\"}")
                .toString().contains("城南小馆"));

        s.finish();
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A new instance lists both searches in the order they were made, including the one with
        // no results. tv_delete clears them, so the next instance shows none.
        assertEquals("没有这本书 | 城 |", Harness.texts(again.findViewById(R.id.flowlayout_display)));
        again.findViewById(R.id.tv_delete).performClick();
        SearchActivity third = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals("", Harness.texts(third.findViewById(R.id.flowlayout_display)));
    }

    @Test
    public void changeBeforeTheHotTermsAndAnEmptyHotListDrawNone() {
        // The host property is pointed at a dead host before the activity starts, so no hot terms
        // arrive; Harness.server is called again only after the build.
        System.setProperty("yipinread.host", Harness.deadHost());
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Harness.server();
        s.findViewById(R.id.tv_change).performClick();
        // An empty hot list delivered straight to the success callback must leave the adapter with
        // zero items.
        s.getHotSearchSuccess(new Gson().fromJson("{\"code\":200,\"data\":{\"list\":[]}}",
                new TypeToken<BaseModel<HotSearchModel>>() { }.getType()));
        assertEquals(0, ((RecyclerView) s.findViewById(R.id.ry_hot_search)).getAdapter().getItemCount());
    }

    /**
     * Types the key, then clicks ll_right_text, which starts the search.
     */
    private static void search(SearchActivity s, String key) {
        ((EditText) s.findViewById(R.id.et_search)).setText(key);
        s.findViewById(R.id.ll_right_text).performClick();
    }
}
