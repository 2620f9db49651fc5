/*
 * A carousel that puts a row of indicator dots over the bottom of a full-size ViewPager. update()
 * replaces the items, builds one dot per item and installs a new adapter whose pages are
 * RadiusImageViews filled by the ImageLoader, then restarts the timer. A main-looper Handler
 * reposts one task every delayTime ms to move to the next page, wrapping round at the end. A touch
 * pauses the task on down and restarts it on up or cancel. The pager's page-change listener
 * selects only the dot at the shown position.
 */
package com.galdelix.yipinread.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel of the update() items drawn by the ImageLoader, with dots (style 1) and a flip
 * every delayTime ms; a click reports the index. Indicator gravity: 5 left, 6 centre, 7 right.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout indicator;
    /**
     * Bound to the main looper, so the task runs on the UI thread where it may change the pager.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean autoPlay = true;
    private int delayTime = 2000;

    /**
     * Moves one page forward, wrapping to the start: with 3 items, page 2 becomes (2+1)%3 = 0. It
     * then reposts itself. With autoPlay off or fewer than two items it does not repost, so the
     * loop stays stopped until startAutoPlay is called.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (autoPlay && items.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The pager is added first, so the indicator added after it draws on top.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        // The row spans the full width at the bottom, so its gravity alone decides where the dots
        // sit.
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // 6 is neither 5 nor 7, so the dots start centred.
        setIndicatorGravity(6);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Clears every other dot as well, so the old page's dot does not stay lit.
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    indicator.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    public void setBannerStyle(int style) {
        // Only style 1 shows the dots; any other value uses GONE, which also frees the row's
        // space.
        indicator.setVisibility(style == 1 ? VISIBLE : GONE);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * This only changes what the next tick does. False stops the loop at its next run; true needs
     * startAutoPlay, update or a lifted finger to post the task again.
     */
    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Used at the next posting; a task already posted keeps its old delay.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setIndicatorGravity(int gravity) {
        indicator.setGravity(gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void update(List<?> list) {
        // Items are copied into the banner's own list, so later changes to the caller's list do
        // not show.
        items.clear();
        items.addAll(list);
        indicator.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View dot = new View(getContext());
            // Each dot gets its own drawable: white when selected, translucent white otherwise.
            // The empty state set matches any state, so it must come after the selected entry
            // because the first match wins.
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_selected}, oval(Color.WHITE));
            bg.addState(new int[0], oval(0x88FFFFFF));
            dot.setBackgroundDrawable(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.setMargins(dp(4), 0, dp(4), 0);
            indicator.addView(dot, lp);
        }
        // A new adapter makes the pager build its pages from the new list.
        pager.setAdapter(new Adapter());
        // An empty list has no dots, so the first dot is only marked when one exists.
        if (!items.isEmpty()) {
            indicator.getChildAt(0).setSelected(true);
        }
        // The timer is restarted even when autoPlay is off; the task then just does not repost.
        startAutoPlay();
    }

    public void startAutoPlay() {
        // Removing before posting keeps a single chain of the task. Otherwise repeated calls would
        // flip pages several times per delay.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    /** A finger on the banner pauses the flipping; lifting it starts the delay again. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The masked action keeps pointer indices from hiding a down, up or cancel.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A down stops the timer whatever autoPlay is; only up or cancel with autoPlay on
            // restarts it.
            stopAutoPlay();
        } else if (autoPlay && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            startAutoPlay();
        }
        // The event is still passed on, so the pager can swipe and the pages still get clicks.
        return super.dispatchTouchEvent(ev);
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    private int dp(int dp) {
        // Converts dp to pixels, truncating: 8 dp at density 2.75 gives 22 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            // items only changes inside update, which installs a new adapter right after.
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own image view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            RadiusImageView imageView = new RadiusImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                // The item is passed on as it is; with no loader set, the page stays blank.
                imageLoader.displayImage(getContext(), items.get(position), imageView);
            }
            // The captured position is the page index that the click reports.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
