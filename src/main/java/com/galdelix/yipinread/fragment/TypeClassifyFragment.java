/*
 * Shows the books of one category as a paged, pull-to-refresh RecyclerView filled by
 * ClassifyTypePresenter. initView reads type and category_id from the fragment arguments, builds
 * the list and installs the click, refresh and load-more listeners. initData then calls
 * autoRefresh, whose handler requests page 1, and each load-more requests the next page. Results
 * come back through getClassifyTypeListSuccess or getClassifyTypeListFailed, which use the shared
 * isOnRefresh flag to replace or extend chartsList, and refreshStatus chooses which of the list,
 * empty, no-network or error views is visible. Tapping a row opens a book detail or handles an ad.
 */
package com.galdelix.yipinread.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.activity.AdWebActivity;
import com.galdelix.yipinread.activity.DetailActivity;
import com.galdelix.yipinread.adapter.ChartsListRecyclerAdapter;
import com.galdelix.yipinread.base.BaseFragment;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChartsTypeModel;
import com.galdelix.yipinread.models.NovelListModel;
import com.galdelix.yipinread.presenters.ClassifyTypePresenter;
import com.galdelix.yipinread.presenters.views.ClassifyTypeView;
import com.galdelix.yipinread.service.DownloadService;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.OtherUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.widget.button.RippleView;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TypeClassifyFragment extends BaseFragment<ClassifyTypePresenter> implements ClassifyTypeView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.btn_retry)
    RippleView btn_retry;
    @BindView(R.id.btn_refresh)
    RippleView btn_refresh;

    /**
     * Row adapter; it receives chartsList after each successful response, and the item click
     * listener gets positions in its data.
     */
    private ChartsListRecyclerAdapter mAdapter;

    private int type=0;
    /**
     * Replaced in initView by the "category_id" argument, and sent with every page request
     * together with type.
     */
    private String category_id="";
    /**
     * Page to request next. onRefresh sets it to 1 and onLoadMore increments it before sending, so
     * two load-mores after a refresh request pages 2 and then 3.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * Records which gesture issued the pending request, so the success callback knows whether to
     * replace or append.
     */
    private boolean isOnRefresh = true;
    private List<NovelListModel> chartsList=new ArrayList<>();
    private String channel="1";

    /**
     * Both buttons call autoRefresh, so a retry runs through the same onRefresh listener as a
     * manual pull.
     */
    @OnClick(R.id.btn_retry)//重试
    public void reTry() {
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.btn_refresh)//刷新
    public void refresh() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected ClassifyTypePresenter createPresenter() {
        return new ClassifyTypePresenter(this);
    }

    @Override
    protected void initView() {
        // getArguments() must not be null here. A missing "type" reads as 0, and a missing
        // "category_id" leaves category_id null for every request.
        Bundle bundle=getArguments();
        type=bundle.getInt("type");
        category_id=bundle.getString("category_id");
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ChartsListRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override public void onItemClick(View v, int position) {
                LogUtils.e("------"+position+"------");
                // position is an adapter position and is valid here only while chartsList mirrors the
                // adapter's data.
                NovelListModel data=chartsList.get(position);
                // Only display_type 1 (book detail) and 2 (ad) react to taps; any other value is
                // ignored.
                if (data.getDisplay_type() == 1) {//普通列表
                    Intent mIntent = new Intent(getActivity(), DetailActivity.class);
                    mIntent.putExtra("id", data.getId());
                    startActivity(mIntent);
                } else if (data.getDisplay_type() == 2) {//广告
                    String uid = Hawk.get("id", "");
                    String imei = Hawk.get("imei", "");
                    String android = Hawk.get("androidid", "");
                    // The ad click is reported to the presenter before the ad itself is opened,
                    // for both load types.
                    mPresenter.clickAd(data.getId(), data.getCategory_id(), uid, imei, android, "v1.1.2");
                    if (data.getLoad_type()==1){//打开内置浏览器
                        Intent mIntent = new Intent(getActivity(), AdWebActivity.class);
                        mIntent.putExtra("url", data.getLink());
                        startActivity(mIntent);
                    }else if (data.getLoad_type() ==2) {//后台下载应用
                        // The service is looked up by its fully qualified class name, so this
                        // string must track DownloadService's package and name. A running download
                        // blocks a new one, and the user gets a toast instead.
                        boolean is_service=RequestBodyUtil.isServiceExisted(getActivity(), "com.galdelix.yipinread.service.DownloadService");
                        if (is_service) {
                            LogUtils.e("服务还在，ll_ad_one暂时不能点击");
                            ToastUtils.toast("下载中，请稍后再试。");
                        } else {//此时说明服务已经结束了
                            LogUtils.e("服务已结束，ll_ad_one可以点击");
                            Intent intent = new Intent(getActivity(), DownloadService.class);
                            intent.putExtra("url", data.getLink_android());
                            intent.putExtra("title", data.getTitle());
                            intent.putExtra("imgUrl", data.getCover_small_path());
                            getActivity().startService(intent);
                            ToastUtils.toast("开始下载...");
                        }
                    }
                }
            }
        });
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1. The id, IMEI and Android id are read
                // from Hawk with empty-string defaults on every request.
                pageNum=1;
                isOnRefresh=true;
                channel=Hawk.get("channel", "1");
                String id=Hawk.get("id", "");
                String imei=Hawk.get("imei", "");
                String android=Hawk.get("androidid", "");
                mPresenter.getClassifyTypeList(category_id, type, pageNum, pageSize, id, imei, android, "v1.1.2");
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the page sent is the one being loaded.
                pageNum++;
                isOnRefresh=false;
                channel=Hawk.get("channel", "1");
                String id=Hawk.get("id", "");
                String imei=Hawk.get("imei", "");
                String android=Hawk.get("androidid", "");
                mPresenter.getClassifyTypeList(category_id, type, pageNum, pageSize, id, imei, android, "v1.1.2");
            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh triggers the onRefresh listener, which sends the first page request.
        mRefreshLayout.autoRefresh();//自动刷新
    }

    @Override
    protected void refreshTheme() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type_classify;
    }

    @Override
    public void getClassifyTypeListSuccess(BaseModel<ChartsTypeModel> dataBean) {
        LogUtils.e("获取分类列表成功："+dataBean.toString());
        List<NovelListModel> data=dataBean.getData().getList();
        // On refresh, a non-empty page replaces chartsList with the response list. An empty page
        // switches to the empty view without clearing the old rows.
        if (isOnRefresh) {
            mRefreshLayout.finishRefresh();
            if (data.size()>0) {
                refreshStatus(OtherUtils.Status.SUCCESS);
                chartsList.clear();
                chartsList = data;
                mAdapter.refresh(chartsList);
            } else {
                refreshStatus(OtherUtils.Status.EMPTY);
            }
        }else {
            // On load-more, the page is appended even if it is empty, and the list view is made
            // visible again. With pageSize 10, three full pages give 30 rows.
            mRefreshLayout.finishLoadMore();
            refreshStatus(OtherUtils.Status.SUCCESS);
            chartsList.addAll(data);
            mAdapter.refresh(chartsList);
        }
        // Checked after either branch; when the pagination says there is no next page, the layout
        // is marked as having no more data.
        if (!dataBean.getData().getPagination().isHas_next()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getClassifyTypeListFailed(int resultCode, String msg) {
        // Both finish calls run because either gesture may have issued the failed request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // -999 is shown as no network, any other code as the generic error view.
        if (resultCode==-999) {
            refreshStatus(OtherUtils.Status.NO_NET);
        }else {
            refreshStatus(OtherUtils.Status.ERROR);
        }
    }

    /**
     * Every state view is hidden first so that exactly one ends up visible. Only SUCCESS
     * re-enables load-more, so the empty, error and no-network states cannot page further.
     */
    private void refreshStatus(OtherUtils.Status status) {
        ll_empty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        ll_no_net.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
        switch (status) {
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
}
