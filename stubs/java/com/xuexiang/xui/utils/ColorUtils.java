// Stand-in for XUI's ColorUtils.
package com.xuexiang.xui.utils;

import android.support.annotation.ColorInt;

public class ColorUtils {

    /** {@code color} with its alpha replaced by alpha (0..1). */
    public static int setColorAlpha(@ColorInt int color, float alpha) {
        return (color & 0x00ffffff) | ((int) (alpha * 0xff) << 24);
    }
}
