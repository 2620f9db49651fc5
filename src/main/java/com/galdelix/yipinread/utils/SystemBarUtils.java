/*
 * Sets system UI visibility flags on the activity's decor view. Each helper reads the current
 * flags and only adds or removes its own.
 */
package com.galdelix.yipinread.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows and hides the status and navigation bars of the reader window.
 */
public class SystemBarUtils {
    /**
     * Lets content lay out behind the status bar, at a size that stays fixed while bars show and
     * hide.
     */
    private static final int STABLE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    /**
     * Hides the navigation bar; with sticky immersive mode, a swipe shows it for a moment without
     * clearing these flags.
     */
    private static final int NAV = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void transparentStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This flag is needed for setStatusBarColor to take effect; setStatusBarColor needs API
        // 21.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        addFlags(activity, STABLE);
    }

    public static void hideStableStatusBar(Activity activity) {
        addFlags(activity, STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void showUnStableStatusBar(Activity activity) {
        clearFlags(activity, View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void hideStableNavBar(Activity activity) {
        addFlags(activity, STABLE | NAV);
    }

    public static void showUnStableNavBar(Activity activity) {
        // Keeps the layout-hide-navigation flag, so the bar reappears over the content without a
        // relayout.
        clearFlags(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showStableNavBar(Activity activity) {
        // Also clears the layout flag, so the content is laid out above the bar again.
        clearFlags(activity, NAV);
    }

    private static void addFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        // OR keeps the flags already set; for example, the status bar flags stay when navigation
        // flags are added.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
    }

    private static void clearFlags(Activity activity, int flags) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
    }
}
