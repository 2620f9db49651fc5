/*
 * Exercises the app's request layer against the local server that Harness.server() starts before
 * each test. HistoryPresenter answers into Rec, a HistoryView that only records what arrived, and
 * each wait runs the main looper until Rec holds either a model or a message. Tests that need a
 * signed-in user call Harness.login first and seed server state with Harness.post. The last test
 * builds RequestBodyUtil bodies directly, with no network.
 */
package com.galdelix.yipinread;

import android.view.View;

import com.galdelix.yipinread.activity.HistoryActivity;
import com.galdelix.yipinread.base.Constant;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChartsTypeModel;
import com.galdelix.yipinread.models.NovelListModel;
import com.galdelix.yipinread.presenters.HistoryPresenter;
import com.galdelix.yipinread.presenters.views.HistoryView;
import com.galdelix.yipinread.utils.RequestBodyUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** ApiCallBack's success / failure / no-network split and RequestBodyUtil's body, through the real presenters. */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    @Before
    public void setUp() {
        // Resets the app singletons and re-points both host properties at the server, so a host
        // property changed by an earlier test does not carry over.
        Harness.server();
    }

    @Test
    public void code200ReachesOnSuccessWithTheData() {
        // The history list is read with the stored token, so the login must come before the two
        // reads are recorded.
        Harness.login("13800060001");
        // Each pair is a novel id and a chapter id. The expected titles come out newest first:
        // novel 7, added last, is listed first.
        for (String[] read : new String[][]{{"2", "202"}, {"7", "701"}}) {
            Harness.post(Constant.ADDCHAPTERHISTORY, "{\"token\":\"" + Hawk.get("token") + "\",\"novel_id\":\""
                    + read[0] + "\",\"chapter_id\":\"" + read[1] + "\",\"page\":\"1\"}");
        }
        final Rec rec = new Rec();
        new HistoryPresenter(rec).getHistoryList(1, 10);
        // Either callback ends the wait, so a failure shows up in the assertNull below rather than
        // as a timeout.
        Harness.waitFor("the history list", () -> rec.model != null || rec.msg != null);
        assertNull(rec.msg);
        List<String> titles = new ArrayList<>();
        for (NovelListModel novel : rec.model.getData().getList()) {
            titles.add(novel.getTitle());
        }
        assertEquals(Arrays.asList("烽火长河", "万古灵尊"), titles);
    }

    @Test
    public void otherCodeReachesOnFailedWithTheServersCodeAndMsg() {
        // No login happens here. The server's code 1003 and its own message must reach
        // getHistoryListFailed unchanged.
        final Rec rec = new Rec();
        new HistoryPresenter(rec).getHistoryList(1, 10);
        Harness.waitFor("the answer", () -> rec.model != null || rec.msg != null);
        assertNull(rec.model);
        assertEquals(1003, rec.code);
        assertEquals("请先登录", rec.msg);
    }

    @Test
    public void transportFailureShowsTheNoNetworkView() throws Exception {
        // Set before the activity is built, so its first history request goes to a port with no
        // listener. The Harness.server() call right after restores the property for anything built
        // later.
        System.setProperty("yipinread.host", Harness.deadHost());
        final HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        Harness.server();
        Harness.waitFor("the no-network view", () -> history.findViewById(R.id.ll_no_net).getVisibility() == View.VISIBLE);
        // A transport failure must show only the no-network view, not the generic error view.
        assertEquals(View.GONE, history.findViewById(R.id.ll_error).getVisibility());
    }

    @Test
    public void bodyCarriesParamsTokenPathVersionAndChannel() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("k", "剑");
        params.put("page", "2");
        // Built before any token is stored, so this body is the anonymous form checked at the end
        // with an empty token.
        JsonObject anonymous = json(RequestBodyUtil.getRequestBody(params, Constant.SEARCHLIST));
        Hawk.put("token", "t9");
        RequestBody body = RequestBodyUtil.getRequestBody(params, Constant.SEARCHLIST);
        assertEquals("application/json; charset=utf-8", body.contentType().toString());
        JsonObject expected = new JsonParser().parse("{\"k\":\"剑\",\"page\":\"2\",\"token\":\"t9\","
                + "\"path\":\"/api/v2/novel/getSearchList\",\"app_version\":\"v2\",\"app_channel\":\"other\"}").getAsJsonObject();
        assertEquals(expected, json(body));
        // The anonymous body differs from the signed-in one only by an empty token, so the same
        // expected object is reused.
        expected.addProperty("token", "");
        assertEquals(expected, anonymous);
        // UJson returns a flat string, so comparing strings also checks its key order.
        assertEquals("{\"package_id\":\"com.a\",\"app_name\":\"app\",\"ua\":\"ua/1\",\"site_category\":\"3\"}",
                RequestBodyUtil.UJson("com.a", "app", "ua/1", "3"));
    }

    /**
     * Drains the body into an okio Buffer and parses it, so bodies compare as JSON objects and key
     * order does not matter.
     */
    private static JsonObject json(RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return new JsonParser().parse(buffer.readUtf8()).getAsJsonObject();
    }

    /**
     * Keeps the last history-list outcome. code stays 0 and msg null until a failure arrives,
     * which is what the waits test. The delete callbacks do nothing because no test here deletes.
     */
    private static class Rec implements HistoryView {
        BaseModel<ChartsTypeModel> model;
        int code;
        String msg;

        @Override
        public void getHistoryListSuccess(BaseModel<ChartsTypeModel> model) {
            this.model = model;
        }

        @Override
        public void getHistoryListFailed(int code, String message) {
            this.code = code;
            msg = message;
        }

        @Override
        public void deleteHistorySuccess(BaseModel<String> model) {
        }

        @Override
        public void deleteHistoryFailed(int code, String message) {
        }
    }
}
