/*
 * Runs the search screen: a typed term, a hot key or a history tag sets searchValue, hides the hot
 * and history panels, shows the result list and calls autoRefresh. The refresh and load-more
 * listeners set pageNum and isOnRefresh and then ask SearchPresenter for a page; the SearchView
 * callbacks read those same fields to choose between replacing and appending rows. A successful
 * page also stores the term as a history tag in DbController, and refreshStatus switches between
 * the list and the empty, error and no-network panels. The callbacks use the adapters and
 * mDbController that initView creates.
 */
package com.galdelix.yipinread.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.appthemeengine.Config;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.adapter.HotSearchRecycleAdapter;
import com.galdelix.yipinread.adapter.LableAdapter;
import com.galdelix.yipinread.adapter.SearchRecyclerAdapter;
import com.galdelix.yipinread.base.BaseActivity;
import com.galdelix.yipinread.base.Constant;
import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.HotSearchModel;
import com.galdelix.yipinread.models.NovelsItemModel;
import com.galdelix.yipinread.models.SearchModel;
import com.galdelix.yipinread.models.TagModel;
import com.galdelix.yipinread.presenters.SearchPresenter;
import com.galdelix.yipinread.presenters.views.SearchView;
import com.galdelix.yipinread.service.DownloadService;
import com.galdelix.yipinread.utils.DensityUtil;
import com.galdelix.yipinread.utils.G;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.OtherUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;
import com.galdelix.yipinread.utils.TimestampUtil;
import com.galdelix.yipinread.utils.local.update.DbController;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.widget.button.RippleView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 搜索页
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView {
    @BindView(R.id.ll_left_img)
    LinearLayout ll_left_img;
    @BindView(R.id.ll_right_text)
    LinearLayout ll_right_text;
    @BindView(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    @BindView(R.id.ll_his_search)
    LinearLayout ll_his_search;
    @BindView(R.id.ll_hot_search)
    LinearLayout ll_hot_search;

    /**
     * Adapter for the history tags in the flow layout; it is fed from lables.
     */
    private LableAdapter lableAdapter;
    @BindView(R.id.ry_hot_search)
    RecyclerView ry_hot_search;

    private HotSearchRecycleAdapter hotSearchRecycleAdapter;
    /**
     * Full hot-key pool from the server; changeHot and getUnusedKey draw random keys from it.
     */
    private List<String> list = new ArrayList<>();

    /*内容*/
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.ll_center)
    LinearLayout ll_center;
    @BindView(R.id.ll_ad_two)
    LinearLayout ll_ad_two;
    @BindView(R.id.ll_search_list)
    LinearLayout ll_search_list;
    @BindView(R.id.tv_list_num)
    TextView tv_list_num;
    @BindView(R.id.btn_refresh)
    RippleView btn_refresh;
    @BindView(R.id.btn_retry)
    RippleView btn_retry;
    @BindView(R.id.iv_ad_two_head)
    RadiusImageView iv_ad_two_head;
    @BindView(R.id.tv_ad_two_title)
    TextView tv_ad_two_title;
    @BindView(R.id.tv_ad_two_desc)
    TextView tv_ad_two_desc;
    @BindView(R.id.iv_ad_cover)
    RadiusImageView iv_ad_cover;
    //流式布局
    @BindView(R.id.flowlayout_display)
    FlowTagLayout mDisplayFlowTagLayout;

    private SearchRecyclerAdapter mAdapter;
    /**
     * Keys currently shown in the hot grid; a grid click reads its key from this list by adapter
     * position, so it must match what the adapter was given.
     */
    private List<String> newHotList = new ArrayList<>();
    /**
     * History tags as last read from the database; a tag selection reads its text from this list
     * by position.
     */
    private List<TagModel> lables;
    /**
     * Row index of the novel whose add-to-shelf request is pending; setIsFavouriteSuccess reads it
     * to store that novel locally.
     */
    private int addPosition;
    /*页数*/
    private int pageSize = 10;
    /**
     * One-based page to request: reset to 1 on refresh, raised by load more, and lowered again
     * when a load more fails.
     */
    private int pageNum = 1;
    /**
     * Marks the request in flight as a refresh (true) or a load more (false); both search
     * callbacks branch on it.
     */
    private boolean isOnRefresh = true;
    /**
     * The text watcher stores the box text trimmed, so "  abc " becomes "abc" and a box of only
     * spaces gives "".
     */
    private String searchValue = "";//搜索内容
    /**
     * Rows shown in the result list; click handlers index it by adapter position. After a refresh
     * it is the list object returned by the server.
     */
    private List<NovelsItemModel> novelModels = new ArrayList<>();
    private DbController mDbController;
    //搜索框
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @OnClick(R.id.ll_left_img)
    public void goBack() {
        // The result code is set before finish so the calling screen receives GOBACK.
        setResult(Constant.GOBACK);
        finish();
    }

    @OnClick(R.id.ll_right_text)
    public void search() {
        // A blank term only shows a toast; a search needs at least one non-space character.
        if (searchValue.trim().length() > 0) {
            ll_hot_search.setVisibility(View.GONE);
            ll_his_search.setVisibility(View.GONE);
            ll_search_list.setVisibility(View.VISIBLE);
            // autoRefresh fires the refresh listener below, which resets pageNum to 1 and requests
            // the first page.
            mRefreshLayout.autoRefresh();
        } else {
            ToastUtils.toast("请输入搜索书名或作者");
        }
    }

    @OnClick(R.id.iv_clear)
    public void clear() {
        // Setting empty text fires the watcher, which also sets searchValue to "".
        et_search.setText("");
        iv_clear.setVisibility(View.GONE);
        // Rows are cleared so old results do not show when the list panel is opened again.
        novelModels.clear();
        mAdapter.refresh(novelModels);
        ll_search_list.setVisibility(View.GONE);
        ll_hot_search.setVisibility(View.VISIBLE);
        ll_his_search.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_retry)
    public void reTry() {
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.btn_refresh)
    public void refresh() {
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.tv_change)
    public void changeHot() {
        // Draws up to 10 different hot keys from list; it holds nothing until getHotSearchSuccess
        // has filled it, and then nothing is drawn.
        newHotList.clear();
        for (int i = 0; i < Math.min(10, list.size()); i++) {
            Random random = new Random();
            String newStr = list.get(random.nextInt(list.size()));
            // getUnusedKey replaces newStr with new random picks while it already appears in
            // newHotList.
            String hotKey = getUnusedKey(newHotList, newStr, random);
            newHotList.add(hotKey);
        }
        hotSearchRecycleAdapter.refresh(newHotList);
    }

    @OnClick(R.id.tv_delete)
    public void deletetag() {
        // lables is reloaded before it is cleared, so the field and the adapter both end up
        // holding an empty list.
        lables = mDbController.searchAllTags();
        mDbController.deleteAllTag();
        lables.clear();
        lableAdapter.clearAndAddTags(lables);
        lableAdapter.notifyDataSetChanged();
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void initView() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        /*按1.7的宽高比设置广告图高度*/
        ViewGroup.LayoutParams layoutParams = iv_ad_cover.getLayoutParams();
        // Width minus 30dp, divided by 1.7. For example, with a 1080px screen and 30dp = 90px,
        // (1080 - 90) / 1.7 = 582.35, cast to 582px.
        layoutParams.height = (int) ((screenWidth - DensityUtil.dp2px(this, 30)) / 1.7);
        iv_ad_cover.setLayoutParams(layoutParams);
        mDbController = DbController.getInstance(this);
        et_search.addTextChangedListener(new TextWatcher() {

            @Override               //s 输入框中原来的内容
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.i(TAG, "beforeTextChanged: 输入过程中执行该方法");
            }

            @Override               //s 输入框中变化后的内容
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Log.i(TAG, "onTextChanged: 输入前确认执行该方法");
                // The clear icon is visible only while the box holds text.
                if (s.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }

            @Override               //s 输入框中变化后的内容
            public void afterTextChanged(Editable s) {
                Log.i(TAG, "afterTextChanged: 输入结束执行该方法");
                if (s.length() > 0) {
                    searchValue = s.toString().trim();
                } else {
                    searchValue = "";
                }

            }
        });
        /*edittext 监听软键盘搜索键*/
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // A blank term hides the keyboard and shows a toast for any action. A non-blank
                // term with an action other than search returns false, so the default editor
                // handling goes on.
                if (searchValue.trim().length() > 0) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索键
                        hideKeyboard(et_search);
                        ll_hot_search.setVisibility(View.GONE);
                        ll_his_search.setVisibility(View.GONE);
                        ll_search_list.setVisibility(View.VISIBLE);
                        mRefreshLayout.autoRefresh();
                        return true;
                    }
                } else {
                    hideKeyboard(et_search);
                    ToastUtils.toast("请输入搜索书名或作者");
                }

                return false;
            }
        });
        /*热门搜索*/
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        ry_hot_search.setLayoutManager(gridLayoutManager);

        ry_hot_search.setItemAnimator(new DefaultItemAnimator());
        hotSearchRecycleAdapter = new HotSearchRecycleAdapter();

        ry_hot_search.setAdapter(hotSearchRecycleAdapter);

        hotSearchRecycleAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String hotKey = newHotList.get(position);
                // setText fires the watcher, which stores a trimmed value; the assignment that
                // follows replaces it with the key as it is.
                et_search.setText(hotKey);
                searchValue = hotKey;
                ll_hot_search.setVisibility(View.GONE);
                ll_his_search.setVisibility(View.GONE);
                ll_search_list.setVisibility(View.VISIBLE);
                mRefreshLayout.autoRefresh();
            }
        });
        lableAdapter = new LableAdapter(this);
        mDisplayFlowTagLayout.setAdapter(lableAdapter);
        mDisplayFlowTagLayout.setTagCheckedMode(2);
        // Loads the saved history tags at start-up.
        lables = mDbController.searchAllTags();
        lableAdapter.clearAndAddTags(lables);
        mDisplayFlowTagLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                Log.e("tag", "position: " + position);
                // position indexes lables, which is also the list last passed to lableAdapter.
                String lable = lables.get(position).getLable();

                et_search.setText(lable);
                searchValue = lable;
                ll_hot_search.setVisibility(View.GONE);
                ll_his_search.setVisibility(View.GONE);
                ll_search_list.setVisibility(View.VISIBLE);
                mRefreshLayout.autoRefresh();

            }
        });
        /*列表数据*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter = new SearchRecyclerAdapter());
        //获取已收藏的小说
        List<NovelsItemModel> sshelfList = mDbController.searchAllBooks();

        // An empty Hawk token counts as logged out, so no result is marked as already on the
        // shelf.
        if (TextUtils.isEmpty(Hawk.get("token", ""))) {//未登錄
            sshelfList.clear();
        }
        mAdapter.setFavouriteList(sshelfList);
        mAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                LogUtils.e("------" + position + "------");
                Intent intent = new Intent(SearchActivity.this, DetailActivity.class);
                // The detail screen is opened for a result, and onActivityResult handles its
                // return.
                intent.putExtra("id", novelModels.get(position).getId());
                startActivityForResult(intent, Constant.GOTO);
            }
        });

        mAdapter.setOnTagClickListener(new SearchRecyclerAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(View view, SearchRecyclerAdapter.ViewName viewName, int position) {
                LogUtils.e("------" + position + "------添加到书架");
                if (!TextUtils.isEmpty(Hawk.get("token", ""))) {//已登录
                    // The position is saved before the request because the success callback
                    // receives only a BaseModel<String> and no row.
                    addPosition = position;
                    mPresenter.setIsFavourite(novelModels.get(addPosition).getId(), "add");

                } else {//未登录，跳转到登录页面
                    ToastUtils.toast("登录失效，请重新登录！");
                    startActivity(new Intent(SearchActivity.this, LoginActivity.class));
                }
            }
        });
        /*刷新加载*/
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always starts again at page 1 with the current searchValue.
                pageNum = 1;
                isOnRefresh = true;
                mPresenter.getSearchList(searchValue, pageNum, pageSize);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // For example, after page 1 has loaded, load more asks for page 2 with 10 rows.
                pageNum = pageNum + 1;
                isOnRefresh = false;
                mPresenter.getSearchList(searchValue, pageNum, pageSize);
            }
        });
    }

    @Override
    public void initData() {
        // Applies the theme colours, then requests the hot keys and the ad.
        refreshUI();
        mPresenter.getHotSearch();
        String userid = Hawk.get("id", "");
        String imei = Hawk.get("imei", "");
        String androidid = Hawk.get("androidid", "");
        String version = "v1.1.2";
        // getAdDetailSuccess shows the ad only when the returned show_type is also 4.
        mPresenter.getAdDetail("4", userid, imei, androidid, version);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUI();
    }

    public void refreshUI() {
        setThemeForThie();
        ll_left_img.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_selector));
        ll_right_text.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_selector));
        // A primary colour of 0 means no theme colour is set, so main_color is used instead.
        int NoTitleColor = Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor();
        StatusBarUtil.setColor(this, (Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor()), 0);
        ll_title_bar.setBackgroundColor(NoTitleColor);
    }

    @Override
    public void getHotSearchSuccess(BaseModel<HotSearchModel> baseModel) {
        LogUtils.e("获取热门搜索成功：" + baseModel.toString());
        // Replaces the pool that changeHot draws from.
        list = baseModel.getData().getList();
        newHotList.clear();
        // Same draw of up to 10 keys as changeHot; an empty list from the server draws none.
        for (int i = 0; i < Math.min(10, list.size()); i++) {
            Random random = new Random();
            String newStr = list.get(random.nextInt(list.size()));
            String hotKey = getUnusedKey(newHotList, newStr, random);
            newHotList.add(hotKey);
        }
        hotSearchRecycleAdapter.refresh(newHotList);
    }

    @Override
    public void getHotSearchFailed(int status, String msg) {
        LogUtils.e("获取热门搜索失败：" + msg);
    }

    @Override
    public void getSearchListSuccess(BaseModel<SearchModel> baseModel) {
        LogUtils.e("获取搜索列表成功:" + baseModel.toString());
        // Runs on every successful page, load more included; insetTag skips terms that already
        // exist, so repeated pages add no duplicate tags.
        insetTag();
        List<NovelsItemModel> tempList = baseModel.getData().getList();
        if (isOnRefresh) {//下拉刷新
            mRefreshLayout.finishRefresh();
            // An empty first page shows the empty panel and turns load more off through
            // refreshStatus.
            if (tempList.size() > 0) {
                refreshStatus(OtherUtils.Status.SUCCESS);
                novelModels.clear();
                // Later load-more pages are appended to this server list.
                novelModels = tempList;
                mAdapter.refresh(novelModels);
            } else {//数据为空
                refreshStatus(OtherUtils.Status.EMPTY);
            }
        } else {
            mRefreshLayout.finishLoadMore();
            // A load more always counts as success, even when the page is empty, so the list stays
            // visible.
            refreshStatus(OtherUtils.Status.SUCCESS);
            novelModels.addAll(tempList);
            mAdapter.refresh(novelModels);
        }
        // For example, a 10-row first page plus a 7-row second page shows a count of 17.
        tv_list_num.setText("共" + novelModels.size() + "条搜索记录");
        // When the pagination reports no next page, the footer shows the no-more-data state.
        if (!baseModel.getData().getPagination().isHas_next()) {//最后一页
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Adds searchValue to the history when it is new, keeping at most 10 tags. With 10 stored, the
     * first tag returned is deleted from the database and the list before the new tag is appended,
     * so 10 remain. A term that is already stored changes nothing.
     */
    private void insetTag() {
        lables = mDbController.searchAllTags();
        boolean isExit = mDbController.searchTagByLable(searchValue);
        if (!isExit) {//不存在才添加
            if (lables.size() >= 10) {
                mDbController.delete(lables.get(0).getId());
                lables.remove(0);
            }
            TagModel tagModel = new TagModel();
            // The tag id is the current timestamp.
            tagModel.setId(TimestampUtil.getTimestamp(new Date()));
            tagModel.setLable(searchValue);
            mDbController.insertTag(tagModel);
            lables.add(tagModel);
            lableAdapter.clearAndAddTags(lables);
        }

    }

    @Override
    public void getSearchListFailed(int status, String msg) {
        LogUtils.e("获取搜索列表失败:" + status + "，" + msg);
        // finishRefresh is called on every failure so the refresh header never stays spinning.
        mRefreshLayout.finishRefresh();
        // A failed load more keeps the rows, ends the footer and steps back to the last loaded
        // page, so the next load more asks for the same page again.
        if (!isOnRefresh) {
            mRefreshLayout.finishLoadMore();
            pageNum = pageNum - 1;
            ToastUtils.toast(msg);
            return;
        }
        // Status -999 shows the no-network panel; any other status shows the error panel, and both
        // turn load more off.
        if (status == -999) {
            refreshStatus(OtherUtils.Status.NO_NET);
        } else {
            refreshStatus(OtherUtils.Status.ERROR);
        }
    }

    @Override
    public void setIsFavouriteSuccess(BaseModel<String> baseModel) {
        LogUtils.e("添加收藏成功:" + baseModel.toString());
        Hawk.put("feiqicanRefresh", true);
        // The novel at addPosition is saved locally, then the shelf list is reloaded so the
        // adapter marks the row as added.
        mDbController.insert(novelModels.get(addPosition));
        List<NovelsItemModel> sshelfList = mDbController.searchAllBooks();
        mAdapter.setFavouriteList(sshelfList);
        mAdapter.refresh(novelModels);
    }

    @Override
    public void setIsFavouriteFailed(int status, String msg) {
        LogUtils.e("添加收藏失败:" + msg);
    }

    @Override
    public void getAdDetailSuccess(BaseModel<AdModel> baseModel) {
        LogUtils.e("获取广告图片成功:" + baseModel.toString());

        // The ad block is filled only when data is present and show_type is 4; otherwise it is
        // hidden.
        if (baseModel.getData() != null && baseModel.getData().getShow_type() == 4) {/*展示搜索*/
            final AdModel kapiandata = baseModel.getData();
            if (!TextUtils.isEmpty(kapiandata.getCover_big_path())) {
                G.setImgUrl3(this, kapiandata.getCover_big_path(), iv_ad_cover);
            }
            if (!TextUtils.isEmpty(kapiandata.getCover_small_path())) {
                G.setImgUrl2(this, kapiandata.getCover_small_path(), iv_ad_two_head);
            }
            tv_ad_two_title.setText(kapiandata.getTitle());
            tv_ad_two_desc.setText(kapiandata.getDesc());

            ll_ad_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userid = Hawk.get("id", "");
                    String imei = Hawk.get("imei", "");
                    String androidid = Hawk.get("androidid", "");
                    String version = "v1.1.2";
                    mPresenter.clickAd(kapiandata.getId(), kapiandata.getCategory_id(), userid, imei, androidid, version);
                    // Each tap reports the click first. load_type 1 opens the link in
                    // AdWebActivity, and 2 starts DownloadService with link_android; other values
                    // only report the click.
                    if (kapiandata.getLoad_type() == 1) {//内部网页打开
                        Intent intent = new Intent(SearchActivity.this, AdWebActivity.class);
                        intent.putExtra("url", kapiandata.getLink());
                        startActivity(intent);
                    } else if (kapiandata.getLoad_type() == 2) {//内部下载
                        // The running service is found by class name; while it runs, a tap only
                        // shows a toast and no second download starts.
                        boolean isStart = RequestBodyUtil.isServiceExisted(SearchActivity.this, "com.galdelix.yipinread.service.DownloadService");
                        if (isStart) {
                            LogUtils.e("服务还在，ll_ad_one暂时不能点击");
                            ToastUtils.toast("下载中，请稍后再试。");
                        } else {
                            LogUtils.e("服务已结束，ll_ad_one可以点击");
                            Intent intent = new Intent(SearchActivity.this, DownloadService.class);
                            intent.putExtra("url", kapiandata.getLink_android());
                            intent.putExtra("title", kapiandata.getTitle());
                            intent.putExtra("imgUrl", kapiandata.getCover_small_path());
                            startService(intent);
                            ToastUtils.toast("开始下载...");
                        }
                    }

                }
            });
        } else {
            ll_ad_two.setVisibility(View.GONE);
        }
    }

    @Override
    public void getAdDetailFailed(int status, String msg) {
        LogUtils.e("获取广告图片失败:" + msg);
        ll_ad_two.setVisibility(View.GONE);
    }

    /**
     * 去除重复
     */
    public String getUnusedKey(List<String> usedKeys, String newStr, Random random) {
        // Checks newStr against every used key. On a match it draws a fresh random key from list
        // and starts the check again, so the returned key is in no used slot. For example, with
        // used [a, b] and newStr b, a redraw of a leads to a further redraw, and c is returned.
        for (int j = 0; j <= usedKeys.size() - 1; j++) {
            if (usedKeys.get(j).equals(newStr)) {
                newStr = list.get(random.nextInt(list.size()));
                return getUnusedKey(usedKeys, newStr, random);
            }
        }
        return newStr;
    }

    /**
     * 刷新页面状态
     */
    private void refreshStatus(OtherUtils.Status type) {
        // All four views are hidden first, so exactly one of them ends up visible. Load more is
        // enabled only for SUCCESS.
        ll_empty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        ll_no_net.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
        switch (type) {
            case SUCCESS:
                mRecyclerView.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(true);
                break;
            case EMPTY:
                ll_empty.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);
                break;
            case ERROR:
                ll_error.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);
                break;
            case NO_NET:
                ll_no_net.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏软件盘
     */
    public void hideKeyboard(View view) {
        // The keyboard is hidden through the window token of the given view.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);  //隐藏键盘
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the detail screen with GOBACK, the shelf list is reloaded so the result
        // rows show shelf changes made there.
        if (requestCode == Constant.GOTO) {
            if (resultCode == Constant.GOBACK) {
                //获取已收藏的小说
                List<NovelsItemModel> sshelfList = mDbController.searchAllBooks();
                mAdapter.setFavouriteList(sshelfList);
                mAdapter.refresh(novelModels);
            }
        }
    }
}
