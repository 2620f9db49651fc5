package com.galdelix.yipinread.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class UtilBitmap {

    /**
     * Blurs the bitmap the ImageView shows (shrunk by the radius and scaled back up with filtering),
     * lays the colour over it and shows the result.
     */
    public static void blurImageView(Context context, ImageView imageView, float radius, int color) {
        Bitmap src = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        int w = src.getWidth(), h = src.getHeight();
        int scale = Math.max(1, (int) radius);
        Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, w / scale), Math.max(1, h / scale), true);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(small, null, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.drawColor(color);
        imageView.setImageBitmap(out);
    }
}
