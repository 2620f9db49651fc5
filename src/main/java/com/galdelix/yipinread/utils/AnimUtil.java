/*
 * Wraps one float ValueAnimator, held in a field, that setValueAnimator replaces. setValueAnimator
 * must come first, since the other methods call the field and throw NullPointerException while it
 * is null. Listeners attach only to the animator present when they are added.
 */
package com.galdelix.yipinread.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * A value animation from start to end; each setValueAnimator starts a fresh animator, so listeners
 * added for one run do not stay for the next.
 */
public class AnimUtil {
    private ValueAnimator valueAnimator;

    public void setValueAnimator(float start, float end, long duration) {
        // The old animator is dropped, and its listeners go with it.
        valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(duration);
    }

    public void addUpdateListener(final UpdateListener listener) {
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value always lies between start and end, for example 0 to 1.
                listener.progress((Float) animation.getAnimatedValue());
            }
        });
    }

    public void addEndListner(final EndListener listener) {
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after cancel().
                listener.endUpdate(animation);
            }
        });
    }

    public void startAnimator() {
        // Starting again restarts this same animator from start.
        valueAnimator.start();
    }

    public interface UpdateListener {
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animator);
    }
}
