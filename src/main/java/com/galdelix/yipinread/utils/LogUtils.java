/*
 * Logs at error level under one fixed tag; the two-argument form uses its first argument as the
 * message.
 */
package com.galdelix.yipinread.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "yipinread";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        Log.e(TAG, tag, t);
    }
}
