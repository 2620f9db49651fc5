/*
 * Shows one ranking list as a paged, pull-to-refresh RecyclerView whose pages come from
 * ChartsTypePresenter. initView reads type and range from the fragment arguments, builds the list
 * and installs the click, refresh and load-more listeners. initData then calls autoRefresh, whose
 * handler requests page 1, and each load-more requests the next page. The presenter answers
 * through getChartsTypeListSuccess or getChartsTypeListFailed, which read the shared isOnRefresh
 * flag to either replace or extend chartsList, and refreshStatus switches between the list and the
 * empty, no-network and error views. Tapping a row opens a book detail or, for an ad row, reports
 * the click and then opens a web page or starts a download.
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
import com.galdelix.yipinread.presenters.ChartsTypePresenter;
import com.galdelix.yipinread.presenters.views.ChartsTypeView;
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

public class TypeChartsFragment extends BaseFragment<ChartsTypePresenter> implements ChartsTypeView {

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
     * Row adapter; it is handed chartsList after every successful response, and its positions are
     * what the item click listener receives.
     */
    private ChartsListRecyclerAdapter mAdapter;

    /**
     * Filters sent with every page request; initView overwrites both from the arguments Bundle.
     */
    private int type=0;
    private int range;
    /**
     * Page to request next. onRefresh resets it to 1 and each onLoadMore increments it before
     * sending, so the first load-more asks for page 2 with pageSize 10.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * Set by whichever listener fired last; the success callback uses it to decide whether the
     * response replaces the list or is appended to it.
     */
    private boolean isOnRefresh = true;
    private List<NovelListModel> chartsList=new ArrayList<>();
    /**
     * Reread from Hawk before every request, falling back to "1" when nothing is stored.
     */
    private String channel="1";

    /**
     * Both buttons go through autoRefresh, so they reuse the onRefresh listener path instead of
     * calling the presenter directly.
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
    protected ChartsTypePresenter createPresenter() {
        return new ChartsTypePresenter(this);
    }

    @Override
    protected void initView() {
        // getArguments() is dereferenced without a check, so the fragment must be created with a
        // Bundle; a missing "type" or "range" key reads as 0.
        Bundle bundle=getArguments();
        type=bundle.getInt("type");
        range=bundle.getInt("range");
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ChartsListRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override public void onItemClick(View v, int position) {
                LogUtils.e("------"+position+"------");
                // This relies on chartsList matching the adapter's list, since position is an adapter
                // position.
                NovelListModel data=chartsList.get(position);
                // Only display_type 1 (book) and 2 (ad) are handled; a row with any other value
                // does nothing when tapped.
                if (data.getDisplay_type() == 1) {//普通列表
                    Intent mIntent = new Intent(getActivity(), DetailActivity.class);
                    mIntent.putExtra("id", data.getId());
                    startActivity(mIntent);
                }else if (data.getDisplay_type() == 2) {//广告
                    String uid = Hawk.get("id", "");
                    String imei = Hawk.get("imei", "");
                    String android = Hawk.get("androidid", "");
                    // The ad click is reported to the presenter first, whichever load type then
                    // opens the ad.
                    mPresenter.clickAd(data.getId(), data.getCategory_id(), uid, imei, android, "v1.1.2");
                    if (data.getLoad_type()==1){//打开内置浏览器
                        Intent mIntent = new Intent(getActivity(), AdWebActivity.class);
                        mIntent.putExtra("url", data.getLink());
                        startActivity(mIntent);
                    }else if (data.getLoad_type() ==2) {//后台下载应用
                        // The running check matches the service by its fully qualified class name,
                        // so that string must follow DownloadService if it is moved or renamed.
                        // While the service runs, a new download is refused with a toast.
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
                // A pull-to-refresh always restarts at page 1. The user id, IMEI and Android id
                // come from Hawk with empty-string defaults.
                pageNum=1;
                isOnRefresh=true;
                channel=Hawk.get("channel", "1");
                String id= Hawk.get("id", "");
                String imei= Hawk.get("imei", "");
                String android=Hawk.get("androidid", "");
                mPresenter.getChartsTypeList(channel, type, range, pageNum, pageSize, id, imei, android, "v1.1.2");
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is advanced before the request, so the value sent is the page being
                // loaded.
                pageNum++;
                isOnRefresh=false;
                channel=Hawk.get("channel", "1");
                String id= Hawk.get("id", "");
                String imei= Hawk.get("imei", "");
                String android=Hawk.get("androidid", "");
                mPresenter.getChartsTypeList(channel, type, range, pageNum, pageSize, id, imei, android, "v1.1.2");
            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh plays the refresh animation and fires the onRefresh listener, which makes
        // the first request.
        mRefreshLayout.autoRefresh();//自动刷新
    }

    @Override
    protected void refreshTheme() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type_charts;
    }

    @Override
    public void getChartsTypeListSuccess(BaseModel<ChartsTypeModel> dataBean) {
        dismissLoadingDialog();
        LogUtils.e("获取排行榜列表成功:"+dataBean.toString());
        List<NovelListModel> data=dataBean.getData().getList();
        // On refresh, a non-empty page replaces chartsList with the response list itself. An empty
        // page only shows the empty view and leaves the earlier rows in chartsList.
        if (isOnRefresh) {
            mRefreshLayout.finishRefresh();
            if (data.size()>0) {
                refreshStatus(OtherUtils.Status.SUCCESS);
                chartsList.clear();
                chartsList = data;
                mAdapter.refresh(chartsList);
            }else {
                refreshStatus(OtherUtils.Status.EMPTY);
            }
        }else {
            // On load-more, the page is appended even when it is empty and the list view is shown
            // again. For example, after pages 1 and 2 with pageSize 10, chartsList holds up to 20
            // rows.
            mRefreshLayout.finishLoadMore();
            refreshStatus(OtherUtils.Status.SUCCESS);
            chartsList.addAll(data);
            mAdapter.refresh(chartsList);
        }
        // Runs after either branch, so the no-more-data state is the last thing set on the layout
        // in this callback.
        if (!dataBean.getData().getPagination().isHas_next()) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void getChartsTypeListFailed(int resultCode, String msg) {
        // Both finish calls are made because this callback does not know which gesture started the
        // failed request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        dismissLoadingDialog();
        // -999 maps to the no-network view and any other code maps to the generic error view; msg
        // is not displayed.
        if (resultCode==-999) {
            refreshStatus(OtherUtils.Status.NO_NET);
        }else {
            refreshStatus(OtherUtils.Status.ERROR);
        }
    }

    /**
     * Hides all four content views first so that exactly one is visible afterwards. Load-more is
     * enabled only for SUCCESS, so an empty or failed state cannot be paged further.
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
