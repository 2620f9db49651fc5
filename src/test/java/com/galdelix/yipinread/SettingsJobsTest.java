/*
 * Exercises the settings screen: clearing the cache folder, checking for an update through the
 * install-permission flow, a failed check or download, theme colour picks, and the agreement
 * texts. The click helper idles the main looper after each click, so posted work has run before
 * the next assertion. Harness.server is called before each test.
 */
package com.galdelix.yipinread;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.appthemeengine.Config;
import com.galdelix.yipinread.activity.AgreementActivity;
import com.galdelix.yipinread.activity.SettingActivity;
import com.galdelix.yipinread.activity.SplashActivity;
import com.galdelix.yipinread.activity.ThemeActivity;
import com.orhanobut.hawk.Hawk;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 28-31: clear cache, update from the settings, theme colour, agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * The application gives the tests its cache folder, package manager and colour resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Harness.server();
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws IOException {
        // The two files hold 2048 and 1024 bytes. The 3072 bytes total appear as "3.0KB" (3072 /
        // 1024), and the chapter file sits in nested folders, so clearing must reach into
        // subfolders.
        File chapter = new File(app.getCacheDir(), "book/1001/1.nb"), image = new File(app.getCacheDir(), "cover.tmp");
        chapter.getParentFile().mkdirs();
        try (FileOutputStream a = new FileOutputStream(chapter); FileOutputStream b = new FileOutputStream(image)) {
            a.write(new byte[2048]);
            b.write(new byte[1024]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.tv_clear_num);
        assertEquals("3.0KB", size.getText().toString());
        click(settings, R.id.ll_clear);
        Dialog cleaning = ShadowDialog.getLatestDialog();
        // Right after the click the dialog is up and the files still exist, so deleting is
        // deferred. After 2000 ms they are gone, the size reads "0.0KB", and the feiqicanRefresh
        // flag is stored as true.
        assertTrue(cleaning.isShowing() && chapter.exists());
        Harness.idleFor(2000);
        assertFalse(chapter.exists() || image.exists());
        assertEquals("0.0KB", size.getText().toString());
        assertTrue(Hawk.get("feiqicanRefresh", false));
        // The dialog closes only after a further 500 ms.
        Harness.idleFor(500);
        assertFalse(cleaning.isShowing());
        // A screen destroyed right after starting a clear must not leave its dialog showing.
        ActivityController<SettingActivity> closed = Robolectric.buildActivity(SettingActivity.class).setup();
        click(closed.get(), R.id.ll_clear);
        closed.pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void checkForUpdateNeedsTheInstallPermissionThenDownloadsAndInstalls() {
        // Without install permission, confirming an update first asks for unknown-source installs.
        // A cancelled answer shows "获取权限失败" and starts nothing else.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("v1.1.2", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        confirmUpdate(settings);
        Intent ask = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        shadowOf(settings).receiveResult(ask, Activity.RESULT_CANCELED, null);
        Harness.idleFor(0);
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());

        // Once installs are allowed, the download runs and ends in a view intent for an APK at a
        // path ending in /update.apk. At that point the progress bar reads 100 and its dialog has
        // closed.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        confirmUpdate(settings);
        // The download finishes asynchronously. Peeking does not take the intent off the queue, so
        // the following get still returns it.
        Harness.waitFor("the install intent", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/update.apk"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.update_progress)).getProgress());
        assertFalse(progress.isShowing());
    }

    @Test
    public void aFailedUpdateCheckOrDownloadClosesItsDialog() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Offline, the check shows the network toast, and its loading dialog is closed 500 ms
        // later.
        Harness.offline(settings, true);
        settings.findViewById(R.id.ll_check_updata).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        Harness.waitFor("the failed check", () -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        Harness.idleFor(500);
        assertFalse(loading.isShowing());
        // brokenDownload gives back the progress dialog of a failed download. It must differ from
        // the loading dialog, contain the progress bar, and no longer be showing.
        Dialog progress = Harness.brokenDownload(settings);
        assertTrue(progress != loading && progress.findViewById(R.id.update_progress) != null && !progress.isShowing());
    }

    @Test
    public void themeColoursPickedInTurnAreStoredAndUsedByTheNextScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.ll_change_theme);
        ThemeActivity theme = Harness.next(settings, ThemeActivity.class);
        int red = app.getResources().getColor(R.color.main_color_red), green = app.getResources().getColor(R.color.main_color_green);
        click(theme, R.id.btn_red);
        assertEquals("color-theme-red", Hawk.get("main_color_string"));
        assertEquals(red, Config.getPrimaryColor());
        assertEquals(red, titleBarColour(theme));
        click(theme, R.id.btn_green);
        assertEquals("color-theme-green", Hawk.get("main_color_string"));
        assertEquals(green, Config.getPrimaryColor());
        assertTrue(Hawk.get("is_theme_change", false));
        assertEquals(green, titleBarColour(Robolectric.buildActivity(SettingActivity.class).setup().get()));
    }

    @Test
    public void agreementDialogAndSettingsLinksOpenTheirTexts() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        assertTrue(Harness.texts(Harness.next(splash, AgreementActivity.class).getWindow().getDecorView())
                .matches("使用协议 \\| 欢迎使用本应用。[\\s\\S]*"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.tv_user_conceal);
        assertTrue(Harness.texts(Harness.next(settings, AgreementActivity.class).getWindow().getDecorView())
                .matches("隐私政策 \\| 我们重视您的隐私。[\\s\\S]*"));
    }

    /**
     * The loading dialog is captured first, because the update question is recognised as the next
     * dialog to become latest. The positive button is pressed only after the message is checked.
     */
    private static void confirmUpdate(SettingActivity settings) {
        settings.findViewById(R.id.ll_check_updata).performClick();
        final Dialog loading = ShadowDialog.getLatestDialog();
        Harness.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != loading);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Harness.texts(ask.getWindow().getDecorView()).contains("发现新的版本，是否下载更新？"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.idleFor(0);
    }

    /**
     * The cast fails unless the title bar's background is a plain ColorDrawable.
     */
    private static int titleBarColour(Activity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.ll_title_bar).getBackground()).getColor();
    }

    /**
     * Idling for 0 ms runs whatever the click posted before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Harness.idleFor(0);
    }
}
