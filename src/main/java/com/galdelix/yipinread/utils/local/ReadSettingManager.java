/*
 * Stores each reader option under its own key in one SharedPreferences file, behind a lazily
 * created singleton. Each getter returns a default until its setter has run. Setters use apply(),
 * so the value can be read back at once while the disk write happens later.
 */
package com.galdelix.yipinread.utils.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdelix.yipinread.MyApplication;
import com.galdelix.yipinread.base.Constant;
import com.galdelix.yipinread.views.page.PageStyle;

/**
 * Reader settings, kept in the app's SharedPreferences.
 */
public class ReadSettingManager {
    /**
     * Created on first getInstance; synchronized, so only one instance is made.
     */
    private static ReadSettingManager sInstance;
    private final SharedPreferences sp;

    private ReadSettingManager() {
        // Uses the application context, so the singleton holds no activity.
        sp = MyApplication.getApp().getSharedPreferences(Constant.SHARE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ReadSettingManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReadSettingManager();
        }
        return sInstance;
    }

    public boolean isBrightnessAuto() {
        // Defaults to automatic brightness until the user changes it.
        return sp.getBoolean("read_brightness_auto", true);
    }

    public void setAutoBrightness(boolean auto) {
        sp.edit().putBoolean("read_brightness_auto", auto).apply();
    }

    public int getBrightness() {
        // Defaults to 125, the same fallback BrightnessUtils uses.
        return sp.getInt("read_brightness", 125);
    }

    public void setBrightness(int brightness) {
        sp.edit().putInt("read_brightness", brightness).apply();
    }

    public boolean isNightMode() {
        return sp.getBoolean("read_night_mode", false);
    }

    public void setNightMode(boolean nightMode) {
        sp.edit().putBoolean("read_night_mode", nightMode).apply();
    }

    public boolean isFullScreen() {
        return sp.getBoolean("read_full_screen", false);
    }

    public void setFullScreen(boolean fullScreen) {
        sp.edit().putBoolean("read_full_screen", fullScreen).apply();
    }

    public boolean isVolumeTurnPage() {
        return sp.getBoolean("read_volume_turn_page", false);
    }

    public void setVolumeTurnPage(boolean volumeTurnPage) {
        sp.edit().putBoolean("read_volume_turn_page", volumeTurnPage).apply();
    }

    public PageStyle getPageStyle() {
        // Stored as the enum's position, so reordering PageStyle changes what saved values mean,
        // and a stored number past the end throws ArrayIndexOutOfBoundsException.
        return PageStyle.values()[sp.getInt("read_page_style", 0)];
    }

    public void setPageStyle(PageStyle pageStyle) {
        sp.edit().putInt("read_page_style", pageStyle.ordinal()).apply();
    }

    public int getConvertType() {
        // StringUtils.convertCC reads this: 0 none, 1 to traditional, 2 to simplified.
        return sp.getInt("read_convert_type", 0);
    }

    public void setConvertType(int convertType) {
        sp.edit().putInt("read_convert_type", convertType).apply();
    }
}
