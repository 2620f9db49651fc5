/*
 * Stores the running Application in a static field during onCreate and starts Hawk there, so
 * getApp returns null and Hawk reads such as getATEKey cannot work before onCreate has run.
 */
package com.galdelix.yipinread;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.orhanobut.hawk.Hawk;

/**
 * The application instance for code without a Context; sets up Hawk.
 */
public class MyApplication extends Application {
    private static MyApplication app;

    public static MyApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Hawk.init(this).build();
    }

    /**
     * Same key as ThemeActivity.getATEKey.
     */
    public static String getATEKey() {
        // A missing "dark_theme" entry counts as false, so a fresh install gets "light_theme".
        return Hawk.get("dark_theme", false) ? "dark_theme" : "light_theme";
    }

    public String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
