package com.galdelix.yipinread.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.base.Constant;

/**
 * Glide shortcuts: setImgUrl for covers, setImgUrl2 for banners and small ads, setImgUrl3 for large
 * ads (placeholder and cropping differ).
 */
public class G {

    public static void img(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void setImgUrl(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.centerCropTransform(), R.drawable.ic_book_loading);
    }

    public static void setImgUrl2(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.centerCropTransform(), R.drawable.icon_book_bg_null);
    }

    public static void setImgUrl3(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.fitCenterTransform(), R.drawable.icon_splash_ad);
    }

    /**
     * Adds the scheme to a protocol-relative URL ("//host/x"), as the screens do by hand.
     */
    public static String url(String url) {
        return url != null && url.startsWith("//") ? (Constant.isDebug ? "http:" : "https:") + url : url;
    }

    private static void load(Context context, String url, ImageView imageView, RequestOptions options, int placeholder) {
        Glide.with(context).load(url(url)).apply(options.placeholder(placeholder).error(placeholder)).into(imageView);
    }
}
