/*
 * A list page driven by a SmartRefreshLayout pull-to-refresh and load-more around a RecyclerView.
 * initView reads the "state" and "type" arguments and sets up the list, adapter and listeners.
 * initData then starts an automatic refresh. Paging state lives in two fields: the refresh
 * listener resets them and the load-more listener advances them. refreshStatus switches between
 * the list and three status panels, and it turns load-more on only when the status is SUCCESS.
 */
package com.galdelix.yipinread.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.adapter.StatusListRecyclerAdapter;
import com.galdelix.yipinread.base.BaseFragment;
import com.galdelix.yipinread.models.CartonnListModel;
import com.galdelix.yipinread.presenters.BasePresenter;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.OtherUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.widget.button.RippleView;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends BaseFragment {
    private String type;
    /**
     * Paging values are kept as decimal strings, so any arithmetic must parse them first.
     */
    private String pageSize = "10";
    /**
     * Starts at "1". The refresh listener resets it to "1", and load-more advances it by one each
     * time.
     */
    private String pageNum = "1";
    /**
     * true after a refresh and false after load-more. It records which gesture set the current
     * pageNum.
     */
    private boolean isOnRefresh = true;
    private int state;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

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


    private StatusListRecyclerAdapter mAdapter;
    /**
     * Starts empty and is not handed to mAdapter in initView.
     */
    private List<CartonnListModel> chartsModels = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Without arguments, state keeps its default 0 and type stays null. With arguments, a
        // missing key gives 0 or "".
        if(bundle != null){
            state = bundle.getInt("state", 0);
            type = bundle.getString("type", "");
        }
        //-----显示类型----
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Draws a vertical divider between rows. It is added on each initView call.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));

        //---------设置动画--------
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new StatusListRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // A tap only logs the row position; no navigation happens.
        mAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.e("------" + position + "------");

            }
        });

        //--------刷新监听---------
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull or autoRefresh() shows the loading dialog and rewinds paging to the first
                // page.
                showLoadingDialog();
                pageNum = "1";
                isOnRefresh = true;
            }
        });
        //--------加载更多监听--------
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Parses, adds one, and turns the result back into a string. For example, "3"
                // becomes 3 + 1 = 4 and then "4". A non-numeric pageNum would throw
                // NumberFormatException here.
                pageNum = Integer.parseInt(pageNum) + 1 + "";
                isOnRefresh = false;
            }
        });
    }



    @Override
    protected void initData() {
        // autoRefresh() plays the refresh animation and fires the OnRefreshListener set in
        // initView. That runs the same reset as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    /**
     * First hides all four content areas, so exactly one of them ends up visible for the four
     * listed statuses. Only SUCCESS re-enables load-more. ll_add_new is not touched here.
     */
    private void refreshStatus(OtherUtils.Status status) {
        ll_empty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        ll_no_net.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
        switch (status){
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
        }
    }

    @Override
    protected void refreshTheme() {
    }
}
