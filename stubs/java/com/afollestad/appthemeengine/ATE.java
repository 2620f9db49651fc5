// Stand-in for AppThemeEngine's ATE entry point (the app's modified copy).
package com.afollestad.appthemeengine;

import android.content.Context;

public class ATE {

    /** An editor for the theme colours stored under {@code key}. */
    public static Config config(Context context, String key) {
        return new Config(context, key);
    }
}
