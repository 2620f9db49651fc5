/*
 * Robolectric tests of the launch path through SplashActivity into MainActivity. Each test picks a
 * branch with the Hawk flags isFirstStart, isFirstOpen and isChecked, and grants or withholds
 * PERMS before building an activity. Countdowns are checked after fixed Harness.idleFor steps, and
 * started activities and services are read from Robolectric shadows. click taps a view and runs
 * what the tap posts, and shown finds the single visible fragment in fragment_content.
 */
package com.galdelix.yipinread;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdelix.yipinread.activity.AdWebActivity;
import com.galdelix.yipinread.activity.MainActivity;
import com.galdelix.yipinread.activity.SplashActivity;
import com.galdelix.yipinread.fragment.MineFragment;
import com.galdelix.yipinread.fragment.ShelfFragment;
import com.galdelix.yipinread.fragment.ShopFragemnt;
import com.galdelix.yipinread.service.DownloadService;
import com.orhanobut.hawk.Hawk;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4: first start, splash ad, update check at launch, main navigation. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {
    /**
     * Granting these three permissions up front lets a test skip the permission request.
     * deniedPermissionsCloseTheSplash shows that without them the splash starts a request
     * activity.
     */
    private static final String[] PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Harness.server();
    }

    /**
     * With an IMEI and an ANDROID_ID set and every permission granted, closing the agreement
     * stores both ids, sends the install report and starts the countdown. The countdown then leads
     * to MainActivity.
     */
    @Test
    public void firstStartAgreementPermissionsDeviceIdsInstallReportCountdown() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei("860013800010011");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a13800010011");
        shadowOf(app).grantPermissions(PERMS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.ll_close).performClick();
        assertFalse(agreement.isShowing());
        // The values stored in Hawk are exactly the ones put into the telephony shadow and the
        // secure settings above.
        assertEquals("860013800010011", Hawk.get("imei"));
        assertEquals("a13800010011", Hawk.get("androidid"));
        // Reading isFirstOpen with a default of true keeps the wait going until the app has stored
        // it as false.
        Harness.waitFor("the install report", () -> !Hawk.get("isFirstOpen", true));
        // Posting the same imei and androidid again must return this msg, which ties the server's
        // record to the report the app sent.
        assertEquals("已统计", Harness.post("/api/v2/index/tjAppInstall",
                "{\"imei\":\"860013800010011\",\"androidid\":\"a13800010011\"}").get("msg").getAsString());
        TextView skip = splash.findViewById(R.id.tv_start);
        // The label counts whole seconds: 5 at the start, 3 after 2000 ms. peekNextStartedActivity
        // below leaves the queue untouched.
        assertEquals("跳过 5", skip.getText().toString());
        Harness.idleFor(2000);
        assertEquals("跳过 3", skip.getText().toString());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // isChecked is set before the countdown ends, so the MainActivity it opens raises no
        // update dialog.
        Hawk.put("isChecked", true);
        // A further 3000 ms reaches the end of the 5-second countdown.
        Harness.idleFor(3000);
        Harness.next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertFalse(Hawk.get("isFirstStart", true));
    }

    /**
     * With isFirstStart false and a rationale reported for each permission, the splash starts a
     * request activity. Returning RESULT_OK with no data while nothing is granted is the denied
     * case: the splash shows the failure toast and finishes without starting MainActivity.
     */
    @Test
    public void deniedPermissionsCloseTheSplash() {
        Hawk.put("isFirstStart", false);
        for (String p : PERMS) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivity(), Activity.RESULT_OK, null);
        // idleFor(0) runs the work posted by the returned result before the toast is read.
        Harness.idleFor(0);
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * The splash is left by back press and destroyed mid-countdown. Idling 6000 ms, past the
     * 5-second countdown, checks that no leftover timer still opens MainActivity.
     */
    @Test
    public void leavingTheSplashDuringTheCountdownOpensNoMainScreen() {
        Hawk.put("isFirstStart", false);
        Hawk.put("isFirstOpen", false);
        shadowOf(app).grantPermissions(PERMS);
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.tv_start).getVisibility());
        c.get().onBackPressed();
        c.pause().stop().destroy();
        Harness.idleFor(6000);
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    /**
     * Two splash launches are expected to show different ads: one opens AdWebActivity on the ad
     * page and the other starts DownloadService with the apk. The kinds set records each branch
     * taken, and the final assertion needs both, in either order.
     */
    @Test
    public void splashAdsOpenTheWebPageOrDownloadTheApkAndSkipOpensMain() {
        Hawk.put("isFirstStart", false);
        Hawk.put("isChecked", true);
        shadowOf(app).grantPermissions(PERMS);
        Set<String> kinds = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Harness.waitFor("the splash ad and the countdown", () -> splash.findViewById(R.id.ll_ad).getVisibility() == View.VISIBLE
                    && splash.findViewById(R.id.tv_start).getVisibility() == View.VISIBLE);
            splash.findViewById(R.id.iv_ad).performClick();
            // The ad type is told apart only by whether a service was started.
            Intent service = shadowOf(app).getNextStartedService();
            if (service == null) {
                AdWebActivity web = Harness.next(splash, AdWebActivity.class);
                assertTrue(splash.isFinishing());
                assertEquals(Harness.server().url() + "/files/ad.html",
                        shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
                // Backing out of the ad page leads to MainActivity, because the splash has already
                // finished.
                web.onBackPressed();
                Harness.next(web, MainActivity.class);
                kinds.add("web");
            } else {
                assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
                assertEquals(Harness.server().url() + "/files/ad.apk", service.getStringExtra("url"));
                assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
                // iv_start skips the rest of the countdown. Idling 6000 ms afterwards checks that
                // the countdown does not open MainActivity a second time.
                click(splash, R.id.iv_start);
                Harness.next(splash, MainActivity.class);
                Harness.idleFor(6000);
                assertNull(shadowOf(splash).getNextStartedActivity());
                kinds.add("apk");
            }
        }
        assertEquals(2, kinds.size());
    }

    /**
     * MainActivity is built three times. The first build accepts the update, then downloads and
     * installs it. The second build ticks cb_hint and cancels, which stores isChecked. The third
     * build only logs under the tag yipinread and shows no dialog.
     */
    @Test
    public void updateDialogDownloadsAndInstallsAndDontRemindSilencesIt() {
        // Allowing package installs here is the condition under which the test expects the install
        // intent to be started directly.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(Harness.texts(update.getWindow().getDecorView()).contains("发现新的版本，是否下载更新？"));
        update.findViewById(R.id.btn_commit).performClick();
        assertFalse(update.isShowing());
        // The download finishes asynchronously, so the test waits for the install intent instead
        // of reading it at once.
        Harness.waitFor("the install intent", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/update.apk"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "download/update.apk").length() > 0);
        // After the download, the latest dialog is the progress dialog, which ends at 100 and is
        // dismissed.
        final Dialog download = ShadowDialog.getLatestDialog();
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.update_progress)).getProgress());
        assertFalse(download.isShowing());
        // Harness.brokenDownload must produce a different progress dialog that is not showing; the
        // test checks only that.
        Dialog broken = Harness.brokenDownload(main);
        assertTrue(broken != download && broken.findViewById(R.id.update_progress) != null && !broken.isShowing());

        final MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.waitFor("the second update dialog", () -> ShadowDialog.getLatestDialog() != download);
        Dialog again = ShadowDialog.getLatestDialog();
        ((CheckBox) again.findViewById(R.id.cb_hint)).setChecked(true);
        again.findViewById(R.id.btn_cancel).performClick();
        assertTrue(Hawk.get("isChecked", false));
        assertFalse(second.isFinishing());

        // Clearing the log makes the wait below see only messages from the third build.
        ShadowLog.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        Harness.waitFor("the third update check", () -> ShadowLog.getLogsForTag("yipinread").stream()
                .anyMatch(l -> l.msg.contains("不弹窗提醒")));
        // The latest dialog is still the one cancelled in the second build, which proves no new
        // dialog appeared.
        assertEquals(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsChannelSwitchAndDoubleBackToExit() {
        Hawk.put("isChecked", true);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test switches channels, tabs through all three screens, and checks that exit needs
        // two back presses.
        click(main, R.id.tab_shop);
        assertEquals(ShopFragemnt.class, shown(main));
        final TextView firstTag = main.findViewById(R.id.tv_fantasy);
        // The channel 1 tags arrive after the store tab opens, so the first tag's text is waited
        // on.
        Harness.waitFor("channel 1 tags", () -> "玄幻奇幻".equals(firstTag.getText().toString()));
        click(main, R.id.rbt_right);
        assertEquals("2", Hawk.get("channel"));
        Harness.waitFor("channel 2 tags", () -> "都市言情".equals(firstTag.getText().toString()));
        assertEquals("科幻灵异", ((TextView) main.findViewById(R.id.tv_woman)).getText().toString());
        click(main, R.id.tab_mine);
        assertEquals(MineFragment.class, shown(main));
        click(main, R.id.tab_sj);
        assertEquals(ShelfFragment.class, shown(main));

        // The first back press only shows the toast. The second finishes the activity, and channel
        // reads "1" afterwards.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertEquals("1", Hawk.get("channel"));
    }

    /**
     * idleFor(0) runs what the click posted before the caller checks anything.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Harness.idleFor(0);
    }

    /**
     * Returns the class of the single fragment in fragment_content that is not hidden, or null if
     * none is visible. The assertNull fails the test when two fragments are visible at once.
     */
    private static Class<?> shown(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_content && !f.isHidden()) {
                assertNull(shown);
                shown = f.getClass();
            }
        }
        return shown;
    }
}
