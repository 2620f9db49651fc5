/*
 * Performs no assertions. Each step waits for its screen and then prints what Harness.texts
 * collects, so a screen that never appears shows up as a failed wait, not as a wrong value.
 */
package com.galdelix.yipinread;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdelix.yipinread.activity.MainActivity;
import com.galdelix.yipinread.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): the stand-in server, then the launcher activity as a user starts it,
 * from the splash into MainActivity, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("stand-in server at " + Harness.server().url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Dialog agreement = ShadowDialog.getLatestDialog();
        show("agreement dialog", agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.ll_close).performClick();
        // Closing the agreement lets the splash start its countdown, and tv_start becoming visible
        // marks that start.
        Harness.waitFor("the splash countdown", () -> splash.findViewById(R.id.tv_start).getVisibility() == View.VISIBLE);
        show("SplashActivity", splash);
        // 5000 ms covers the whole countdown: StartupJobsTest shows it reads 5, drops to 3 after
        // 2000 ms, and reaches MainActivity after 3000 ms more.
        Harness.idleFor(5000);
        final MainActivity main = Harness.next(splash, MainActivity.class);
        // The update dialog is recognised only as any dialog newer than the agreement.
        Harness.waitFor("the update check", () -> ShadowDialog.getLatestDialog() != agreement);
        Dialog update = ShadowDialog.getLatestDialog();
        show("update dialog", update.getWindow().getDecorView());
        update.findViewById(R.id.btn_cancel).performClick();
        show("MainActivity, bookshelf", main);
        main.findViewById(R.id.tab_shop).performClick();
        Harness.waitFor("the store page", () -> {
            RecyclerView list = main.findViewById(R.id.ry_new_ver);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        // The extra idle lets the other store sections fill in before the screen is printed.
        Harness.idleFor(1000);
        show("MainActivity, store", main);
    }

    private static void show(String name, Activity activity) {
        show(name, activity.getWindow().getDecorView());
    }

    private static void show(String name, View root) {
        System.out.println("== " + name + " ==");
        System.out.println(Harness.texts(root));
    }
}
