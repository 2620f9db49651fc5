/*
 * Shows the signed-in user's reading history as a paged list with pull-to-refresh and load-more,
 * and lets the user clear it after a confirm dialog. The refresh and load-more listeners set
 * pageNum and isOnRefresh and then ask HistoryPresenter for a page. The reply comes back through
 * getHistoryListSuccess or getHistoryListFailed, which read isOnRefresh to decide whether to
 * replace or append rows. refreshStatus picks which one of the list, empty, error or no-network
 * panels is visible. initData's autoRefresh relies on the refresh listener that initView installs.
 */
package com.galdelix.yipinread.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.appthemeengine.Config;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.adapter.HistoryRecyclerAdapter;
import com.galdelix.yipinread.base.BaseActivity;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChartsTypeModel;
import com.galdelix.yipinread.models.NovelListModel;
import com.galdelix.yipinread.presenters.HistoryPresenter;
import com.galdelix.yipinread.presenters.views.HistoryView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.OtherUtils;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.widget.button.RippleView;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity<HistoryPresenter> implements HistoryView {


    @BindView(R.id.ll_title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;
    @BindView(R.id.ll_center_text)
    LinearLayout ll_center_text;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_right_text)
    LinearLayout ll_right_text;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.ll_add_new)
    LinearLayout ll_add_new;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.btn_retry)
    RippleView btn_retry;
    @BindView(R.id.btn_refresh)
    RippleView btn_refresh;

    private HistoryRecyclerAdapter mAdapter;
    /**
     * Rows asked for per page; pageNum is 1-based, set back to 1 on refresh, raised by load-more
     * and lowered again when a load-more fails.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * Set just before each request so the callbacks know whether the reply answers a refresh
     * (replace rows) or a load-more (append rows); only the kind of the latest request is kept.
     */
    private boolean isOnRefresh = true;
    /**
     * Item clicks look rows up here by position, so it must hold the same rows, in the same order,
     * that were last passed to mAdapter.refresh.
     */
    private List<NovelListModel> historyList = new ArrayList<>();


    @OnClick(R.id.ll_left_img)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.ll_right_text)
    public void clear() {
        // A new builder is made on every tap, so each tap gets a fresh dialog.
        builder = new AlertDialog.Builder(this).setTitle("温馨提示")
                .setMessage("是否确认清空历史浏览记录？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The loading dialog shown here is closed by deleteHistorySuccess or by
                        // deleteHistoryFailed.
                        showLoadingDialog();
                        mPresenter.deleteHistory();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    private AlertDialog.Builder builder;

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initView() {
        iv_left_back.setVisibility(View.VISIBLE);
        ll_center_text.setVisibility(View.VISIBLE);
        ll_right_text.setVisibility(View.VISIBLE);

        tv_title.setText("最近浏览");
        tv_right.setText("清空");


        //LinearLayout 纵向 布局
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter = new HistoryRecyclerAdapter());
        mAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.e("------" + position + "------");

                Intent intent = new Intent(HistoryActivity.this, DetailActivity.class);
                // The adapter position indexes historyList directly, and the row's id is passed
                // under the key "id".
                intent.putExtra("id", historyList.get(position).getId());
                startActivity(intent);

            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // For example, after pages 1 to 3 have loaded pageNum is 3; a pull resets it to 1,
                // and the reply replaces the whole list.
                pageNum = 1;
                isOnRefresh = true;
                mPresenter.getHistoryList(pageNum, pageSize);

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request: with pageNum at 1 this asks for page 2 of 10 rows,
                // and a failure takes it back to 1.
                pageNum++;
                isOnRefresh = false;
                mPresenter.getHistoryList(pageNum, pageSize);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume so a theme colour changed on another screen shows when the
        // user returns.
        refreshUI();
    }

    @Override
    public void initData() {
        showLoadingDialog();
        refreshUI();
        // autoRefresh fires the refresh listener, which requests page 1; the loading dialog is
        // closed by whichever list callback answers.
        mRefreshLayout.autoRefresh();
    }

    public void refreshUI() {
        setThemeForThie();
        refreshUi(this);


        // A primary colour of 0 counts as unset and falls back to main_color; the status bar and
        // the title bar get the same colour.
        int color = Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor();
        StatusBarUtil.setColor(this, Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor(), 0);
        title_bar.setBackgroundColor(color);
    }


    /**
     * All four state views are hidden first so that exactly one shows after the switch; only
     * SUCCESS leaves load-more enabled.
     */
    private void refreshStatus(OtherUtils.Status status) {
        ll_empty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        ll_no_net.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
        switch (status) {
            case SUCCESS:
                mRecyclerView.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(true);//刷新成功则打开加载更多
                break;
            case EMPTY:
                tv_empty.setText("查询不到阅读记录");
                ll_empty.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);//无数据则关闭加载更多
                break;
            case ERROR:
                ll_error.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);//刷新失败则关闭加载更多
                break;
            case NO_NET:
                ll_no_net.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);//刷新失败则关闭加载更多
                break;
        }
    }

    @Override
    public void getHistoryListSuccess(BaseModel<ChartsTypeModel> model) {
        dismissLoadingDialog();
        LogUtils.e("获取历史阅读列表成功:" + model.toString());
        List<NovelListModel> newList = model.getData().getList();
        // A refresh reply replaces the rows; an empty first page shows the empty panel and leaves
        // historyList as it was.
        if (isOnRefresh) {
            mRefreshLayout.finishRefresh();
            if (newList.size() > 0) {
                refreshStatus(OtherUtils.Status.SUCCESS);

                historyList.clear();
                // historyList now refers to the reply's own list, so later load-more pages are
                // appended to that list.
                historyList = newList;
                mAdapter.refresh(historyList);
            } else {
                refreshStatus(OtherUtils.Status.EMPTY);
            }
        } else {
            // A load-more reply keeps SUCCESS even when the page is empty, because the earlier
            // rows stay on screen.
            mRefreshLayout.finishLoadMore();
            refreshStatus(OtherUtils.Status.SUCCESS);

            historyList.addAll(newList);
            mAdapter.refresh(historyList);

        }

        // When the server reports no further page, the footer switches to its no-more-data state
        // and stops firing load-more.
        if (!model.getData().getPagination().isHas_next()){
            mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
        }
    }

    @Override
    public void getHistoryListFailed(int code, String message) {
        // Called for both kinds of request, before the branch on isOnRefresh.
        mRefreshLayout.finishRefresh();
        dismissLoadingDialog();
        // A failed load more keeps the rows, ends the footer and steps back to the last loaded
        // page, so the next load more asks for the same page again.
        if (!isOnRefresh) {
            mRefreshLayout.finishLoadMore();
            pageNum--;
            ToastUtils.toast(message);
            return;
        }
        // -999 表示无网络
        if (code == -999) {
            refreshStatus(OtherUtils.Status.NO_NET);
        } else {
            refreshStatus(OtherUtils.Status.ERROR);
        }
    }

    @Override
    public void deleteHistorySuccess(BaseModel<String> model) {
        LogUtils.e("清空阅读记录成功：" + model.toString());
        dismissLoadingDialog();
        // A successful clear shows the empty panel, which also disables load-more, and empties
        // both the list and the adapter.
        refreshStatus(OtherUtils.Status.EMPTY);

        historyList.clear();
        mAdapter.refresh(historyList);

    }

    @Override
    public void deleteHistoryFailed(int code, String message) {
        // A failed clear leaves the list and panels untouched and only reports the server message.
        dismissLoadingDialog();
        LogUtils.e("清空阅读记录失败：" + message);
        ToastUtils.toast(message);
    }
}
