/*
 * Runs the reading screen for one book: the book arrives through the launching intent, the page
 * view supplies a page loader for it, and the presenter is asked for an ad, the chapter catalogue
 * and the bookmark list. Those presenter callbacks fill the shared ChapterModel list and
 * bookmarklist, and both are indexed by the loader's chapter position. The loader's page-change
 * listener feeds the progress bar, the catalogue adapter and the reading-history request, while
 * taps on the page show or hide the animated menus and the system bars. A side drawer switches
 * between the catalogue and a bookmark list that supports multi-select delete. Leaving goes
 * through onBackPressed and addHistory, and the history callbacks call exit only while wantExit is
 * set.
 */
package com.galdelix.yipinread.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.adapter.BookmarksRecyclerAdapter;
import com.galdelix.yipinread.adapter.CategoryAdapter;
import com.galdelix.yipinread.base.BaseActivity;
import com.galdelix.yipinread.base.Constant;
import com.galdelix.yipinread.dialogs.ReadSettingDialog;
import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.BookmarkListModel;
import com.galdelix.yipinread.models.BookmarkModel;
import com.galdelix.yipinread.models.CatalogueModel;
import com.galdelix.yipinread.models.ChapterItemModel;
import com.galdelix.yipinread.models.ChapterListModel;
import com.galdelix.yipinread.models.ChapterModel;
import com.galdelix.yipinread.models.NovelModel;
import com.galdelix.yipinread.presenters.ChapterDetailPresenter;
import com.galdelix.yipinread.presenters.views.ChapterDetailView;
import com.galdelix.yipinread.service.DownloadService;
import com.galdelix.yipinread.utils.AnimUtil;
import com.galdelix.yipinread.utils.BrightnessUtils;
import com.galdelix.yipinread.utils.DensityUtil;
import com.galdelix.yipinread.utils.G;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;
import com.galdelix.yipinread.utils.SystemBarUtils;
import com.galdelix.yipinread.utils.local.BookRepository;
import com.galdelix.yipinread.utils.local.ReadSettingManager;
import com.galdelix.yipinread.utils.local.StringUtils;
import com.galdelix.yipinread.views.page.PageLoader;
import com.galdelix.yipinread.views.page.PageView;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.tip.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 小说阅读页面
 */
public class BooksReadActivity extends BaseActivity<ChapterDetailPresenter> implements ChapterDetailView, View.OnClickListener {
    /**
     * Message codes for mHandler. WHAT_CATEGORY scrolls the catalogue to the loader's current
     * chapter, and WHAT_CHAPTER makes the loader open its current chapter once the chapter text
     * has arrived.
     */
    private static final int WHAT_CATEGORY = 1;
    private static final int WHAT_CHAPTER = 2;

    // 侧边打开后，返回键能够起作用
    @BindView(R.id.read_dl_slide)
    DrawerLayout mDlSlide;
    // 菜单
    @BindView(R.id.read_abl_top_menu)
    AppBarLayout mAblTopMenu;
    /**
     * The seek bar listener checks this view's visibility, so the page tip appears only while the
     * bottom menu is on screen.
     */
    @BindView(R.id.read_ll_bottom_menu)
    LinearLayout mLlBottomMenu;
    // 内容
    @BindView(R.id.read_pv_page)
    PageView mPvPage;
    // 以下为顶部菜单的Views
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    //以下为底部菜单的Views
    // 章节目录
    @BindView(R.id.read_tv_category)
    TextView mTvCategory;
    // 设置
    @BindView(R.id.read_tv_setting)
    TextView mTvSetting;
    // 章节进度
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    // 上一章
    @BindView(R.id.read_tv_pre_chapter)
    TextView mTvPreChapter;
    // 下一章
    @BindView(R.id.read_tv_next_chapter)
    TextView mTvNextChapter;
    // 夜间模式按钮
    @BindView(R.id.read_tv_night_mode)
    TextView mTvNightMode;
    // 页面提示
    @BindView(R.id.read_tv_page_tip)
    TextView mTvPageTip;

    //更多
    @BindView(R.id.iv_more)
    ImageView iv_more;
    /**
     * Created once in initView and reused; showPop gives it freshly inflated content each time it
     * is shown.
     */
    private PopupWindow mPopupWindow;

    // 书籍目录
    @BindView(R.id.read_iv_category)
    StickyListHeadersListView mLvCategory;

    /**
     * initView sizes this image to the full window width, with a height taken from a fixed 4.8
     * width-to-height ratio.
     */
    @BindView(R.id.iv_ad_one)
    ImageView iv_ad_one;
    /**
     * Hidden when the ad request fails, when the ad data is missing or of another show type, when
     * it has no large cover, or when the close icon is tapped.
     */
    @BindView(R.id.ll_ad_one)
    RelativeLayout ll_ad_one;
    @BindView(R.id.iv_ad_clear)
    ImageView iv_ad_clear;

