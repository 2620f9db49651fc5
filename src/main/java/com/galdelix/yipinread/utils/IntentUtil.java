/*
 * Builds an intent that opens a local APK through a content URI from FileProvider.
 */
package com.galdelix.yipinread.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;

public class IntentUtil {

    /**
     * Opens the package installer for a downloaded APK.
     */
    public static Intent getInstallAppIntent(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FileProvider throws IllegalArgumentException if the file is outside the roots configured
        // for this authority.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                new File(path)), "application/vnd.android.package-archive");
        // NEW_TASK lets a service start it; the read grant lets the installer open the content
        // URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
