/*
 * Shows one novel's detail page and keeps its shelf state in step with the server, the local
 * DbController store and the reader screen. initData and onNewIntent read the "id" extra and ask
 * the presenter for the detail and the chapter list. The presenter answers through the paired
 * …Success/…Failed callbacks, and getDetailSuccess fills novel, not_id, category_id and the
 * favourite flags that the click handlers later rely on. Click handlers send further requests
 * (score, vote, shelf add/remove, related books, ad clicks) whose results come back through the
 * same callback pairs. The scroll offset sY drives the title bar fade, and onResume reapplies that
 * fade and requests both ad slots again.
 */
package com.galdelix.yipinread.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.appthemeengine.Config;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.adapter.MoreWorksRecyclerAdapter;
import com.galdelix.yipinread.adapter.SameWorksRecyclerAdapter;
import com.galdelix.yipinread.base.BaseActivity;
import com.galdelix.yipinread.base.Constant;
import com.galdelix.yipinread.dialogs.ScoreDialog;
import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.CatalogueModel;
import com.galdelix.yipinread.models.ChapterItemModel;
import com.galdelix.yipinread.models.ChapterListModel;
import com.galdelix.yipinread.models.ChapterModel;
import com.galdelix.yipinread.models.DetailModel;
import com.galdelix.yipinread.models.NovelModel;
import com.galdelix.yipinread.models.NovelsItemModel;
import com.galdelix.yipinread.models.OtherSameModel;
import com.galdelix.yipinread.models.bean.BookRecordBean;
import com.galdelix.yipinread.presenters.DetailPresenter;
import com.galdelix.yipinread.presenters.views.DetailView;
import com.galdelix.yipinread.service.DownloadService;
import com.galdelix.yipinread.utils.DensityUtil;
import com.galdelix.yipinread.utils.G;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;
import com.galdelix.yipinread.utils.UtilBitmap;
import com.galdelix.yipinread.utils.local.BookRepository;
import com.galdelix.yipinread.utils.local.update.DbController;
import com.galdelix.yipinread.views.FloatRatingBar;
import com.galdelix.yipinread.views.MyScrollView;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xui.utils.ColorUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.ExpandableTextView;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each presenter call is asynchronous; the view fields below are bound by ButterKnife and filled
 * only from the callback methods.
 */
