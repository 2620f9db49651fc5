/*
 * Forwards to G unchanged, so G.setImgUrl's placeholder and centre crop apply here too.
 */
package com.galdelix.yipinread.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * The adapters' name for G.img / G.setImgUrl.
 */
public class GlideUtils {

    public static void img(Context context, int resId, ImageView imageView) {
        G.img(context, resId, imageView);
    }

    public static void setImgUrl(Context context, String url, ImageView imageView) {
        G.setImgUrl(context, url, imageView);
    }
}
