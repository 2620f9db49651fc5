// Stand-in for AppThemeEngine's Config (the app's modified copy): theme colours kept in SharedPreferences per key.
package com.afollestad.appthemeengine;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {
    private static final String PREFS = "ate_config", CURRENT = "current_key";
    private final SharedPreferences.Editor mEditor;
    private final String mKey;

    Config(Context context, String key) {
        mEditor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        mKey = key;
    }

    public Config primaryColor(int color) {
        mEditor.putInt(mKey + ".primary_color", color);
        return this;
    }

    public Config accentColor(int color) {
        mEditor.putInt(mKey + ".accent_color", color);
        return this;
    }

    public Config primaryColorDark(int color) {
        mEditor.putInt(mKey + ".primary_color_dark", color);
        return this;
    }

    /** Saves the staged colours and makes this key's colours the current ones. */
    public void commit() {
        mEditor.putString(CURRENT, mKey).apply();
    }

    /** The current primary colour, or 0 when none was ever committed. */
    public static int getPrimaryColor() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            return prefs.getInt(prefs.getString(CURRENT, "") + ".primary_color", 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
