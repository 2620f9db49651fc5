/*
 * Binds BooksReadActivity's view fields and click handlers to views found under a given root, and
 * later removes those links. The constructor looks up each view by resource id, casts it to the
 * field's type and stores it on the activity. For views with a handler it also keeps the view in a
 * private field and installs a listener that calls the matching activity method. unbind reverses
 * all of this and may run only once per binding, so binding must follow the activity's layout
 * being set and unbind must come before the views are discarded.
 */
package com.galdelix.yipinread.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.views.page.PageView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class BooksReadActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private BooksReadActivity target;

    /**
     * Views that carry a click handler are kept here, apart from the activity's fields, so unbind
     * can still remove their listeners after it has nulled the activity's references.
     */
    private View rbtLeftView;
    private View rbtRightView;
    private View llLeftImgView;
    private View llRightImgView;
    private View tvDeleteView;
    private View tvCancelView;
    private View ivMoreView;
    private View ivAdClearView;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity window.
     */
    @UiThread
    public BooksReadActivity_ViewBinding(BooksReadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: Utils throws IllegalStateException naming the quoted field
     * when an id is missing from the source tree or the view is not of the expected class, so a
     * layout that drops one of these ids fails at bind time rather than later.
     */
    @UiThread
    public BooksReadActivity_ViewBinding(final BooksReadActivity target, View source) {
        this.target = target;

        // Views with no handler are fetched and cast to the field's type in one call.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
        target.mAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", AppBarLayout.class);
        target.mPvPage = Utils.findRequiredViewAsType(source, R.id.read_pv_page, "field 'mPvPage'", PageView.class);
        target.mTvPageTip = Utils.findRequiredViewAsType(source, R.id.read_tv_page_tip, "field 'mTvPageTip'", TextView.class);
        target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
        target.mTvPreChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_pre_chapter, "field 'mTvPreChapter'", TextView.class);
        target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
        target.mTvNextChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_next_chapter, "field 'mTvNextChapter'", TextView.class);
        target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.read_tv_category, "field 'mTvCategory'", TextView.class);
        target.mTvNightMode = Utils.findRequiredViewAsType(source, R.id.read_tv_night_mode, "field 'mTvNightMode'", TextView.class);
        target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.read_tv_setting, "field 'mTvSetting'", TextView.class);
        target.mLvCategory = Utils.findRequiredViewAsType(source, R.id.read_iv_category, "field 'mLvCategory'", StickyListHeadersListView.class);
        target.ry_bookmarks = Utils.findRequiredViewAsType(source, R.id.ry_bookmarks, "field 'ry_bookmarks'", RecyclerView.class);
        target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
        // Views with a handler are first found as a plain View and then cast for the field; the
        // description names both the field and the method, so an error points at either use.
        View view;
        view = Utils.findRequiredView(source, R.id.rbt_left, "field 'rbt_left' and method 'changeChapter'");
        target.rbt_left = Utils.castView(view, R.id.rbt_left, "field 'rbt_left'", RadioButton.class);
        rbtLeftView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it
        // has accepted, so a fast double tap runs changeChapter once. The anonymous listener holds
        // the final target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeChapter();
            }
        });
        view = Utils.findRequiredView(source, R.id.rbt_right, "field 'rbt_right' and method 'chengeBookmark'");
        target.rbt_right = Utils.castView(view, R.id.rbt_right, "field 'rbt_right'", RadioButton.class);
        rbtRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chengeBookmark();
            }
        });
        // Tapping ll_left_img calls dissmissDrawer on the activity.
        view = Utils.findRequiredView(source, R.id.ll_left_img, "field 'll_left_img' and method 'dissmissDrawer'");
        target.ll_left_img = Utils.castView(view, R.id.ll_left_img, "field 'll_left_img'", LinearLayout.class);
        llLeftImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dissmissDrawer();
            }
        });
        // tv_title sits between handler views, but each lookup is independent, so the order of
        // these lookups has no effect.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_right_img, "field 'll_right_img' and method 'changeSort'");
        target.ll_right_img = Utils.castView(view, R.id.ll_right_img, "field 'll_right_img'", LinearLayout.class);
        llRightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeSort();
            }
        });
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.ll_bookmark = Utils.findRequiredViewAsType(source, R.id.ll_bookmark, "field 'll_bookmark'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'delete'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delete();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'cancel'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'more'");
        target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.more();
            }
        });

        // Of the ad views, only iv_ad_clear gets a handler, which calls clearAdOne.
        target.ll_ad_one = Utils.findRequiredViewAsType(source, R.id.ll_ad_one, "field 'll_ad_one'", RelativeLayout.class);
        target.iv_ad_one = Utils.findRequiredViewAsType(source, R.id.iv_ad_one, "field 'iv_ad_one'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_ad_clear, "field 'iv_ad_clear' and method 'clearAdOne'");
        target.iv_ad_clear = Utils.castView(view, R.id.iv_ad_clear, "field 'iv_ad_clear'", ImageView.class);
        ivAdClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearAdOne();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared before any other work, so a repeat
        // call reaches the exception instead of clearing the views twice.
        BooksReadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, any use of these views from the activity fails with a
        // NullPointerException instead of touching a stale view.
        target.mToolbar = null;
        target.mDlSlide = null;
        target.mAblTopMenu = null;
        target.mPvPage = null;
        target.mTvPageTip = null;
        target.mLlBottomMenu = null;
        target.mTvPreChapter = null;
        target.mSbChapterProgress = null;
        target.mTvNextChapter = null;
        target.mTvCategory = null;
        target.mTvNightMode = null;
        target.mTvSetting = null;
        target.mLvCategory = null;
        target.ry_bookmarks = null;
        target.tv_null = null;
        target.rbt_left = null;
        target.rbt_right = null;
        target.ll_left_img = null;
        target.tv_title = null;
        target.ll_right_img = null;
        target.iv_right = null;
        target.ll_bookmark = null;
        target.ll_bottom = null;
        target.tv_delete = null;
        target.tv_cancel = null;
        target.iv_more = null;

        target.ll_ad_one = null;
        target.iv_ad_one = null;
        target.iv_ad_clear = null;

        // Removing each listener drops the view's reference to the activity held by the listener;
        // the stored view fields are cleared afterwards.
        rbtLeftView.setOnClickListener(null);
        rbtLeftView = null;
        rbtRightView.setOnClickListener(null);
        rbtRightView = null;
        llLeftImgView.setOnClickListener(null);
        llLeftImgView = null;
        llRightImgView.setOnClickListener(null);
        llRightImgView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        ivAdClearView.setOnClickListener(null);
        ivAdClearView = null;
    }
}
