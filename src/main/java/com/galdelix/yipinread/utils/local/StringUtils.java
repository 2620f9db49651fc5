package com.galdelix.yipinread.utils.local;

import android.content.Context;
import android.icu.text.Transliterator;
import android.os.Build;

import com.galdelix.yipinread.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

    public static String getString(int resId) {
        return MyApplication.getApp().getString(resId);
    }

    public static String dateConvert(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * Converts between simplified and traditional characters as chosen in the reader settings
     * (0 none, 1 to traditional, 2 to simplified). Below API 29 the text is returned as it is.
     */
    public static String convertCC(String input, Context context) {
        int type = ReadSettingManager.getInstance().getConvertType();
        if (input == null || type == 0 || Build.VERSION.SDK_INT < 29) {
            return input;
        }
        return Transliterator.getInstance(type == 1 ? "Hans-Hant" : "Hant-Hans").transliterate(input);
    }
}
