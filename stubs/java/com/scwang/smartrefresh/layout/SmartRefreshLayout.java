// Stand-in for SmartRefreshLayout: a FrameLayout around one scrolling child; pull down past a threshold
// refreshes, pull up (or scrolling the child to its end) loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, ViewTreeObserver.OnScrollChangedListener {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mSlop, mThreshold;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true, mNoMoreData;
    private int mState = IDLE;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout finishRefresh() {
        if (mState == REFRESHING) mState = IDLE;
        mNoMoreData = false;
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (mState == LOADING) mState = IDLE;
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        return this;
    }

    /** Enters refreshing and calls onRefresh on the next main-loop turn; false if busy. */
    public boolean autoRefresh() {
        if (mState != IDLE) return false;
        mState = REFRESHING;
        // Unlike SmartRefreshLayout, which first animates its header open, this stub shows nothing
        // and calls onRefresh on the next main-loop turn.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshListener != null) mRefreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    /** Enters loading and calls onLoadMore on the next main-loop turn; false if load more is off or busy. */
    public boolean autoLoadMore() {
        if (mState != IDLE || !mEnableLoadMore || mNoMoreData || mLoadMoreListener == null) return false;
        mState = LOADING;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        float dy = ev.getY() - mDownY;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && (dy > mSlop && !content().canScrollVertically(-1) || dy < -mSlop && !content().canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Nothing moves during the drag and no header or footer is drawn, unlike
        // SmartRefreshLayout, which slides the content with the finger. Only the distance at
        // release counts. For example, with density 2 the threshold is 120 px, so a 130 px pull
        // down refreshes, while 100 px does nothing.
        float dy = ev.getY() - mDownY;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (dy > mThreshold) autoRefresh();
            else if (dy < -mThreshold) autoLoadMore();
        }
        return true;
    }

    @Override
    public void onScrollChanged() {
        View c = content();
        if (c.canScrollVertically(-1) && !c.canScrollVertically(1)) autoLoadMore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(this);
        super.onDetachedFromWindow();
    }
}
