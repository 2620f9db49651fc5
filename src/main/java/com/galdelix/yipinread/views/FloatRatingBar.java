/*
 * Draws five stars for a rate clamped to 0..10, with each star covering 2 points. Each star is
 * painted grey, then painted again in amber, clipped to its filled fraction. The view asks for a
 * 16 dp height and enough width for five stars with four 3 dp gaps. setRate redraws it.
 */
package com.galdelix.yipinread.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars for a score on the 10-point scale: a score of 7 fills 3.5 stars.
 */
public class FloatRatingBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float gap;
    private float rate;

    public FloatRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = 3 * getResources().getDisplayMetrics().density;
    }

    public void setRate(float rate) {
        this.rate = Math.max(0, Math.min(10, rate));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize((int) (5 * size + 4 * gap), widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The star size fits both the height and one fifth of the width left after the gaps.
        float size = Math.min(getHeight(), (getWidth() - 4 * gap) / 5);
        if (size <= 0) {
            return;
        }
        star.reset();
        // Ten points alternate between the full radius and 0.4 of it. They start at the top (angle
        // −π/2) and step 36° each.
        for (int i = 0; i < 10; i++) {
            double r = size / 2 * (i % 2 == 0 ? 1 : 0.4);
            double a = Math.PI * (i / 5.0 - 0.5);
            float x = (float) (size / 2 + r * Math.cos(a)), y = (float) (size / 2 + r * Math.sin(a));
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
        for (int i = 0; i < 5; i++) {
            canvas.save();
            canvas.translate(i * (size + gap), (getHeight() - size) / 2);
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            // For rate 7, rate/2 = 3.5: stars 0 to 2 fill fully, star 3 fills 0.5, and star 4
            // clamps from −0.5 to 0.
            float fill = Math.max(0, Math.min(1, rate / 2 - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(0xFFFFB300);
                canvas.drawPath(star, paint);
            }
            // Restoring drops both the translate and the clip, so the next star starts from the
            // origin unclipped.
            canvas.restore();
        }
    }
}