public class DetailActivity extends BaseActivity<DetailPresenter> implements DetailView {
    @BindView(R.id.sv_detail)
    MyScrollView sv_detail;
    @BindView(R.id.ll_title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.head_img)
    ImageView head_img;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.status_bar)
    View status_bar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_novel_img)
    RadiusImageView ivNovelImg;
    @BindView(R.id.iv_novel_title)
    TextView ivNovelTitle;
    @BindView(R.id.iv_novel_auther)
    TextView ivNovelAuther;
    @BindView(R.id.iv_novel_catalog)
    TextView ivNovelCatalog;
    @BindView(R.id.iv_novel_isfinish)
    TextView ivNovelIsfinish;
    @BindView(R.id.frb_novel_score)
    FloatRatingBar frbNovelScore;
    @BindView(R.id.tv_novel_score)
    TextView tv_novel_score;
    @BindView(R.id.expand_text_view)
    ExpandableTextView mExpandableTextView;
    @BindView(R.id.tv_updata_name)
    TextView tv_updata_name;
    @BindView(R.id.tv_updata_time)
    TextView tv_updata_time;
    @BindView(R.id.tv_auther)
    TextView tv_auther;
    @BindView(R.id.ll_more_click)
    LinearLayout ll_more_click;
    @BindView(R.id.tv_more_click)
    TextView tv_more_click;
    @BindView(R.id.ry_more)
    RecyclerView ry_more;
    @BindView(R.id.ry_same)
    RecyclerView ry_same;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_read)
    TextView tv_read;
    @BindView(R.id.ll_ad_one)
    RelativeLayout ll_ad_one;
    @BindView(R.id.iv_ad_one)
    ImageView iv_ad_one;
    @BindView(R.id.iv_ad_clear)
    ImageView iv_ad_clear;
    @BindView(R.id.ll_ad_two)
    LinearLayout ll_ad_two;
    @BindView(R.id.iv_ad_cover)
    RadiusImageView iv_ad_cover;
    @BindView(R.id.iv_ad_two_head)
    RadiusImageView iv_ad_two_head;
    @BindView(R.id.tv_ad_two_title)
    TextView tv_ad_two_title;
    @BindView(R.id.tv_ad_two_desc)
    TextView tv_ad_two_desc;
    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.ll_read)
    LinearLayout ll_read;

    @BindView(R.id.ll_left_img)
    LinearLayout ll_left_img;
    @BindView(R.id.ll_center_text)
    LinearLayout ll_center_text;
    @BindView(R.id.ll_right_text)
    LinearLayout ll_right_text;

    @BindView(R.id.ll_works)
    LinearLayout ll_works;
    @BindView(R.id.ll_more_works)
    LinearLayout ll_more_works;
    @BindView(R.id.ll_same_item)
    LinearLayout ll_same_item;
    /**
     * Last vertical scroll offset reported by sv_detail, kept so onResume can redraw the title bar
     * fade at the same position.
     */
    private int sY;
    /**
     * Theme primary colour set by refreshUI; the scroll fade and the header blur tint both read
     * it, so refreshUI has to run before either.
     */
    private int main_color;
    /**
     * Null until the first getDetailSuccess, which is why goRead, share, feedback and setScore
     * return early on null.
     */
    private NovelModel novel;
    /**
     * Id of the novel on screen, taken from the detail response rather than the intent, so it
     * follows a tap on a related book.
     */
    private String not_id;
    private String category_id;
    private ScoreDialog scoreDialog;
    private MoreWorksRecyclerAdapter mAdapter;
    /**
     * Backing list for the same-author section; getDetailSuccess replaces the reference with the
     * response list, and item clicks index into it.
     */
    private List<NovelsItemModel> statusModels = new ArrayList<>();
    private SameWorksRecyclerAdapter sameAdapter;
    /**
     * is_favourite and isCollected are set and flipped together everywhere in this class;
     * isCollected is the value handed to the reader and catalogue screens.
     */
    private boolean is_favourite = false;
    private boolean isCollected = false;//当前是否已被收藏
    /**
     * The same-category list from the detail response; getOtherSameSuccess refills this same
     * object, so the grid click handler keeps indexing what is shown.
     */
    private List<NovelsItemModel> same_category_novels;
    /**
     * Reading-progress record looked up only to choose between the "立即阅读" and "继续阅读" labels.
     */
    private BookRecordBean mBookRecord;
    /**
     * Extra key under which the reader screen returns the collected state to onActivityResult.
     */
    public static final String RESULT_IS_COLLECTED = "result_is_collected";
    private static final int REQUEST_READ = 0x1;
    private DbController mDbController;
    /**
     * Id from the launching intent; getChapterListSuccess stamps it on every chapter item.
     */
    private String id;
    /**
     * Flat list of every chapter across all volumes, rebuilt by getChapterListSuccess.
     */
    private ArrayList<ChapterItemModel> ChapterModel = new ArrayList<>();

    @Override
    protected DetailPresenter createPresenter() {
        // The presenter is given this activity as its view, so every request it sends ends in one
        // of the callbacks below.
        return new DetailPresenter(this);
    }

    @OnClick(R.id.iv_ad_clear)
    public void clearAdOne() {
        // Hides the banner only for now; the next onResume requests the ad again, and a result
        // with a cover shows it once more.
        ll_ad_one.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_left_img)
    public void goBack() {
        // Sets Constant.GOBACK as the result before finishing so a caller that started this screen
        // for a result can tell a back tap apart.
        setResult(Constant.GOBACK);
        finish();
    }

    @OnClick(R.id.frb_novel_score)
    public void setScore() {
        // Until a detail load has succeeded there is no novel to rate.
        if (novel == null)
            return;
        // A new dialog is built on each tap and kept in scoreDialog so setScoreSuccess and
        // setScoreFailed can dismiss it.
        scoreDialog = new ScoreDialog(this);
        scoreDialog.setDetail(novel);
        scoreDialog.setOnClickListener(new ScoreDialog.OnClickListener() {
            @Override
            public void onCancelClick() {
                scoreDialog.dismiss();
            }

            @Override
            public void onCommitClick(float score) {
                // A non-empty stored token counts as logged in; without one the dialog stays open
                // and the login screen is started on top.
                if (!TextUtils.isEmpty(Hawk.get("token", ""))) {
                    // The float score is sent as text, e.g. 4.0f becomes "4.0".
                    mPresenter.setScore(not_id, score + "");
                } else {
                    ToastUtils.toast("您还未登录，无法评分");
                    startActivity(new Intent(DetailActivity.this, LoginActivity.class));
                }
            }
        });
        scoreDialog.show();
    }

    @OnClick(R.id.ll_right_text)
    public void goShelf() {
        //跳转书架tab
        Hawk.put("feiqitab_position", 0);
        // The intent carries no extras; the target tab index 0 and the refresh flag reach
        // MainActivity only through these Hawk keys, so they are written before the start.
        Hawk.put("feiqicanRefresh", true);
        startActivity(new Intent(this, MainActivity.class));
    }

    @OnClick(R.id.ll_read)
    public void goRead() {
        //去阅读
        if (novel == null)
            return;
        // Started for a result with REQUEST_READ so the reader can report a changed shelf state
        // back to onActivityResult.
        Intent intent = new Intent(DetailActivity.this, BooksReadActivity.class);
        intent.putExtra("extra_coll_book", novel);
        intent.putExtra("extra_is_collected", isCollected);
        startActivityForResult(intent, REQUEST_READ);
    }

    @OnClick(R.id.tv_other_same)
    public void otherSame() {
        //点击随机换一批同类推荐
        // Nothing to exchange until a detail load has succeeded.
        if (same_category_novels == null)
            return;
        // Builds the exclusion list as not_id followed by the id of every book now shown,
        // comma-joined; e.g. not_id "12" with shown ids "5" and "7" gives "12,5,7".
        String exceptId = not_id;
        for (int i = 0; i < same_category_novels.size(); i++) {
            exceptId = exceptId + "," + same_category_novels.get(i).getId();
        }
        mPresenter.getOtherSame(category_id, exceptId);
    }

    @OnClick(R.id.ll_add)
    public void addShelf() {
        //加入移除书架
        if (!TextUtils.isEmpty(Hawk.get("token", ""))) {
            // The action is chosen from the current is_favourite: "del" for a book on the shelf,
            // "add" otherwise; the flag itself only changes in setIsFavouriteSuccess.
            if (is_favourite) {
                mPresenter.setIsFavourite(not_id, "del");
            } else {
                mPresenter.setIsFavourite(not_id, "add");
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.ll_more_click)
    public void clickMore() {
        // The label text is the toggle state: "更多" means collapsed, so this branch expands to one
        // 130dp row per work, e.g. 5 works give 650dp.
        if (tv_more_click.getText().toString().trim().equals("更多")) {
            ViewGroup.LayoutParams layoutParams = ll_more_works.getLayoutParams();
            // dp2px converts to pixels before multiplying, so the height scales with screen
            // density.
            layoutParams.height = DensityUtil.dp2px(this, 130) * statusModels.size();
            ll_more_works.setLayoutParams(layoutParams);
            tv_more_click.setText("收起");
            Drawable drawablel = getResources().getDrawable(R.drawable.xui_ic_expand_less_black_12dp);
            // setCompoundDrawables draws nothing sized unless the drawable already has bounds, so
            // they are set to its minimum size first.
            drawablel.setBounds(0, 0, drawablel.getMinimumWidth(), drawablel.getMinimumHeight());
            tv_more_click.setCompoundDrawables(null, null, drawablel, null);

        } else {
            // Collapsing returns to three 130dp rows, the same height getDetailSuccess sets when
            // there are more than three works.
            ViewGroup.LayoutParams layoutParams = ll_more_works.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(this, 130) * 3;
            ll_more_works.setLayoutParams(layoutParams);
            tv_more_click.setText("更多");
            Drawable drawable = getResources().getDrawable(R.drawable.xui_ic_expand_more_black_12dp);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_more_click.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @OnClick(R.id.ll_catalogue)
    public void goCatalogue() {
        //进入目录
        Intent intent = new Intent(this, CatalogueActivity.class);
        intent.putExtra("id", not_id);
        intent.putExtra("extra_coll_book", novel);
        intent.putExtra("extra_is_collected", isCollected);
        startActivity(intent);
    }

    @OnClick(R.id.ll_recommend)
    public void recommend() {
        //推荐投票
        if (!TextUtils.isEmpty(Hawk.get("token", ""))) {
            // Voting needs the same non-empty token check as scoring; the result arrives in
            // setRecommendSuccess or setRecommendFailed.
            mPresenter.setRecommend(not_id);
        } else {
            ToastUtils.toast("您还未登录，无法投票");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.ll_share)
    public void share() {
        //分享
        if (novel == null)
            return;
        // The cover value is prefixed with only a scheme, "http:" when Constant.isDebug is set and
        // "https:" otherwise, to make the thumbnail URL.
        String url = Constant.isDebug ? ("http:" + novel.getCover()) : ("https:" + novel.getCover());
        UMImage thumb = new UMImage(this, url);
        // The url variable is reused: after the thumbnail is built it becomes the share link from
        // the novel.
        url = novel.getShare_url();
        UMWeb web = new UMWeb(url);
        web.setTitle(novel.getTitle());
        web.setThumb(thumb);
        web.setDescription(novel.getDescription());
        // Opens the share panel limited to four targets; the outcome is reported to shareListener.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(shareListener).open();
    }

    /**
     * Only a failed share reaches the user, as a toast of the throwable's message; start, success
     * and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.toast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @OnClick(R.id.ll_feedback)
    public void feedback() {
        //误更新反馈
        if (novel == null)
            return;
        // Hands the novel's fields to the feedback screen under these keys, including the "auther"
        // spelling, which the receiving screen must read as written.
        Intent intent = new Intent(this, FeedbackActivity.class);
        intent.putExtra("not_id", novel.getId());
        intent.putExtra("title", novel.getTitle());
        intent.putExtra("auther", novel.getAuthor());
        intent.putExtra("cover", novel.getCover());
        intent.putExtra("desc", novel.getDescription());
        intent.putExtra("time", novel.getLast_chapter_created_at());
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Layout that ButterKnife binds the fields above against.
        return R.layout.activity_detail;
    }

    @Override
    public void initView() {
        //获取屏幕的宽度
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        //根据屏幕的宽度对控件的宽高进行动态设置
        ViewGroup.LayoutParams layoutParams = iv_ad_one.getLayoutParams();
        layoutParams.width = screenWidth;
        // The banner keeps a 4.8:1 ratio; e.g. a 1080 px wide screen gives 1080 / 4.8 = 225 px.
        layoutParams.height = (int) (screenWidth / 4.8);

        iv_ad_one.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = iv_ad_cover.getLayoutParams();
        // The card cover is the width less 30dp of margin over 1.7; e.g. at density 3, (1080 − 90)
        // / 1.7 = 582.35, truncated to 582 px.
        layoutParams1.height = (int) ((screenWidth - DensityUtil.dp2px(this, 30)) / 1.7);
        iv_ad_cover.setLayoutParams(layoutParams1);
        //初始化dbcontroller
        mDbController = DbController.getInstance(this);
        // Makes the status bar translucent so the header image draws behind it; the status_bar
        // view then stands in for its colour.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // Starts at the top so sY and the fade begin from zero.
        sv_detail.smoothScrollTo(0, 0);
        tv_right.setText("书架");
        sv_detail.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldX, int oldY) {
                int statusBarHeight = status_bar.getHeight();
                int otherHeight = title_bar.getHeight();
                // Fade distance is the header height minus the status bar and title bar heights;
                // e.g. 600 − (60 + 140) = 400 px.
                int altpha = head_img.getHeight() - (statusBarHeight + otherHeight);
                // Saved before the colour branches so onResume can repeat the same fade.
                sY = scrollY;
                // At the top, both bars and the title text are fully transparent so only the
                // header image shows.
                if (scrollY <= 0) {
                    status_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    title_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    tv_title.setTextColor(getResources().getColor(R.color.transparent));

                } else if (scrollY > 0 && scrollY <= altpha) {
                    // Alpha grows linearly with scroll; with altpha 400, scrollY 100 gives 0.25
                    // for both the bar colour and the white title text.
                    float scale = (float) scrollY / altpha;
                    int color = ColorUtils.setColorAlpha(main_color, scale);
                    status_bar.setBackgroundColor(color);
                    title_bar.setBackgroundColor(color);
                    int textColor = ColorUtils.setColorAlpha(getResources().getColor(R.color.main_color_white), scale);
                    tv_title.setTextColor(textColor);
                } else {
                    // Past the fade distance the bars take the full theme colour and the title is
                    // solid white.
                    status_bar.setBackgroundColor(main_color);
                    title_bar.setBackgroundColor(main_color);
                    tv_title.setTextColor(getResources().getColor(R.color.main_color_white));

                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ry_more.setLayoutManager(layoutManager);
        ry_more.addItemDecoration(new DividerItemDecoration(ry_more.getContext(), DividerItemDecoration.VERTICAL));
        ry_more.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so sv_detail does all the scrolling; the list's visible
        // height is set through ll_more_works instead.
        ry_more.setNestedScrollingEnabled(false);
        ry_more.setAdapter(mAdapter = new MoreWorksRecyclerAdapter());
        // Tapping a related book reloads this same screen: it shows the loading dialog, scrolls to
        // the top and asks only for that book's detail.
        mAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.e("------" + position + "------");
                showLoadingDialog();
                sv_detail.smoothScrollTo(0, 0);
                // position indexes statusModels, the list last passed to mAdapter.refresh.
                NovelsItemModel model = statusModels.get(position);
                mPresenter.getDetail(model.getId());
            }
        });
        // The same-category section is a fixed four-column grid.
        ry_same.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        ry_same.setItemAnimator(new DefaultItemAnimator());
        ry_same.setAdapter(sameAdapter = new SameWorksRecyclerAdapter());
        sameAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.e("------" + position + "------");
                showLoadingDialog();
                sv_detail.smoothScrollTo(0, 0);
                // same_category_novels is the list the grid shows, including after an exchange,
                // because getOtherSameSuccess refills it in place.
                NovelsItemModel model = same_category_novels.get(position);
                mPresenter.getDetail(model.getId());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshUI makes the title bar transparent, so the fade below has to be reapplied from sY
        // afterwards.
        refreshUI();
        // The user id and device ids stored in Hawk go with both ad requests; absent keys are sent
        // as empty strings.
        String userId = Hawk.get("id", "");
        String imei = Hawk.get("imei", "");
        String androidid = Hawk.get("androidid", "");

        // Each slot is requested by number, and each success handler accepts only the matching
        // show_type, 3 here and 4 for the card.
        mPresenter.getAdDetailForDantu("3", userId, imei, androidid, "v1.1.2");
        mPresenter.getAdDetailForKapianwei("4", userId, imei, androidid, "v1.1.2");
        // Before the first layout pass these heights can be 0; sY is also 0 then, so the
        // transparent branch runs.
        int statusBarHeight = status_bar.getHeight();
        int otherHeight = title_bar.getHeight();
        int altpha = head_img.getHeight() - (statusBarHeight + otherHeight);
        if (sY <= 0) {
            status_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
            title_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_title.setTextColor(getResources().getColor(R.color.transparent));

        } else if (sY > 0 && sY <= altpha) {
            float scale = (float) sY / altpha;
            int color = ColorUtils.setColorAlpha(main_color, scale);
            status_bar.setBackgroundColor(color);
            title_bar.setBackgroundColor(color);
            int textColor = ColorUtils.setColorAlpha(getResources().getColor(R.color.main_color_white), scale);
            tv_title.setTextColor(textColor);
        } else {
            status_bar.setBackgroundColor(main_color);
            title_bar.setBackgroundColor(main_color);
            tv_title.setTextColor(getResources().getColor(R.color.main_color_white));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so getIntent below returns the new id instead of
        // the one the activity was created with.
        setIntent(intent);
        LogUtils.e("——————————————————————onNewIntent——————————————————————");
        id = getIntent().getStringExtra("id");
        // Reloads both the detail and the chapters for the new id; unlike initData, no loading
        // dialog is shown.
        mPresenter.getDetail(id);
        mPresenter.getChapterList(id);
    }

    @Override
    public void initData() {
        // The loading dialog is closed by getDetailSuccess or getDetailFailed.
        showLoadingDialog();
        LogUtils.e("——————————————————————initData——————————————————————");
        id = getIntent().getStringExtra("id");
        mPresenter.getDetail(id);
        mPresenter.getChapterList(id);

        // Applies the theme colour straight away; onResume also runs refreshUI when the screen
        // comes to the front.
        refreshUI();
    }


    public void refreshUI() {
        setThemeForThie();
        // A primary colour of 0 from the theme engine is treated as unset and replaced by
        // R.color.main_color.
        main_color = Config.getPrimaryColor()== 0? getResources().getColor(R.color.main_color) :Config.getPrimaryColor() ;
        title_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
        tv_add.setTextColor(main_color);
        // The read button background is reset on each call to the selector drawable.
        ll_read.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_selector));
    }

    @Override
    public void getChapterListSuccess(BaseModel<ChapterModel> baseModel) {
        LogUtils.e("获取章节目录成功：" + baseModel.toString());
        // Flattens volumes into one list: each chapter gets its volume name, the volume index as
        // text, its own name and id, and zero, empty or false defaults for the rest.
        List<ChapterListModel> chapter_list = baseModel.getData().getChapter_list();
        // Cleared first so a reload from onNewIntent does not append to the previous book's
        // chapters; e.g. volumes of 3 and 2 chapters give 5 items, the last two tagged "1".
        ChapterModel.clear();
        for (int i = 0; i < chapter_list.size(); i++) {
            List<CatalogueModel> list = chapter_list.get(i).getList();
            for (int j = 0; j < list.size(); j++) {
                ChapterModel.add(new ChapterItemModel(id, chapter_list.get(i).getName(), i + "", list.get(j).getName(), list.get(j).getId(), 0, 0, "", false));
            }
        }
    }

    @Override
    public void getChapterListFailed(int code, String desc) {
        LogUtils.e("获取章节目录失败：" + desc);
        // Unlike the detail failure, a chapter-list failure is shown to the user as a toast.
        ToastUtils.toast(desc);
    }

    @Override
    public void getDetailSuccess(BaseModel<DetailModel> baseModel) {
        // Closes the dialog opened by initData or by a related-book tap.
        dismissLoadingDialog();
        LogUtils.e("获取小说详情成功:" + baseModel.toString());
        novel = baseModel.getData().getNovel();
        isCollected = baseModel.getData().isIs_favourite();
        // not_id and category_id are taken from the response, so later shelf, vote and exchange
        // requests use the book actually shown.
        not_id = novel.getId();
        category_id = novel.getCategory_id();
        tv_title.setText(novel.getTitle());
        ivNovelTitle.setText(novel.getTitle());
        ivNovelAuther.setText("作者：" + novel.getAuthor());
        ivNovelCatalog.setText("类型：" + novel.getCategory_name());
        tv_auther.setText(novel.getAuthor());
        // Only "1" and "2" set a label; any other value leaves the previous book's status text in
        // place.
        if (novel.getFinish().equals("1")) {
            ivNovelIsfinish.setText("状态：连载");
        } else if (novel.getFinish().equals("2")) {
            ivNovelIsfinish.setText("状态：完结");
        }
        if (!TextUtils.isEmpty(novel.getCover())) {
            G.setImgUrl(this, novel.getCover(), ivNovelImg);
        } else {
            G.img(this, R.drawable.ic_book_loading, ivNovelImg);
        }

        // Header source in order of preference: the novel's image, then its cover, then a
        // placeholder; each URL gets the same debug-dependent scheme prefix as in share.
        if (!TextUtils.isEmpty(novel.getImage())) {
            Glide.with(this)
                    .asBitmap()
                    .load(Constant.isDebug ? "http:" + novel.getImage() : "https:" + novel.getImage())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            head_img.setImageBitmap(resource);
                            // Network images are blurred with 4 and tinted with the theme colour
                            // at 0.4 alpha once Glide delivers the bitmap.
                            int colorAlpha = ColorUtils.setColorAlpha(main_color, (float) 0.4);
                            UtilBitmap.blurImageView(DetailActivity.this, head_img, 4, colorAlpha);

                        }
                    });
        } else if (!TextUtils.isEmpty(novel.getCover())) {
            Glide.with(this)
                    .asBitmap()
                    .load(Constant.isDebug ? "http:" + novel.getCover() : "https:" + novel.getCover())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            head_img.setImageBitmap(resource);
                            int colorAlpha = ColorUtils.setColorAlpha(main_color, (float) 0.4);

                            UtilBitmap.blurImageView(DetailActivity.this, head_img, 4, colorAlpha);
                        }
                    });

        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(R.drawable.ic_book_loading)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            head_img.setImageBitmap(resource);
                            // The placeholder gets a stronger 25 blur and a fully opaque tint, so
                            // the header shows mostly theme colour.
                            int colorAlpha = ColorUtils.setColorAlpha(main_color, (float) 1);
                            UtilBitmap.blurImageView(DetailActivity.this, head_img, 25, colorAlpha);
                        }
                    });
        }
        // Float.parseFloat throws NumberFormatException on a score that is not numeric and a
        // NullPointerException on null, which would end this callback here.
        frbNovelScore.setRate(Float.parseFloat(novel.getScore()));
        tv_novel_score.setText(novel.getScore() + "分");
        mExpandableTextView.setText(novel.getDescription());
        tv_updata_time.setText("最近更新 " + novel.getLast_chapter_created_at());
        tv_updata_name.setText(novel.getLast_chapter_title());
        //同作者作品
        List<NovelsItemModel> same_author_novels = baseModel.getData().getSame_author_novels();
        // With more than three works by the same author, the list starts collapsed to three 130dp
        // rows, and the more/less toggle is shown reading "更多", whatever the previous book left.
        if (same_author_novels.size() > 3) {
            ll_works.setVisibility(View.VISIBLE);
            ll_more_click.setVisibility(View.VISIBLE);
            tv_more_click.setText("更多");
            // The arrow is reset along with the label because clickMore may have left the "less"
            // arrow from the previous book.
            tv_more_click.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xui_ic_expand_more_black_12dp, 0);
            statusModels.clear();
            statusModels = same_author_novels;
            mAdapter.refresh(statusModels);
            ViewGroup.LayoutParams layoutParams = ll_more_works.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(this, 130) * 3;
            ll_more_works.setLayoutParams(layoutParams);
        } else if (same_author_novels.size() > 0 && same_author_novels.size() <= 3) {
            ll_works.setVisibility(View.VISIBLE);
            statusModels.clear();
            statusModels = same_author_novels;
            mAdapter.refresh(statusModels);
            ViewGroup.LayoutParams layoutParams = ll_more_works.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(this, 130) * same_author_novels.size();
            ll_more_works.setLayoutParams(layoutParams);
            ll_more_click.setVisibility(View.GONE);
        } else if (same_author_novels.size() == 0) {
            ll_works.setVisibility(View.GONE);
        }
        //同类目
        same_category_novels = baseModel.getData().getSame_category_novels();
        if (same_category_novels.size() > 0) {
            ll_same_item.setVisibility(View.VISIBLE);
            sameAdapter.refresh(same_category_novels);
        } else {
            ll_same_item.setVisibility(View.GONE);
        }
        // The same response field as isCollected, read again to pick the button labels.
        is_favourite = baseModel.getData().isIs_favourite();
        if (!is_favourite) {
            tv_add.setText("加入书架");
            // The local reading record is consulted only for books off the shelf, to choose
            // between the two read labels.
            mBookRecord = BookRepository.getInstance().getBookRecord(not_id);
            if (mBookRecord == null) {
                //未收藏且未阅读
                tv_read.setText("立即阅读");
            } else {
                //未收藏但有阅读记录
                tv_read.setText("继续阅读");
            }
        } else {
            tv_add.setText("移出书架");
            tv_read.setText("继续阅读");
        }
    }

    @Override
    public void getDetailFailed(int code, String desc) {
        // Only the dialog is closed; the previous book's content and state stay on screen.
        dismissLoadingDialog();
        LogUtils.e("获取小说详情失败:" + desc);
    }

    @Override
    public void getOtherSameSuccess(BaseModel<OtherSameModel> baseModel) {
        LogUtils.e("获取同分类随机小说列表成功:" + baseModel.toString());
        // An empty list keeps the current recommendations and shows a toast; a non-empty one
        // replaces them in place.
        List<NovelsItemModel> list = baseModel.getData().getList();
        if (list.size() > 0) {
            same_category_novels.clear();
            same_category_novels.addAll(list);
            sameAdapter.refresh(same_category_novels);
        } else {
            ToastUtils.toast("暂无更多同类推荐。");
        }
    }

    @Override
    public void getOtherSameFailed(int code, String desc) {
        LogUtils.e("获取同分类随机小说列表失败:" + desc);
    }

    @Override
    public void setIsFavouriteSuccess(BaseModel<String> baseModel) {
        LogUtils.e("收藏或取消收藏成功:" + baseModel.toString());
        //通知书架刷新
        Hawk.put("feiqicanRefresh", true);
        if (is_favourite) {
            is_favourite = false;
            isCollected = false;
            tv_add.setText("加入书架");
            mBookRecord = BookRepository.getInstance().getBookRecord(not_id);
            if (mBookRecord == null) {
                tv_read.setText("立即阅读");
            } else {
                tv_read.setText("继续阅读");
            }
            //将取消收藏在数据库中删除
            mDbController.delete(not_id);

        } else {
            isCollected = true;
            is_favourite = true;
            tv_add.setText("移出书架");
            tv_read.setText("继续阅读");
            //将收藏添加到数据库
            NovelsItemModel novelsItemModel = new NovelsItemModel();
            novelsItemModel.setId(not_id);
            novelsItemModel.setAuthor(novel.getAuthor());
            novelsItemModel.setCategory_name(novel.getCategory_name());
            novelsItemModel.setCover(novel.getCover());
            novelsItemModel.setLast_chapter_created_at(novel.getLast_chapter_created_at());
            novelsItemModel.setDescription(novel.getDescription());
            novelsItemModel.setLast_chapter_id(novel.getLast_chapter_id());
            novelsItemModel.setLast_chapter_title(novel.getLast_chapter_title());
            novelsItemModel.setScore(novel.getScore());
            novelsItemModel.setTitle(novel.getTitle());
            novelsItemModel.setUpdated_at(novel.getUpdated_at());
            mDbController.insert(novelsItemModel);
        }
    }

    @Override
    public void setIsFavouriteFailed(int code, String desc) {
        LogUtils.e("收藏或取消收藏失败:" + desc);
        // Only code 1003 gets a reaction: the stored login keys are deleted and the login screen
        // opens; other failures are only logged.
        if (code == 1003) {
            ToastUtils.toast(desc);
            Hawk.delete("id");
            Hawk.delete("phone");
            Hawk.delete("username");
            Hawk.delete("nickname");
            Hawk.delete("token");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void setScoreSuccess(BaseModel<String> baseModel) {
        LogUtils.e("设置评分成功:" + baseModel.toString());
        ToastUtils.toast(baseModel.getMsg());
        // scoreDialog is the instance created by the last setScore call.
        scoreDialog.dismiss();
    }

    @Override
    public void setScoreFailed(int code, String desc) {
        LogUtils.e("设置评分失败:" + desc);
        ToastUtils.toast(desc);
        // The dialog is dismissed on failure too, so a new score needs another tap on the rating
        // bar.
        scoreDialog.dismiss();
    }

    @Override
    public void setRecommendSuccess(BaseModel<String> baseModel) {
        LogUtils.e("推荐投票成功:" + baseModel.toString());
        ToastUtils.toast(baseModel.getMsg());
    }

    @Override
    public void setRecommendFailed(int code, String desc) {
        LogUtils.e("推荐投票失败:" + desc);
        ToastUtils.toast(desc);
    }

    @Override
    public void getAdDetailForDantuSuccess(BaseModel<AdModel> baseModel) {
        LogUtils.e("获取广告图片成功:" + baseModel.toString());
        // The banner is used only when data is present and its show_type is 3; otherwise it is
        // hidden.
        if (baseModel.getData() != null && baseModel.getData().getShow_type() == 3) {
            final AdModel dantudata = baseModel.getData();
            // An empty big cover hides the banner, but the click listener below is still attached.
            if (!TextUtils.isEmpty(dantudata.getCover_big_path())) {
                G.setImgUrl3(this, dantudata.getCover_big_path(), iv_ad_one);
                ll_ad_one.setVisibility(View.VISIBLE);
            } else {
                ll_ad_one.setVisibility(View.GONE);
            }
            // AdModel is captured as final so the listener sends this ad's id and links on a later
            // click.
            ll_ad_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String user_id = Hawk.get("id", "");
                    String imei = Hawk.get("imei", "");
                    String androidid = Hawk.get("androidid", "");
                    // Every click is reported first; load_type then picks the action: 1 opens the
                    // link in AdWebActivity, 2 starts a download, and any other value only
                    // reports.
                    mPresenter.clickAd(dantudata.getId(), dantudata.getCategory_id(), user_id, imei, androidid, "v1.1.2");
                    if (dantudata.getLoad_type() == 1) {
                        Intent intent = new Intent(DetailActivity.this, AdWebActivity.class);
                        intent.putExtra("url", dantudata.getLink());
                        startActivity(intent);
                    } else if (dantudata.getLoad_type() == 2) {

                        // The running-service check matches the class by its full name as a
                        // string, so moving or renaming DownloadService would need this string
                        // changed too.
                        if (!RequestBodyUtil.isServiceExisted(DetailActivity.this, "com.galdelix.yipinread.service.DownloadService")) {
                            LogUtils.e("服务已结束，ll_ad_one可以点击");
                            // The download service receives the Android link, the title and the
                            // small cover for its own use.
                            Intent intent = new Intent(DetailActivity.this, DownloadService.class);
                            intent.putExtra("url", dantudata.getLink_android());
                            intent.putExtra("title", dantudata.getTitle());
                            intent.putExtra("imgUrl", dantudata.getCover_small_path());
                            startService(intent);
                            //点击下载
                            ToastUtils.toast("开始下载...");
                        } else {
                            LogUtils.e("服务还在，ll_ad_one暂时不能点击");
                            ToastUtils.toast("下载中，请稍后再试。");
                        }
                    }

                }

            });
        } else {
            ll_ad_one.setVisibility(View.GONE);
        }
    }

    @Override
    public void getAdDetailForDantuFailed(int code, String desc) {
        LogUtils.e("获取广告图片失败:" + desc);
        // A failed request hides the banner rather than keeping an old one.
        ll_ad_one.setVisibility(View.GONE);
    }

    @Override
    public void getAdDetailForKapianweiSuccess(BaseModel<AdModel> baseModel) {
        LogUtils.e("获取广告图片成功:" + baseModel.toString());
        // The card is shown whenever data is present with show_type 4, even if both image paths
        // are empty.
        if (baseModel.getData() != null && baseModel.getData().getShow_type() == 4) {
            final AdModel kapiandata = baseModel.getData();
            ll_ad_two.setVisibility(View.VISIBLE);
            // Each image is loaded only when its path is non-empty, so a missing one keeps
            // whatever the view last showed.
            if (!TextUtils.isEmpty(kapiandata.getCover_big_path()))
                G.setImgUrl3(this, kapiandata.getCover_big_path(), iv_ad_cover);
            if (!TextUtils.isEmpty(kapiandata.getCover_small_path()))
                G.setImgUrl2(this, kapiandata.getCover_small_path(), iv_ad_two_head);
            tv_ad_two_title.setText(kapiandata.getTitle());
            tv_ad_two_desc.setText(kapiandata.getDesc());
            ll_ad_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String user_id = Hawk.get("id", "");
                    String imei = Hawk.get("imei", "");
                    String androidid = Hawk.get("androidid", "");
                    // Same click handling as the banner: report the click, then open the link for
                    // load_type 1 or start a download for load_type 2 unless one is already
                    // running.
                    mPresenter.clickAd(kapiandata.getId(), kapiandata.getCategory_id(), user_id, imei, androidid, "v1.1.2");
                    if (kapiandata.getLoad_type() == 1) {
                        Intent intent = new Intent(DetailActivity.this, AdWebActivity.class);
                        intent.putExtra("url", kapiandata.getLink());
                        startActivity(intent);
                    } else if (kapiandata.getLoad_type() == 2) {
                        //点击下载
                        if (!RequestBodyUtil.isServiceExisted(DetailActivity.this, "com.galdelix.yipinread.service.DownloadService")) {
                            LogUtils.e("服务已结束，ll_ad_one可以点击");
                            Intent intent = new Intent(DetailActivity.this, DownloadService.class);
                            intent.putExtra("url", kapiandata.getLink_android());
                            intent.putExtra("title", kapiandata.getTitle());
                            intent.putExtra("imgUrl", kapiandata.getCover_small_path());
                            startService(intent);
                            ToastUtils.toast("开始下载...");
                        } else {
                            LogUtils.e("服务还在，ll_ad_one暂时不能点击");
                            ToastUtils.toast("下载中，请稍后再试。");
                        }
                    }
                }
            });
        } else {
            ll_ad_two.setVisibility(View.GONE);
        }
    }

    @Override
    public void getAdDetailForKapianweiFailed(int code, String desc) {
        LogUtils.e("获取广告图片失败:" + desc);
        // Failure hides the card, matching the banner.
        ll_ad_two.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the reader screen are handled; other request codes pass through to the
        // superclass alone.
        if (requestCode == REQUEST_READ) {
            // A return without result data leaves the shelf state and the refresh flag untouched.
            if (data == null)
                return;
            // A missing extra counts as not collected, which takes the removal branch below.
            isCollected = data.getBooleanExtra(RESULT_IS_COLLECTED, false);
            Hawk.put("feiqicanRefresh", true);
            if (isCollected) {
                is_favourite = true;
                tv_add.setText("移出书架");
                tv_read.setText("继续阅读");
                // searchByWhere guards the insert so a book already stored locally is not added
                // twice.
                if (!mDbController.searchByWhere(not_id)) {
                    //将收藏添加到数据库
                    NovelsItemModel novelsItemModel = new NovelsItemModel();
                    novelsItemModel.setId(not_id);
                    novelsItemModel.setAuthor(novel.getAuthor());
                    novelsItemModel.setCategory_name(novel.getCategory_name());
                    novelsItemModel.setCover(novel.getCover());
                    novelsItemModel.setLast_chapter_created_at(novel.getLast_chapter_created_at());
                    novelsItemModel.setDescription(novel.getDescription());
                    novelsItemModel.setLast_chapter_id(novel.getLast_chapter_id());
                    novelsItemModel.setLast_chapter_title(novel.getLast_chapter_title());
                    novelsItemModel.setScore(novel.getScore());
                    novelsItemModel.setTitle(novel.getTitle());
                    novelsItemModel.setUpdated_at(novel.getUpdated_at());
                    mDbController.insert(novelsItemModel);
                }
            } else {
                // isCollected was already set from the result, so only is_favourite and the labels
                // need updating here.
                is_favourite = false;
                tv_add.setText("加入书架");
                // As in getDetailSuccess, a local reading record decides whether the read button
                // says start or continue.
                mBookRecord = BookRepository.getInstance().getBookRecord(not_id);
                if (mBookRecord == null) {
                    tv_read.setText("立即阅读");
                } else {
                    tv_read.setText("继续阅读");
                }
                //将取消收藏在数据库中删除
                mDbController.delete(not_id);
            }
        }
    }

}
