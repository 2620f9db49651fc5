/*
 * A View that hands its drawing to one PageLoader. getPageLoader creates it for the first book
 * passed, and it is sized from onSizeChanged, or at once if the view already has a size.
 * onTouchEvent decides the gesture at ACTION_UP: movement past the touch slop is a swipe, anything
 * else is a tap whose position opens the menu or turns the page. The TouchListener is told before
 * the loader turns.
 */
package com.galdelix.yipinread.views.page;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.galdelix.yipinread.models.NovelModel;

/**
 * Shows the PageLoader's current page. A tap in the middle opens the menu; a tap on the left or
 * right part, or a horizontal swipe, turns the page.
 */
public class PageView extends View {
    private PageLoader mPageLoader;
    private TouchListener mTouchListener;
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean isMove;
    private boolean isIgnored;

    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PageLoader getPageLoader(NovelModel book) {
        // Later calls return the same loader and ignore the book argument.
        if (mPageLoader == null) {
            mPageLoader = new PageLoader(this, book);
            // An already laid-out view gets no further onSizeChanged, so the loader is given the
            // size now.
            if (getWidth() > 0) {
                mPageLoader.prepareDisplay(getWidth(), getHeight());
            }
        }
        return mPageLoader;
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPageLoader != null) {
            mPageLoader.prepareDisplay(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageLoader != null) {
            mPageLoader.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when nothing is set, so they do not pass through.
        if (mPageLoader == null || mTouchListener == null) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = y;
                isMove = false;
                // false: this touch only closed the menu or the settings dialog
                isIgnored = !mTouchListener.onTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop on either axis, the gesture stays a move.
                isMove = isMove || Math.abs(x - mStartX) > mTouchSlop || Math.abs(y - mStartY) > mTouchSlop;
                break;
            case MotionEvent.ACTION_UP:
                if (isIgnored) {
                    break;
                }
                boolean next;
                if (isMove) {
                    // A mostly vertical swipe cancels: dx 5 px with a slop of 24 turns no page.
                    if (Math.abs(x - mStartX) <= mTouchSlop) {
                        mTouchListener.cancel();
                        break;
                    }
                    // A finger ending left of where it started means the next page.
                    next = x < mStartX;
                } else {
                    int w = getWidth();
                    int h = getHeight();
                    // The middle third in both directions opens the menu.
                    if (x > w / 3f && x < w * 2 / 3f && y > h / 3f && y < h * 2 / 3f) {
                        mTouchListener.center();
                        break;
                    }
                    // Otherwise the right half goes forward and the left half goes back: a tap at
                    // x 900, y 100 on a 1080-wide view means next.
                    next = x >= w / 2f;
                }
                if (next) {
                    mTouchListener.nextPage();
                    mPageLoader.skipToNextPage();
                } else {
                    mTouchListener.prePage();
                    mPageLoader.skipToPrePage();
                }
                break;
        }
        return true;
    }

    public interface TouchListener {
        boolean onTouch();

        void center();

        void prePage();

        void nextPage();

        void cancel();
    }
}
