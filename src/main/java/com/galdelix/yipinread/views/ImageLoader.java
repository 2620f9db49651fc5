package com.galdelix.yipinread.views;

import android.content.Context;

import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * Loads one banner item (whatever object was passed to Banner.update) into the page's image view.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, RadiusImageView imageView);
}
