package com.galdelix.yipinread.utils;

import android.content.Context;

import com.galdelix.yipinread.MyApplication;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folder (book chapters are kept under it), its size, and clearing it. Only cache
 * folders are cleared; preferences and databases stay.
 */
public class FileCacheUtils {

    public static String getCachePath() {
        return MyApplication.getApp().getCacheDir().getPath();
    }

    /**
     * The size of a folder as text, e.g. "0.0KB", "12.3MB".
     */
    public static String getCacheSize(File file) throws Exception {
        double kb = size(file) / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        return mb < 1024 ? String.format(Locale.US, "%.1fMB", mb) : String.format(Locale.US, "%.1fGB", mb / 1024);
    }

    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long size(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += size(f);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteContents(f);
            f.delete();
        }
    }
}