    /**
     * Header icon that changeChapter, chengeBookmark and changeSort switch between the
     * scroll-down, scroll-up and add-bookmark images, depending on the open tab and the sort
     * direction.
     */
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.rbt_left)
    RadioButton rbt_left;
    @BindView(R.id.rbt_right)
    RadioButton rbt_right;
    /**
     * Shows bookmarklist through mAdapter; initView sets up its layout manager, divider, animator
     * and click callbacks.
     */
    @BindView(R.id.ry_bookmarks)
    RecyclerView ry_bookmarks;
    /**
     * Shows the number of checked bookmarks as "删除(n)"; it is reset to the plain label after a
     * successful delete.
     */
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Shown instead of the bookmark panel when the bookmark tab is opened with an empty
     * bookmarklist.
     */
    @BindView(R.id.tv_null)
    TextView tv_null;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Rows of the "more" popup, looked up again after each inflation in showPop; this activity is
     * their click listener, handled in onClick.
     */
    private LinearLayout ll_bookinfo_more, ll_bookmark_more, ll_share_more, ll_feedback_more;

    /**
     * Request code that onActivityResult matches before reapplying the full-screen setting and the
     * bottom-menu margin.
     */
    public static final int REQUEST_MORE_SETTING = 1;

    // 唤醒锁
    private PowerManager.WakeLock mWakeLock;

    // brightness change listener
    private final Uri BRIGHTNESS_MODE_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    /**
     * The brightness observer compares incoming URIs against these three to tell a mode change, a
     * manual value change and an auto-adjust change apart; the third one is looked up by its raw
     * setting name.
     */
    private final Uri BRIGHTNESS_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri BRIGHTNESS_ADJ_URI =
            Settings.System.getUriFor("screen_auto_brightness_adj");
    /**
     * Obtained from mPvPage for mCollBook in initView and set to null in onDestroy, so no callback
     * may use it after the activity is destroyed.
     */
    private PageLoader mPageLoader;
    // 亮度观察者
    private ContentObserver mBrightObserver;

    /**
     * Built with the page loader in initView; its follow-system flag decides whether the
     * brightness observer reacts, and hideReadMenu dismisses it.
     */
    private ReadSettingDialog mSettingDialog;
    /**
     * Adapter of the bookmark list; every change to bookmarklist is pushed to it through refresh.
     */
    private BookmarksRecyclerAdapter mAdapter;

    // 当前是否夜间模式
    private boolean isNightMode = false;
    /**
     * Cached from ReadSettingManager; it decides whether the navigation bar is hidden and shown
     * along with the status bar, and onActivityResult refreshes it.
     */
    private boolean isFullScreen = false;
    // 是否已经注册
    private boolean isRegistered = false;
    /**
     * Read from the "fromHome" intent extra; it decides whether the book-info row opens
     * DetailActivity and finishes, or leaves through addHistory.
     */
    private boolean fromHome;
    /**
     * Flat chapter list built by getChapterListSuccess and handed to the loader's book, so an
     * index here is the loader's chapter position. Bookmarks, history, feedback and chapter-change
     * callbacks all map positions to chapter ids through it, and it stays empty until the
     * catalogue request succeeds.
     */
    private List<ChapterItemModel> ChapterModel = new ArrayList<>();
    // 判断该书籍是否收藏了
    private boolean isCollected = false;

    /**
     * Menu slide animations, left null until the first toggleMenu call makes initMenuAnim load
     * them.
     */
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    private Animation mBottomInAnim;
    private Animation mBottomOutAnim;

    /**
     * Catalogue adapter created in setUpAdapter; setChapter marks the current chapter whenever the
     * loader or the previous/next buttons change it.
     */
    private CategoryAdapter mCategoryAdapter;

    /**
     * Drives the window-dimming animation that toggleBright runs when the "more" popup opens and
     * closes.
     */
    private AnimUtil animUtil;
    private static final long DURATION = 500;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1.0f;
    /**
     * Last alpha applied to the window; the animator moves between 0.7 and 1.0 over 500 ms.
     */
    private float bgAlpha = END_ALPHA;
    /**
     * False while the window is at full alpha. The first toggleBright animates 1.0 down to 0.7 and
     * flips this to true at the end, so the popup's dismiss call then animates back up to 1.0.
     */
    private boolean bright = false;
    /**
     * Intent key for the NovelModel parcelable that initView reads into mCollBook;
     * EXTRA_IS_COLLECTED keys the boolean read into isCollected.
     */
    public static final String EXTRA_COLL_BOOK = "extra_coll_book";
    public static final String EXTRA_IS_COLLECTED = "extra_is_collected";
    public static final String EXTRA_COLL_BOOK_LIST = "extra_coll_book_list";

    public static final String EXTRA_COLL_HISTORY = "extra_coll_history";
    /**
     * Book being read; initView and most later steps dereference it, so the launching intent has
     * to carry EXTRA_COLL_BOOK.
     */
    private NovelModel mCollBook;
    /**
     * Handler created on the activity's thread, so these steps run there after the current
     * callback returns; onDestroy removes any pending messages of both codes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_CATEGORY:
                    // Scrolls the catalogue so that the chapter whose text was just requested is
                    // the selected row.
                    mLvCategory.setSelection(mPageLoader.getChapterPos());
                    break;
                case WHAT_CHAPTER:
                    // Reopens the loader's current chapter now that its text has arrived.
                    mPageLoader.openChapter();
                    break;
            }
        }
    };

    // 电池
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Registered in initView for battery and minute-tick broadcasts and unregistered in
        // onDestroy; both values are passed to the page loader.
        @Override
        public void onReceive(Context context, Intent intent) {
            // The battery level comes from the "level" extra, with 0 used when it is absent.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                //获取当前电量
                int level = intent.getIntExtra("level", 0);

                mPageLoader.updateBattery(level);
            }
            // 监听分钟的变化
            else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };

    /**
     * Bookmarks shown in the drawer; each item carries a checked flag and a showChecked flag,
     * which changeSort, cancel, the adapter callbacks and delete all read or set.
     */
    private List<BookmarkListModel> bookmarklist = new ArrayList<>();
    /**
     * isDown is the catalogue's current scroll direction for changeSort; isLeft is true while the
     * catalogue tab is showing and false on the bookmark tab.
     */
    private boolean isDown = true, isLeft = true;
    /**
     * Comma-joined ids sent by the last delete request; deleteBookmarkSuccess splits it to remove
     * the same items from the local list.
     */
    private String bookmark_ids = "";
    /**
     * Number of checked bookmarks for the delete label; cancel, a successful delete and opening
     * the drawer reset it to 0.
     */
    private int num = 0;
    /**
     * Keeps onPageIsOver from opening ReadOverActivity again until one second has passed since it
     * last did.
     */
    private boolean isLast = false;


    //广告一
    @OnClick(R.id.iv_ad_clear)
    public void clearAdOne() {
        // Closing the ad only hides its container for this screen; no request is sent.
        ll_ad_one.setVisibility(View.GONE);
    }

    //目录
    @OnClick(R.id.rbt_left)
    public void changeChapter() {
        // Switches the drawer to the catalogue tab, resets the header icon to scroll-down and
        // hides the bookmark panel, the delete bar and the empty text.
        isLeft = true;
        G.img(this, R.drawable.icon_scroll_down,iv_right);
        mLvCategory.setVisibility(View.VISIBLE);
        ll_bookmark.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        tv_null.setVisibility(View.GONE);
    }

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_bookmark)
    LinearLayout ll_bookmark;
    @BindView(R.id.ll_right_img)
    LinearLayout ll_right_img;
    @BindView(R.id.ll_left_img)
    LinearLayout ll_left_img;

    @OnClick(R.id.rbt_right)
    public void chengeBookmark() {
        // Switches to the bookmark tab, showing either the bookmark panel or the empty text
        // depending on whether bookmarklist has items.
        isLeft = false;
        G.img(this, R.drawable.icon_add_bookmark,iv_right);
        mLvCategory.setVisibility(View.GONE);
        if (bookmarklist.size() > 0) {
            ll_bookmark.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            tv_null.setVisibility(View.GONE);
        } else {
            ll_bookmark.setVisibility(View.GONE);
            tv_null.setVisibility(View.VISIBLE);

        }
    }

    @OnClick(R.id.ll_left_img)
    public void dissmissDrawer() {
        mDlSlide.closeDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.ll_right_img)
    public void changeSort() {
        // On the catalogue tab this jumps to the last or the first entry and flips isDown; with
        // 120 catalogue rows the first tap selects row 119. On the bookmark tab it turns on the
        // checkboxes of every bookmark and shows the delete/cancel bar.
        if (isLeft) {
            if (isDown) {
                isDown = false;
                G.img(this, R.drawable.icon_scroll_up,iv_right);
                mLvCategory.setSelection(mCategoryAdapter.getCount() - 1);//跳到最后一个
            } else {
                isDown = true;
                G.img(this, R.drawable.icon_scroll_down,iv_right);
                mLvCategory.setSelection(0);//跳到第一个
            }
        } else {
            for (int i = 0; i < bookmarklist.size(); i++) {
                bookmarklist.get(i).setShowChecked(true);
            }
            mAdapter.refresh(bookmarklist);

            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_delete)
    public void delete() {
        // Each checked id is added with a leading comma, so checked ids 5 and 9 give ",5,9". With
        // nothing checked the method returns without sending a request.
        if (bookmarklist.size() > 0) {
            String ids = "";
            for (int i = 0; i < bookmarklist.size(); i++) {
                if (bookmarklist.get(i).isChecked()) {
                    ids = ids + "," + bookmarklist.get(i).getId();
                }
            }
            // 没有选中任何书签
            if (ids.isEmpty()) {
                return;
            }
            // Dropping the first character turns ",5,9" into "5,9", which is also kept for
            // deleteBookmarkSuccess.
            bookmark_ids = ids.substring(1, ids.length());
            mPresenter.deleteBookmark(mCollBook.getId(), bookmark_ids);
        } else {
            ToastUtils.toast("暂无书签");
        }
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        // Leaves selection mode: every bookmark is unchecked and its checkbox hidden, and the
        // delete bar is hidden.
        num = 0;
        for (int i = 0; i < bookmarklist.size(); i++) {
            bookmarklist.get(i).setChecked(false);
            bookmarklist.get(i).setShowChecked(false);
        }
        mAdapter.refresh(bookmarklist);
        ll_bottom.setVisibility(View.GONE);
    }

    //更多
    @OnClick(R.id.iv_more)
    public void more() {
        // Shows the popup and starts dimming the window; the popup's dismiss listener calls
        // toggleBright again to restore full alpha.
        showPop();
        toggleBright();
    }

    @SuppressLint("WrongViewCast")
    private void showPop() {
        // Inflated with no parent each time the popup opens, so the row fields below are bound to
        // new views on every show.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_more, null);
        // 弹出窗口内容
        mPopupWindow.setContentView(contentView);
        // 窗口的宽
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 窗口的高
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置动画效果
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        // 获取焦点
        mPopupWindow.setFocusable(true);
        // 设置弹出窗体可点击
        mPopupWindow.setTouchable(true);
        //点击外部消失
        mPopupWindow.setOutsideTouchable(true);
        // 在更多按钮下方弹出
        mPopupWindow.showAsDropDown(iv_more, -100, 0);
        //pop消失时，恢复界面亮度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        // The rows are found in the content just set, and their clicks go to onClick, which
        // dismisses the popup before acting.
        ll_bookinfo_more = mPopupWindow.getContentView().findViewById(R.id.ll_bookinfo_more);
        ll_bookmark_more = mPopupWindow.getContentView().findViewById(R.id.ll_bookmark_more);
        ll_share_more = mPopupWindow.getContentView().findViewById(R.id.ll_share_more);
        ll_feedback_more = mPopupWindow.getContentView().findViewById(R.id.ll_feedback_more);
        RadiusImageView iv_imgurl_more = mPopupWindow.getContentView().findViewById(R.id.iv_imgurl_more);
        // Falls back to a bundled placeholder when the book has no cover path.
        if (!TextUtils.isEmpty(mCollBook.getCover())) {
            G.setImgUrl(this, mCollBook.getCover(), iv_imgurl_more);
        } else {
            G.img(this, R.drawable.ic_book_loading, iv_imgurl_more);
        }
        TextView tv_title_more = mPopupWindow.getContentView().findViewById(R.id.tv_title_more);
        tv_title_more.setText(mCollBook.getTitle());
        TextView tv_auther_more = mPopupWindow.getContentView().findViewById(R.id.tv_auther_more);
        tv_auther_more.setText(mCollBook.getAuthor());
        ll_bookinfo_more.setOnClickListener(this);
        ll_bookmark_more.setOnClickListener(this);
        ll_share_more.setOnClickListener(this);
        ll_feedback_more.setOnClickListener(this);
    }

    //pop出现，界面变暗；恢复，界面恢复
    private void toggleBright() {
        // The animator always runs from 0.7 to 1.0; the update listener below turns that into a
        // fall or a rise depending on bright.
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // When bright is false the alpha is mirrored, so a progress of 0.8 gives 1.7 - 0.8
                // = 0.9, moving the window from 1.0 down toward 0.7.
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 设置页面的透明度
     *
     * @param bgAlpha 1表示不透明
     */
    private void backgroundAlpha(float bgAlpha) {
        // Applies the alpha to the whole activity window through its layout attributes; a value of
        // 1 means no transparency.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every update, even while the alpha is rising back to 1.0.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected ChapterDetailPresenter createPresenter() {
        return new ChapterDetailPresenter(this);
    }

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void initView() {
        // The ad height follows the width divided by 4.8, so a 1080 px wide window gives a 225 px
        // tall image.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        //根据屏幕宽高按照图片比例设置图片高度
        ViewGroup.LayoutParams params = iv_ad_one.getLayoutParams();
        params.width = width;
        params.height = (int) (width / 4.8);
        iv_ad_one.setLayoutParams(params);

        // 从intent参数里获取书籍的信息
        mCollBook = getIntent().getParcelableExtra(EXTRA_COLL_BOOK);
        isCollected = getIntent().getBooleanExtra(EXTRA_IS_COLLECTED, false);
        fromHome = getIntent().getBooleanExtra("fromHome", false);
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        isFullScreen = ReadSettingManager.getInstance().isFullScreen();
        // Watches the system brightness settings once registered in onStart. The single-argument
        // onChange forwards with a null uri, which matches none of the URIs below and only logs.
        mBrightObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                this.onChange(selfChange, null);

            }

            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange);

                // Changes the activity caused itself are ignored, and nothing happens unless the
                // setting dialog says brightness follows the system.
                if (selfChange
                        || !mSettingDialog.isBrightFollowSystem()) return;

                // A manual-mode value change copies the system brightness onto this window; an
                // auto-mode adjustment switches the window to default brightness; a mode change is
                // only logged.
                if (BRIGHTNESS_MODE_URI.equals(uri)) {
                    Log.d(TAG, "亮度模式改变");
                } else if (BRIGHTNESS_URI.equals(uri)
                        && !BrightnessUtils.isAutoBrightness(BooksReadActivity.this)) {
                    Log.d(TAG, "亮度模式为手动模式 值改变");

                    BrightnessUtils.setBrightness(BooksReadActivity.this,
                            BrightnessUtils.getScreenBrightness(BooksReadActivity.this));
                } else if (BRIGHTNESS_ADJ_URI.equals(uri)
                        && BrightnessUtils.isAutoBrightness(BooksReadActivity.this)) {
                    Log.d(TAG, "亮度模式为自动模式 值改变");
                    BrightnessUtils.setDefaultBrightness(BooksReadActivity.this);
                } else {
                    Log.d(TAG, "亮度调整 其他");
                }
            }
        };
        // toolbar
        mToolbar = ButterKnife.findById(this, R.id.toolbar);
        if (null != mToolbar) {
            supportActionBar(mToolbar);
        }
        // The action bar title is blanked in supportActionBar, so the book title is set on the
        // toolbar and on tv_title, using an empty string when the title is null.
        mToolbar.setTitle(mCollBook.getTitle() != null ? mCollBook.getTitle() : "");
        tv_title.setText(mCollBook.getTitle() != null ? mCollBook.getTitle() : "");
        G.img(this, R.drawable.icon_scroll_down, iv_right);
        // 透明状态栏
        SystemBarUtils.transparentStatusBar(this);
        //设置更多的pop
        mPopupWindow = new PopupWindow(BooksReadActivity.this);
        //设置弹窗动画
        animUtil = new AnimUtil();

        // Only API levels 11 to 17 draw the page view with a software layer; other versions keep
        // its default layer type.
        if (Build.VERSION.SDK_INT < 18 && Build.VERSION.SDK_INT >= 11) { //4.3以上不支持此特性
            mPvPage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The loader is created here from mCollBook, so mCollBook has to be read from the intent
        // before this line.
        mPageLoader = mPvPage.getPageLoader(mCollBook);
        // 禁止滑动展示DrawerLayout
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // 侧边打开后，返回键能够起作用
        mDlSlide.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // The drawer is locked closed so a swipe cannot open it; it is unlocked while open
                // so it can be swiped shut, and relocked when it closes. Only the catalogue button
                // opens it.
                mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // The drawer does not take focus in touch mode.
        mDlSlide.setFocusableInTouchMode(false);
        // The dialog needs the page loader, so it is built only after mPageLoader is set.
        mSettingDialog = new ReadSettingDialog(this, mPageLoader);

        // The catalogue adapter has to exist before initClick and the presenter callbacks call
        // setChapter or refreshItems on it.
        setUpAdapter();
        // 夜间模式按钮的状态
        toggleNightMode();

        // 注册电池和时间变化广播
        IntentFilter intentFilter = new IntentFilter();
        // Battery changes and the once-a-minute time tick are the only actions mReceiver handles.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(mReceiver, intentFilter);

        // 初始化屏幕亮度
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            // The window starts with either default brightness or the brightness stored in the
            // reading settings, depending on the auto setting.
            BrightnessUtils.setDefaultBrightness(this);
        } else {
            // 设置亮度
            BrightnessUtils
                    .setBrightness(this, ReadSettingManager.getInstance().getBrightness());
        }
        // A screen-dim wake lock keeps the screen on while reading; it is acquired in onResume and
        // released in onPause.
        mWakeLock = ((PowerManager) getSystemService(POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "keep bright");
        // Posted to the page view's queue, so the bars are hidden after initView has returned
        // rather than during setup.
        mPvPage.post(() -> hideSystemBar());
        initTopMenu();
        initBottomMenu();

        // Vertical bookmark list with the stock divider and item animator; the adapter's three
        // callbacks below all index bookmarklist by adapter position.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ry_bookmarks.setLayoutManager(linearLayoutManager);//recyclerview布局方式 设置布局管理器
        ry_bookmarks.addItemDecoration(new DividerItemDecoration(ry_bookmarks.getContext(), DividerItemDecoration.VERTICAL));//添加Android自带的分割线
        ry_bookmarks.setItemAnimator(new DefaultItemAnimator());//设置默认动画效果
        mAdapter = new BookmarksRecyclerAdapter();
        ry_bookmarks.setAdapter(mAdapter);//设置Adapter
        // Opens a bookmark: its chapter id is matched against ChapterModel to find the chapter
        // position, the drawer closes, and the loader jumps to that chapter and page.
        mAdapter.setOnItemClickListener((view, position) -> {
            BookmarkListModel bookmarkListModel = bookmarklist.get(position);
            String page = bookmarkListModel.getPage();
            String id = bookmarkListModel.getChapter_id();
            // When no chapter id matches, position 0 is used; if several match, the last one wins.
            int chapterPos = 0;
            for (int i = 0; i < ChapterModel.size(); i++) {
                if (ChapterModel.get(i).getChapter_id().equals(id)) {
                    chapterPos = i;
                }
            }
            mDlSlide.closeDrawer(Gravity.START);
            mPageLoader.skipToChapter(chapterPos);
            // Bookmark pages are one-based, so a stored page "3" becomes loader page 2.
            mPageLoader.skipToPage(Integer.parseInt(page) - 1);
        });
        // A long press on any bookmark enters selection mode, just as the header icon does on the
        // bookmark tab.
        mAdapter.setOnItemLongClickListener((view, position) -> {
            for (int i = 0; i < bookmarklist.size(); i++) {
                bookmarklist.get(i).setShowChecked(true);
            }
            mAdapter.refresh(bookmarklist);
            ll_bottom.setVisibility(View.VISIBLE);
        });
        // Toggles one bookmark's checked flag and keeps num in step; with two checked, unchecking
        // one shows "删除(1)".
        mAdapter.setOnTagClickListener((view, viewName, position) -> {
            if (bookmarklist.get(position).isChecked()) {
                num = num - 1;
                bookmarklist.get(position).setChecked(false);
            } else {
                bookmarklist.get(position).setChecked(true);
                num = num + 1;
            }
            mAdapter.refresh(bookmarklist);
            tv_delete.setText("删除(" + num + ")");
        });

    }

    @Override
    public void initData() {
        // Attaches the loader, seek bar, page and button listeners before the three requests go
        // out.
        initClick();
        // Stored user and device values read from Hawk, with empty strings when absent, are passed
        // along with the ad request.
        String id = Hawk.get("id", "");
        String imei = Hawk.get("imei", "");
        String androidid = Hawk.get("androidid", "");
        // 请求广告、章节列表和书签
        mPresenter.getAdDetail("3", id, imei, androidid, "v1.1.2");
        // The chapter list and the bookmark list are requested separately; getBookmarkListSuccess
        // maps bookmarks to chapters through ChapterModel, so bookmark excerpts depend on the
        // catalogue having arrived first.
        mPresenter.getChapterList(mCollBook.getId());
        mPresenter.getBookmarkList(mCollBook.getId());
    }

    //在activity销毁时进行解除绑定
    protected CompositeDisposable mDisposable;

    /**
     * Creates the composite on first use; onDestroy disposes of everything added.
     */
    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    /**
     * Makes the toolbar the action bar with an up arrow and an empty title; tapping the navigation
     * icon goes through onBackPressed, so the shelf prompt and history save still run.
     */
    protected ActionBar supportActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        actionBar.setTitle("");
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        return actionBar;
    }

    /**
     * Wires the page loader's callbacks, the progress bar, page touches, the catalogue list and
     * the bottom-menu buttons.
     */
    private void initClick() {
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                // A chapter change clears wantExit, so a history callback triggered by this change
                // does not close the screen. pos indexes ChapterModel to find the chapter id.
                wantExit = false;
                String page = ChapterModel.get(pos).getChapter();
                String id = ChapterModel.get(pos).getChapter_id();
                LogUtils.e("章节名：" + page + ";章节id：" + id + ";下标：" + pos);
                mCategoryAdapter.setChapter(pos);
                // Reading history is sent only for a logged-in user (non-empty token), with page
                // "1" for a freshly entered chapter.
                if (!TextUtils.isEmpty(Hawk.get("token", ""))) {
                    mPresenter.addChapterHistory(mCollBook.getId(), id, "1");
                }
            }

            @Override
            public void requestChapters(List<ChapterItemModel> requestChapters) {
                // Asks the presenter for the text of the chapters the loader needs; finishChapter
                // or errorChapter later reports the outcome.
                mPresenter.getChapterDetail(mCollBook.getId(), requestChapters);
                // Sent as a message rather than done here, so the catalogue scrolls after this
                // callback returns.
                mHandler.sendEmptyMessage(WHAT_CATEGORY);
                // 隐藏提示
                mTvPageTip.setVisibility(View.GONE);
            }

            @Override
            public void onCategoryFinish(List<ChapterItemModel> chapters) {
                // Each chapter title is passed through StringUtils.convertCC in place before the
                // catalogue adapter receives the list.
                for (ChapterItemModel chapter : chapters) {
                    chapter.setChapter(StringUtils.convertCC(
                            chapter.getChapter(), mPvPage.getContext()
                    ));
                }

                mCategoryAdapter.refreshItems(chapters);
            }

            @Override
            public void onPageCountChange(int count) {
                // The bar runs from 0 to count - 1, so a 12-page chapter gives positions 0 to 11;
                // a count of 0 is clamped to a maximum of 0 rather than -1.
                mSbChapterProgress.setMax(Math.max(0, count - 1));
                mSbChapterProgress.setProgress(0);
                // 如果处于加载或错误状态，那么就冻结使用
                if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING
                        || mPageLoader.getPageStatus() == PageLoader.STATUS_ERROR) {
                    // The bar is disabled while the loader is loading or showing an error, and
                    // enabled otherwise.
                    mSbChapterProgress.setEnabled(false);
                } else {
                    mSbChapterProgress.setEnabled(true);
                }
            }

            @Override
            public void onPageChange(int pos) {
                LogUtils.e("页码onPageChange_______________" + (pos + 1));
                // Posted to the seek bar's queue instead of being set at once; pos is zero-based,
                // as the log's pos + 1 shows.
                mSbChapterProgress.post(() -> mSbChapterProgress.setProgress(pos));
            }

            @Override
            public void onPageIsOver() {
                LogUtils.e("已经翻到最后一页");
                // Reaching the last page opens ReadOverActivity; isLast blocks repeats until the
                // one-off handler below clears it one second later.
                if (!isLast) {
                    isLast = true;
                    startActivity(new Intent(BooksReadActivity.this, ReadOverActivity.class));
                    // A handler made just for this delayed message; its only job is to reset
                    // isLast.
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            isLast = false;
                            LogUtils.e("isLast========" + isLast);
                        }
                    }.sendEmptyMessageDelayed(1, 1 * 1000);
                }
            }
        });
        mSbChapterProgress.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Shown only while the bottom menu is visible; with progress 4 and a
                        // maximum of 11 the tip reads "5/12".
                        if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
                            // 显示页码
                            mTvPageTip.setText((progress + 1) + "/" + (mSbChapterProgress.getMax() + 1));
                            mTvPageTip.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // The loader jumps only when the released position differs from its
                        // current page, then the tip is hidden.
                        int pagePos = mSbChapterProgress.getProgress();
                        if (pagePos != mPageLoader.getPagePos()) {
                            mPageLoader.skipToPage(pagePos);
                        }

                        mTvPageTip.setVisibility(View.GONE);
                    }
                }
        );

        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                // Returns the opposite of hideReadMenu: false when the touch closed the menu or
                // the settings dialog, true when neither was open.
                return !hideReadMenu();
            }

            @Override
            public void center() {
                // A tap in the center shows or hides the menus, and hides the system bars when it
                // hides them.
                toggleMenu(true);
            }

            @Override
            public void prePage() {
                LogUtils.e("_______________翻到上一页_______________");
            }

            @Override
            public void nextPage() {
                LogUtils.e("_______________翻到下一页_______________" + mPageLoader.canTurnPage());
            }

            @Override
            public void cancel() {
            }
        });

        // The tapped list position is used directly as the loader's chapter position.
        mLvCategory.setOnItemClickListener((parent, view, position, id) -> {
            mDlSlide.closeDrawer(Gravity.START);
            mPageLoader.skipToChapter(position);
        });

        // Opening the catalogue resets selection, refreshes bookmarks from the server, selects the
        // catalogue tab labelled with the chapter count, hides the menus and opens the drawer.
        mTvCategory.setOnClickListener(v -> {
            num = 0;
            mPresenter.getBookmarkList(mCollBook.getId());
            rbt_left.setChecked(true);
            rbt_right.setChecked(false);
            rbt_left.setText("目录" + ChapterModel.size());
            mLvCategory.setVisibility(View.VISIBLE);
            ll_bookmark.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            tv_null.setVisibility(View.GONE);
            // The catalogue is scrolled to the current chapter only when it already has rows.
            if (mCategoryAdapter.getCount() > 0) {
                mLvCategory.setSelection(mPageLoader.getChapterPos());
            }
            // toggleMenu(true) hides the menus here because they are visible whenever this
            // bottom-menu button can be tapped.
            toggleMenu(true);
            mDlSlide.openDrawer(Gravity.START);
        });

        // Hides the menus without hiding the system bars; the dialog's dismiss listener set at the
        // end of initClick hides them once it closes.
        mTvSetting.setOnClickListener(v -> {
            toggleMenu(false);
            mSettingDialog.show();
        });

        // The catalogue highlight moves only when the loader reports that it really changed
        // chapter; the next-chapter button below works the same way.
        mTvPreChapter.setOnClickListener(v -> {
            if (mPageLoader.skipPreChapter()) {
                mCategoryAdapter.setChapter(mPageLoader.getChapterPos());
            }
        });

        mTvNextChapter.setOnClickListener(v -> {
            if (mPageLoader.skipNextChapter()) {
                mCategoryAdapter.setChapter(mPageLoader.getChapterPos());
            }
        });

        // Flips isNightMode, tells the loader to switch its night rendering, and then updates the
        // button's label and icon.
        mTvNightMode.setOnClickListener(v -> {
            //切换日夜间模式
            if (isNightMode) {
                isNightMode = false;
            } else {
                isNightMode = true;
            }
            //夜间遮罩
            mPageLoader.setNightMode(isNightMode);
            //切换文字
            toggleNightMode();
        });
        // Whenever the settings dialog closes, the system bars are hidden again.
        mSettingDialog.setOnDismissListener(dialog -> {
            hideSystemBar();
        });
    }

    /**
     * From API 19 the top menu is padded by the status bar height, because the status bar is made
     * transparent in initView.
     */
    private void initTopMenu() {
        if (Build.VERSION.SDK_INT >= 19) {
            mAblTopMenu.setPadding(0, DensityUtil.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * In full-screen mode the bottom menu is lifted by the navigation bar height when a navigation
     * bar is present, using a different presence check on all-screen devices; outside full-screen
     * mode its bottom margin is 0.
     */
    private void initBottomMenu() {
        if (ReadSettingManager.getInstance().isFullScreen()) {

            // The cast assumes the bottom menu's parent gives it margin layout parameters.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
            if (DensityUtil.isAllScreenDevice(this)) {
                if (DensityUtil.isNavigationBarExist(this)) {
                    layoutParams.bottomMargin = DensityUtil.getNavigationBarHeight();
                } else {
                    layoutParams.bottomMargin = 0;
                }
            } else {
                if (DensityUtil.hasNavigationBar()) {
                    layoutParams.bottomMargin = DensityUtil.getNavigationBarHeight();
                } else {
                    layoutParams.bottomMargin = 0;
                }
            }
            mLlBottomMenu.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
            layoutParams.bottomMargin = 0;
            mLlBottomMenu.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only logs the top menu's measured height when focus changes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "onWindowFocusChanged: " + mAblTopMenu.getMeasuredHeight());
    }

    // 切换文字
    private void toggleNightMode() {
        // The button offers the other mode, so in night mode it shows the morning label and icon,
        // and the night label and icon otherwise.
        if (isNightMode) {
            mTvNightMode.setText(StringUtils.getString(R.string.nb_mode_morning));
            // 更换图标
            Drawable drawable =
                    ContextCompat.getDrawable(this, R.drawable.ic_read_menu_morning);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            mTvNightMode.setText(StringUtils.getString(R.string.nb_mode_night));
            // 更换图标
            Drawable drawable =
                    ContextCompat.getDrawable(this, R.drawable.ic_read_menu_night);
            mTvNightMode.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    /**
     * 初始化目录数据
     */
    private void setUpAdapter() {
        // Catalogue adapter with fast scrolling; its rows are filled later by onCategoryFinish.
        mCategoryAdapter = new CategoryAdapter(this);
        mLvCategory.setAdapter(mCategoryAdapter);
        mLvCategory.setFastScrollEnabled(true);
    }

    //注册亮度观察者
    private void registerBrightObserver() {
        // Registers the observer for the three brightness URIs, without descendants, once per
        // isRegistered cycle. Any earlier registration is removed first, and any Throwable is
        // logged instead of thrown.
        try {
            if (mBrightObserver != null) {
                if (!isRegistered) {
                    final ContentResolver cr = getContentResolver();
                    cr.unregisterContentObserver(mBrightObserver);
                    cr.registerContentObserver(
                            BRIGHTNESS_MODE_URI,
                            false, mBrightObserver);
                    cr.registerContentObserver(
                            BRIGHTNESS_URI,
                            false, mBrightObserver);
                    cr.registerContentObserver(
                            BRIGHTNESS_ADJ_URI,
                            false, mBrightObserver);
                    isRegistered = true;
                }
            }
        } catch (Throwable throwable) {
            LogUtils.e(TAG, throwable);
        }
    }

    //解注册
    private void unregisterBrightObserver() {
        // Unregisters only when isRegistered is set, then clears it so onStart can register again;
        // errors are logged.
        try {
            if (mBrightObserver != null) {
                if (isRegistered) {
                    getContentResolver().unregisterContentObserver(mBrightObserver);
                    isRegistered = false;
                }
            }
        } catch (Throwable throwable) {
            LogUtils.e(TAG, throwable);
        }
    }

    /**
     * 隐藏阅读界面的菜单显示
     *
     * @return true:隐藏成功   false:已经隐藏
     */
    private boolean hideReadMenu() {
        // The system bars are hidden on every call; the menus are checked before the settings
        // dialog, so at most one of them is closed per touch.
        hideSystemBar();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * The navigation bar is shown only in full-screen mode, because that is the only mode in which
     * hideSystemBar hides it.
     */
    private void showSystemBar() {
        //显示
        SystemBarUtils.showUnStableStatusBar(this);
        if (isFullScreen) {
            SystemBarUtils.showUnStableNavBar(this);
        }
    }

    /**
     * Hides the status bar, and in full-screen mode the navigation bar as well.
     */
    private void hideSystemBar() {
        // 隐藏
        SystemBarUtils.hideStableStatusBar(this);

        if (isFullScreen) {
            SystemBarUtils.hideStableNavBar(this);
        }
    }

    /**
     * The slide-out animations are started before the views are set to GONE, so they play as the
     * menus disappear. hideStatusBar matters only on the hide path, and showing the menus shows
     * the system bars.
     */
    private void toggleMenu(boolean hideStatusBar) { //在阅读的时候显示，再次点击隐藏
        initMenuAnim();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            mAblTopMenu.startAnimation(mTopOutAnim);
            mLlBottomMenu.startAnimation(mBottomOutAnim);

            // The page tip is hidden together with the menus, since it only makes sense while the
            // seek bar is on screen.
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE);
            mTvPageTip.setVisibility(View.GONE);

            if (hideStatusBar) {
                hideSystemBar(); //同时隐藏状态栏
            }
        } else {
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            //加载动画
            mAblTopMenu.startAnimation(mTopInAnim);
            mLlBottomMenu.startAnimation(mBottomInAnim);

            showSystemBar();
        }
    }

    private void initMenuAnim() {
        // The four animations are loaded only on the first call, and the two slide-outs are
        // shortened to 200 ms.
        if (mTopInAnim != null) return;

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        // 退出的速度要快
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * Called when chapter text has arrived. If the loader is still waiting, WHAT_CHAPTER makes it
     * open the chapter; the catalogue is refreshed in every case.
     */
    @Override
    public void finishChapter() {
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            mHandler.sendEmptyMessage(WHAT_CHAPTER);
        }
        // 刷新目录
        mCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void errorChapter() {
        // A failed chapter download is passed to the loader only while it is still loading.
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            mPageLoader.chapterError();
        }
    }

    /**
     * Flattens the grouped catalogue into ChapterModel. Each entry gets the group's index as a
     * string and its group name, so groups of 3 and 2 chapters give 5 entries with group indexes
     * "0", "0", "0", "1", "1".
     */
    @Override
    public void getChapterListSuccess(BaseModel<ChapterModel> chapterContentModelBaseModel) {
        List<ChapterListModel> chapterlist = chapterContentModelBaseModel.getData().getChapter_list();
        List<ChapterItemModel> chapterList = new ArrayList<>();
        for (int i = 0; i < chapterlist.size(); i++) {
            List<CatalogueModel> list = chapterlist.get(i).getList();
            for (int j = 0; j < list.size(); j++) {
                chapterList.add(new ChapterItemModel(mCollBook.getId(), chapterlist.get(i).getName(), i + "", list.get(j).getName(), list.get(j).getId(), 0, 0, "", false));
            }
        }
        // The new entries are appended to ChapterModel, handed to the loader's book and the loader
        // is told to refresh its chapter list.
        ChapterModel.addAll(chapterList);
        mPageLoader.getCollBook().setBookChapters(ChapterModel);
        mPageLoader.refreshChapterList();
        // 如果是已经被标记更新的，那么就需要存储更新
        if (mCollBook.isUpdate() && isCollected) {
            // Chapters are saved locally only when the book is marked as updated and is on the
            // shelf.
            BookRepository.getInstance()
                    .saveBookChaptersWithAsync(ChapterModel);
        }
    }

    @Override
    public void getChapterListFailed(int code, String message) {
        LogUtils.e("获取目录失败:" + message);
    }

    /**
     * Rebuilds the bookmark list. Each bookmark is unchecked, mapped to a chapter position by
     * chapter id, and given an excerpt made by joining every line of its one-based page.
     */
    @Override
    public void getBookmarkListSuccess(BaseModel<BookmarkModel> bookmarkModelBaseModel) {
        List<BookmarkListModel> bookmarkList = bookmarkModelBaseModel.getData().getList();
        for (int i = 0; i < bookmarkList.size(); i++) {
            bookmarkList.get(i).setChecked(false);
            bookmarkList.get(i).setShowChecked(false);
            String page = bookmarkList.get(i).getPage();
            String chapter_id = bookmarkList.get(i).getChapter_id();
            // Defaults to chapter 0 when the chapter id is not in ChapterModel; the last matching
            // index wins.
            int charterIndex = 0;
            for (int j = 0; j < ChapterModel.size(); j++) {
                if (ChapterModel.get(j).getChapter_id().equals(chapter_id)) {
                    charterIndex = j;
                }
            }

            // Any failure while building the excerpt, such as a page number that does not parse or
            // does not exist, leaves that bookmark without a description and moves on to the next
            // one.
            try {
                String desc = "";
                List<String> lines = mPageLoader.loadPageList2(charterIndex).get(Integer.parseInt(page) - 1).lines;
                for (String line : lines) {
                    desc = desc + line;
                }
                bookmarkList.get(i).setDesc(desc);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The list's contents are replaced, not the list itself, so mAdapter and the click
        // callbacks keep using the same list.
        bookmarklist.clear();
        bookmarklist.addAll(bookmarkList);
        rbt_right.setText("书签" + bookmarklist.size());
        mAdapter.refresh(bookmarklist);
    }

    @Override
    public void getBookmarkListFailed(int code, String message) {
        LogUtils.e("获取书签失败:" + message);
    }

    @Override
    public void setBookmarkSuccess(BaseModel<String> stringBaseModel) {
        LogUtils.e("添加书签成功:" + stringBaseModel.toString());
        ToastUtils.toast("添加书签成功!");
    }

    @Override
    public void setBookmarkFailed(int code, String message) {
        LogUtils.e("添加书签失败:" + message);
    }

    /**
     * Removes locally the bookmarks whose ids are in bookmark_ids, walking backwards so removals
     * do not shift the items still to be checked; with "5,9", the items with ids 5 and 9 are
     * removed.
     */
    @Override
    public void deleteBookmarkSuccess(BaseModel<String> stringBaseModel) {
        LogUtils.e("删除书签成功:" + stringBaseModel.toString());
        String[] split = bookmark_ids.split(",");
        // 倒序遍历，删除元素后下标不会错位
        for (int i = bookmarklist.size() - 1; i >= 0; i--) {
            // Ids are compared as strings with equals, so each one has to match the server's id
            // text exactly.
            for (int j = 0; j < split.length; j++) {
                if (bookmarklist.get(i).getId().equals(split[j])) {
                    bookmarklist.remove(i);
                    break;
                }
            }
        }
        mAdapter.refresh(bookmarklist);

        // Resets the selection count and both labels after the list shrinks.
        num = 0;
        tv_delete.setText("删除");
        rbt_right.setText("书签" + bookmarklist.size());
    }

    @Override
    public void deleteBookmarkFailed(int code, String message) {
        LogUtils.e("删除书签失败:" + message);
    }

    /**
     * The favourite request is sent only from the shelf prompt in onBackPressed, so both outcomes
     * continue the exit through addHistory.
     */
    @Override
    public void setIsFavouriteSuccess(BaseModel<String> stringBaseModel) {
        LogUtils.e("收藏或取消收藏成功:" + stringBaseModel.toString());
        // Stores a true flag under this Hawk key for other screens to read.
        Hawk.put("feiqicanRefresh", true);
        addHistory();
    }

    /**
     * A failure with code 1003 clears the stored account values and opens LoginActivity instead of
     * leaving; any other code continues the exit.
     */
    @Override
    public void setIsFavouriteFailed(int code, String message) {
        LogUtils.e("收藏或取消收藏失败:" + message);
        if (code == 1003) {
            ToastUtils.toast(message);
            // 清除全部username及token
            Hawk.delete("id");
            Hawk.delete("phone");
            Hawk.delete("username");
            Hawk.delete("nickname");
            Hawk.delete("token");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            addHistory();
        }
    }

    /**
     * Both history callbacks close the screen only when addHistory set wantExit; a history request
     * sent by onChapterChange leaves the screen open.
     */
    @Override
    public void addChapterHistorySuccess(BaseModel<String> stringBaseModel) {
        LogUtils.e("添加阅读记录成功:" + stringBaseModel.toString());
        if (wantExit) {
            exit();
        }
    }

    @Override
    public void addChapterHistoryFailed(int code, String message) {
        LogUtils.e("添加阅读记录失败:" + message);
        if (wantExit) {
            exit();
        }
    }

    /**
     * The ad is shown only when data is present, its show type is 3 and it has a large cover path;
     * otherwise the container is hidden.
     */
    @Override
    public void getAdDetailSuccess(BaseModel<AdModel> adModelBaseModel) {
        LogUtils.e("获取广告图片成功:" + adModelBaseModel.toString());
        if (adModelBaseModel.getData() == null || adModelBaseModel.getData().getShow_type() != 3) {
            ll_ad_one.setVisibility(View.GONE);
        } else {
            AdModel dantudata = adModelBaseModel.getData();
            if (!TextUtils.isEmpty(dantudata.getCover_big_path())) {
                G.setImgUrl3(this, dantudata.getCover_big_path(), iv_ad_one);
            } else {
                ll_ad_one.setVisibility(View.GONE);
            }
            // A tap reports the click to the presenter, then acts on the load type: 1 opens the
            // link in AdWebActivity, 2 starts DownloadService with the Android link, title and
            // small cover, and other types only report the click.
            ll_ad_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = Hawk.get("id", "");
                    String imei = Hawk.get("imei", "");
                    String androidid = Hawk.get("androidid", "");
                    mPresenter.clickAd(dantudata.getId(), dantudata.getCategory_id(), id, imei, androidid, "v1.1.2");
                    if (dantudata.getLoad_type() == 1) {//网页
                        Intent intent = new Intent(BooksReadActivity.this, AdWebActivity.class);
                        intent.putExtra("url", dantudata.getLink());
                        startActivity(intent);
                    } else if (dantudata.getLoad_type() == 2) {//下载
                        // While DownloadService is still running, a second download is refused
                        // with a toast instead of starting the service again.
                        if (RequestBodyUtil.isServiceExisted(BooksReadActivity.this, DownloadService.class.getName())) {
                            LogUtils.e("服务还在，ll_ad_one暂时不能点击");
                            ToastUtils.toast("下载中，请稍后再试。");
                        } else {
                            LogUtils.e("服务已结束，ll_ad_one可以点击");
                            Intent intent = new Intent(BooksReadActivity.this, DownloadService.class);
                            intent.putExtra("url", dantudata.getLink_android());
                            intent.putExtra("title", dantudata.getTitle());
                            intent.putExtra("imgUrl", dantudata.getCover_small_path());
                            startService(intent);
                            ToastUtils.toast("开始下载...");
                        }
                    }
                }
            });
        }
    }

    /**
     * A failed ad request hides the ad container.
     */
    @Override
    public void getAdDetailFailed(int code, String message) {
        LogUtils.e("获取广告图片失败:" + message);
        ll_ad_one.setVisibility(View.GONE);
    }

    /**
     * Asks to shelve the book only when it is not already on the shelf and has chapters; otherwise
     * it saves history and leaves.
     */
    @Override
    public void onBackPressed() {
        // 询问用户是否加入书架
        if (!isCollected && !mCollBook.getBookChapters().isEmpty()) {
            new AlertDialog
                    .Builder(this)
                    .setTitle("加入书架")
                    .setMessage("喜欢本书就加入书架吧")
                    .setPositiveButton("确定", (dialog, which) -> {

                        // Confirming without a login token sends the user to LoginActivity and
                        // keeps the screen open.
                        String token = Hawk.get("token", "");
                        LogUtils.e("token:" + token);
                        if (!TextUtils.isEmpty(token)) {
                            // Marks the book as shelved, stamps the last-read time, saves it
                            // locally and sends the favourite request, whose callbacks continue to
                            // addHistory.
                            isCollected = true;
                            mCollBook.setLastRead(StringUtils.dateConvert(System.currentTimeMillis(),
                                    "yyyy-MM-dd'T'HH:mm:ss"));
                            BookRepository.getInstance()
                                    .saveCollBookWithAsync(mCollBook);
                            mPresenter.setIsFavourite(mCollBook.getId(), "add");
                        } else {
                            ToastUtils.toast("请先登录！");
                            startActivity(new Intent(this, LoginActivity.class));
                        }
                    })
                    .setNegativeButton("取消",
                            (dialog, which) -> {
                                // Declining keeps the book off the shelf but still saves history
                                // before leaving.
                                addHistory();
                            })
                    .create()
                    .show();
        } else {
            // 保存阅读记录后退出
            addHistory();
        }
    }

    /**
     * Set by addHistory and cleared by exit or a chapter change; the history callbacks close the
     * screen only while it is true.
     */
    private boolean wantExit = false;

    /**
     * Starts the exit. With a loaded catalogue and a login token, it sends the current chapter id
     * and a one-based page, and the history callback then calls exit; otherwise it exits at once.
     */
    private void addHistory() {
        wantExit = true;
        int pos = mPageLoader.getChapterPos();
        // Both checks are needed before sending: ChapterModel.get(pos) needs a loaded catalogue,
        // and the history request is made only for a logged-in user.
        if (ChapterModel.size() > 0 && !TextUtils.isEmpty(Hawk.get("token", ""))) {
            String chapters_id = ChapterModel.get(pos).getChapter_id();
            int page = mPageLoader.getPagePos();
            // The loader's page position is zero-based, so position 6 is sent as "7".
            mPresenter.addChapterHistory(mCollBook.getId(), chapters_id, (page + 1) + "");
        } else {
            exit();
        }
    }

    /**
     * Finishes with RESULT_OK and the shelf state in the result.
     */
    private void exit() {
        wantExit = false;
        // 设置实体类是否已经加入书架
        Intent result = new Intent();
        // The caller reads whether the book ended up on the shelf from "result_is_collected".
        result.putExtra("result_is_collected", isCollected);
        //把返回数据存入Intent
        setResult(Activity.RESULT_OK, result);
        // Calls the superclass directly, because this class's onBackPressed would show the shelf
        // prompt again.
        super.onBackPressed();
    }

    /**
     * The brightness observer is registered in onStart and removed in onStop, so it only listens
     * while the screen is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e("onStart", "___________");
        // 注册亮度观察者
        registerBrightObserver();
    }

    /**
     * The wake lock is acquired each time the screen resumes, to keep the display on while
     * reading.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e("onResume", "___________");
        // 重新获取唤醒锁
        mWakeLock.acquire();
        // wasBackground is set in onPause when another package's activity has come to the front;
        // here it is only logged and cleared.
        if (wasBackground) {
            LogUtils.e("从后台回到前台");
            wasBackground = false;
        }
    }

    /**
     * Releases the wake lock and saves the reading position on every pause; the background branch
     * does the same and also marks wasBackground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "___________");
        // The background check looks at the top task's top activity, so it reports true only when
        // that activity belongs to another package.
        if (isApplicationBroughtToBackground()) {
            LogUtils.e("从前台退到后台");
            wasBackground = true;
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
            // The isHeld checks keep the second release below from running when the background
            // branch has already released the lock.
            mPageLoader.saveRecord();
        }
        // 为了省电，那么需要关闭
        if (mWakeLock.isHeld()) {
            // Releasing only when held avoids releasing a lock that is not held.
            mWakeLock.release();
        }

        // 页面退出的时候、中途退出的时候，保存记录
        mPageLoader.saveRecord();
    }

    /**
     * Stops reacting to system brightness changes while the screen is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.e("onStop", "___________");
        // 解除亮度监听
        unregisterBrightObserver();
    }

    /**
     * Unregisters the battery receiver, drops pending handler messages, closes the book, clears
     * the loader and disposes any subscriptions.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "___________");
        // 取消广播注册
        unregisterReceiver(mReceiver);
        // Pending messages would otherwise reach mHandler after mPageLoader is set to null.
        mHandler.removeMessages(WHAT_CATEGORY);
        mHandler.removeMessages(WHAT_CHAPTER);
        mPageLoader.closeBook();
        // Cleared after closeBook, so any later loader use fails instead of reaching a closed
        // book.
        mPageLoader = null;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * When volume-key page turning is on, volume down goes to the next page and volume up to the
     * previous one, and the loader's result decides whether the key is consumed; all other keys
     * use the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isVolumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isVolumeTurnPage) {
                    return mPageLoader.skipToNextPage();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isVolumeTurnPage) {
                    return mPageLoader.skipToPrePage();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The status bar is hidden again whenever another screen returns a result here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SystemBarUtils.hideStableStatusBar(this);
        if (requestCode == REQUEST_MORE_SETTING) {
            // 亮度、按键调节、全屏设置
            boolean fullScreen = ReadSettingManager.getInstance().isFullScreen();
            // The bottom-menu margin is recomputed only when the full-screen setting really
            // changed; the navigation bar is then hidden or shown to match it.
            if (isFullScreen != fullScreen) {
                isFullScreen = fullScreen;
                initBottomMenu();
            }

            if (isFullScreen) {
                SystemBarUtils.hideStableNavBar(this);
            } else {
                SystemBarUtils.showStableNavBar(this);
            }
        }
    }

    /**
     * Handles the four rows of the "more" popup; each one dismisses the popup first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bookinfo_more://书籍详情
                mPopupWindow.dismiss();
                // From the home screen this opens the book's detail page and finishes; otherwise
                // it leaves through addHistory, returning to the previous screen.
                if (fromHome) {
                    Intent intent = new Intent(BooksReadActivity.this, DetailActivity.class);
                    intent.putExtra("id", mCollBook.getId());
                    startActivity(intent);
                    finish();
                } else {
                    addHistory();
                }
                break;
            case R.id.ll_bookmark_more://书签
                mPopupWindow.dismiss();
                // Without a login token the user is sent to LoginActivity and no bookmark is set.
                String token = Hawk.get("token", "");
                if (!TextUtils.isEmpty(token)) {
                    // Needs a loaded chapter list, else nothing is sent; the page is sent one-based.
                    if (ChapterModel.isEmpty()) {
                        break;
                    }
                    // On success setBookmarkSuccess only shows a toast; the drawer's list is
                    // refreshed the next time the catalogue button is tapped.
                    mPresenter.setBookmark(mCollBook.getId(), ChapterModel.get(mPageLoader.getChapterPos()).getChapter_id(), (mPageLoader.getPagePos() + 1) + "");
                } else {
                    ToastUtils.toast("请先登录！");
                    startActivity(new Intent(BooksReadActivity.this, LoginActivity.class));
                    return;
                }
                break;
            case R.id.ll_share_more://好书分享
                mPopupWindow.dismiss();
                //分享图
                String iconurl = (Constant.isDebug ? "http:" : "https:") + mCollBook.getCover();
                // The cover value gets an http: or https: prefix depending on Constant.isDebug
                // before it is used as the share thumbnail.
                UMImage image = new UMImage(BooksReadActivity.this, iconurl);
                //分享链接
                String url = mCollBook.getShare_url();
                // Shares the book's share URL with its title, thumbnail and description, offering
                // only the four listed targets.
                UMWeb umWeb = new UMWeb(url);
                umWeb.setTitle(mCollBook.getTitle());
                umWeb.setThumb(image);
                umWeb.setDescription(mCollBook.getDescription());
                // shareListener reacts only to errors, showing the error's message as a toast.
                new ShareAction(BooksReadActivity.this).withMedia(umWeb)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(shareListener).open();
                break;
            case R.id.ll_feedback_more://报错反馈
                mPopupWindow.dismiss();
                // The feedback screen gets the book id, title, author, cover, description and
                // latest chapter time, plus the current chapter's details when the catalogue is
                // loaded.
                Intent intent = new Intent(BooksReadActivity.this, FeedbackActivity.class);
                intent.putExtra("not_id", mCollBook.getId());
                intent.putExtra("title", mCollBook.getTitle());
                intent.putExtra("auther", mCollBook.getAuthor());
                // The loader's chapter position is the index into ChapterModel, the same mapping
                // used for bookmarks and history.
                int pos = mPageLoader.getChapterPos();
                // These extras index ChapterModel by the loader's chapter position; without a loaded
                // chapter list the report names the book alone.
                if (!ChapterModel.isEmpty()) {
                    intent.putExtra("group_title", ChapterModel.get(pos).getGroup());
                    intent.putExtra("chapter_id", ChapterModel.get(pos).getChapter_id());
                    intent.putExtra("chapter_title", ChapterModel.get(pos).getChapter());
                }
                intent.putExtra("cover", mCollBook.getCover());
                intent.putExtra("desc", mCollBook.getDescription());
                intent.putExtra("time", mCollBook.getLast_chapter_created_at());
                startActivity(intent);
                break;
        }
    }

    /**
     * 友盟分享的监听回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only share errors are shown to the user; start, result and cancel are ignored.
            ToastUtils.toast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Set by onPause when the app goes behind another package's activity, and cleared by the next
     * onResume.
     */
    public boolean wasBackground = false;

    /**
     * Reads the single most recent task and reports true when its top activity belongs to another
     * package; an empty task list counts as not in the background.
     */
    private boolean isApplicationBroughtToBackground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return !tasks.isEmpty() && !tasks.get(0).topActivity.getPackageName().equals(getPackageName());
    }

    /**
     * Layout inflated for this screen, holding every view bound with BindView above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_books_read;
    }
}
