/*
 * Reads the system brightness settings and sets only this activity's window brightness. The system
 * setting itself is never written.
 */
package com.galdelix.yipinread.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * System brightness and this window's brightness (0-255).
 */
public class BrightnessUtils {

    public static boolean isAutoBrightness(Activity activity) {
        // If the mode setting is missing, it counts as manual.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static int getScreenBrightness(Activity activity) {
        // 125 is returned when the setting is missing.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public static void setBrightness(Activity activity, int brightness) {
        // Maps 0–255 to the window range 0–1; for example, 128 gives about 0.502.
        setWindowBrightness(activity, brightness / 255f);
    }

    public static void setDefaultBrightness(Activity activity) {
        // This value makes the window follow the system brightness again.
        setWindowBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    private static void setWindowBrightness(Activity activity, float value) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = value;
        // Changing the attributes object alone does nothing; setAttributes applies it.
        activity.getWindow().setAttributes(lp);
    }
}
