package com.galdelix.yipinread.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.base.Constant;

/**
 * Glide shortcuts. Image URLs may come protocol-relative ("//host/x"); the scheme is added the way
 * the screens add it by hand. setImgUrl is for book covers, setImgUrl2 for banners and small ad
 * images, setImgUrl3 for large ad images; they differ in placeholder and cropping.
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

    private static void load(Context context, String url, ImageView imageView, RequestOptions options, int placeholder) {
        if (url != null && url.startsWith("//")) {
            url = (Constant.isDebug ? "http:" : "https:") + url;
        }
        Glide.with(context).load(url).apply(options.placeholder(placeholder).error(placeholder)).into(imageView);
    }
}
