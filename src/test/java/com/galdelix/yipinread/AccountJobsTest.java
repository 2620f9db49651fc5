/*
 * Robolectric tests of the account flows: SMS login, restoring the countdown, logout from
 * settings, sending feedback and the entries on the mine tab. The tests run against the server
 * returned by Harness.server(). Each test drives real activities by clicking views and runs the
 * main looper through Harness.idleFor. Harness.waitFor polls for network results that show up as
 * toasts or as values stored in Hawk. Started activities are read from the shadow's next started
 * intent.
 */
package com.galdelix.yipinread;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdelix.yipinread.activity.FeedbackActivity;
import com.galdelix.yipinread.activity.HistoryActivity;
import com.galdelix.yipinread.activity.LoginActivity;
import com.galdelix.yipinread.activity.MainActivity;
import com.galdelix.yipinread.activity.SettingActivity;
import com.orhanobut.hawk.Hawk;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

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

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        // Each test starts with the server ready; the login test later reads the SMS code it
        // recorded.
        Harness.server();
    }

    private static ActivityController<MainActivity> mine() {
        // Stored before setup(), so MainActivity finds the value when it is created.
        Hawk.put("isChecked", true);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Switches to the mine tab and runs the looper 100 ms so the tab can settle.
        click(c.get(), R.id.tab_mine);
        Harness.idleFor(100);
        return c;
    }

    /** ButterKnife's click guard re-arms on the next main-looper turn. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // A zero-length idle runs the pending main-looper tasks, so the next click is not
        // swallowed.
        Harness.idleFor(0);
    }

    private static Intent tap(Activity a, int id) {
        click(a, id);
        // Returns null when nothing was started, so opens() then fails on getComponent().
        return shadowOf(a).getNextStartedActivity();
    }

    private static void opens(Activity a, int id, Class<?> type) {
        assertEquals(type.getName(), tap(a, id).getComponent().getClassName());
    }

    private static void loggedIn(Activity main, String phone) {
        TextView mobile = main.findViewById(R.id.tv_user_mobile);
        // Logged in means the mobile number is visible and the login button is gone; logged out is
        // the reverse.
        assertEquals(phone == null ? View.GONE : View.VISIBLE, mobile.getVisibility());
        assertEquals(phone == null ? View.VISIBLE : View.GONE, main.findViewById(R.id.btn_login).getVisibility());
        if (phone != null) assertEquals(phone, mobile.getText().toString());
    }

    @Test
    public void loginWithSmsCodeStoresUserAndCloses() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first click, with no number entered, must only give the empty-number toast.
        click(login, R.id.iv_verify_code);
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.et_mobile)).setText("13800050004");
        click(login, R.id.iv_verify_code);
        Harness.waitFor("the code sent", () -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A second later the button shows the countdown text.
        Harness.idleFor(1000);
        assertTrue(((TextView) login.findViewById(R.id.iv_verify_code)).getText().toString().endsWith("s后重新发送"));
        ((TextView) login.findViewById(R.id.et_verifycode)).setText(Harness.server().lastSmsCode("13800050004"));
        click(login, R.id.btn_login);
        // Login counts as done once a non-empty token is stored.
        Harness.waitFor("the login", () -> !Hawk.get("token", "").isEmpty());
        assertEquals("13800050004", Hawk.get("phone"));
        assertEquals("书友0004", Hawk.get("nickname"));
        Harness.idleFor(1000);
        assertTrue(login.isFinishing());
        // The stored token must be accepted by the API with code 200.
        assertEquals(200, Harness.post("/api/v2/novel/getFavouriteList", "{\"token\":\"" + Hawk.get("token") + "\"}")
                .get("code").getAsInt());
    }

    @Test
    public void aCountdownThatRanOutIsNotResumedOnALaterVisit() {
        // A 30 s countdown saved 100 s ago has already run out. Both visits must show the initial
        // button label.
        Hawk.put("countTime", 30);
        Hawk.put("oldTimeStamp", (int) (System.currentTimeMillis() / 1000) - 100);
        for (int visit = 0; visit < 2; visit++) {
            ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
            Harness.idleFor(0);
            assertEquals("获取验证码", ((TextView) c.get().findViewById(R.id.iv_verify_code)).getText().toString());
            // Fully destroying the activity makes the second visit a new one.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void logoutFromSettingsClearsLoginAndMinePageShowsLoginButton() {
        Harness.login("13800050005");
        ActivityController<MainActivity> c = mine();
        loggedIn(c.get(), "13800050005");
        click(c.get(), R.id.ll_setting);
        SettingActivity setting = Harness.next(c.get(), SettingActivity.class);
        // The main activity is paused while settings covers it; the later resume refreshes the
        // mine page.
        c.pause();
        click(setting, R.id.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.idleFor(0);
        assertTrue(setting.isFinishing());
        // Each of the three keys must be removed.
        for (String key : new String[]{"id", "phone", "token"}) assertFalse(key, Hawk.contains(key));
        c.resume();
        loggedIn(c.get(), null);
    }

    @Test
    public void feedbackNeedsTextAndLoginThenIsSent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class).putExtra("not_id", "12")
                .putExtra("title", "晚风与你").putExtra("auther", "林知夏");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // The header joins title and author with " | ".
        assertTrue(Harness.texts(feedback.findViewById(R.id.ll_item)).contains("晚风与你 | 林知夏"));
        TextView contact = feedback.findViewById(R.id.et_contact);
        contact.setText("13800050006");
        // A contact alone is not enough; the content is empty, so a toast asks for it.
        click(feedback, R.id.btn_commit);
        assertEquals("请填写您需要反馈的内容", ShadowToast.getTextOfLatestToast());
        ((MultiLineEditText) feedback.findViewById(R.id.et_content)).setContentText("第二章重复了一段");
        // With content but no login, the login screen opens with a toast.
        opens(feedback, R.id.btn_commit, LoginActivity.class);
        assertEquals("请登录后再提交反馈。", ShadowToast.getTextOfLatestToast());
        Harness.login("13800050006");
        click(feedback, R.id.btn_commit);
        Harness.waitFor("the feedback sent", () -> "反馈成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the contact field.
        assertEquals("", contact.getText().toString());
    }

    @Test
    public void minePageShowsLoginStateAndOpensItsEntries() {
        ActivityController<MainActivity> c = mine();
        MainActivity main = c.get();
        loggedIn(main, null);
        opens(main, R.id.btn_login, LoginActivity.class);
        // History needs a login, so the login screen opens instead.
        opens(main, R.id.ll_history, LoginActivity.class);
        Harness.login("13800050007");
        // Pausing and resuming refreshes the page, so it shows the new login.
        c.pause().resume();
        loggedIn(main, "13800050007");
        opens(main, R.id.ll_history, HistoryActivity.class);
        opens(main, R.id.ll_feedback, FeedbackActivity.class);
        opens(main, R.id.ll_setting, SettingActivity.class);
    }
}
