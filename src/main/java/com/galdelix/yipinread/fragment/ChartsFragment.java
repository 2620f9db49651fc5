/*
 * Loads a chart overview and shows up to three entries, each with a cover image and a title, for
 * each of five lists: hot, over, recommend, favourite and score. A pull to refresh reads the
 * channel from Hawk storage and asks ChartsPresenter for the charts. The presenter answers through
 * getChartsSuccess or getChartsFailed. Success stores the model and repaints through refreshUi,
 * which then picks the panel to show through refreshStatus; failure picks the no-network or error
 * panel. The refresh and retry buttons only call autoRefresh, so every load takes the same
 * listener path, and tapping a section opens ChartsActivity with a section number from 1 to 5.
 */
package com.galdelix.yipinread.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.activity.ChartsActivity;
import com.galdelix.yipinread.base.BaseFragment;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChartsModel;
import com.galdelix.yipinread.presenters.ChartsPresenter;
import com.galdelix.yipinread.presenters.views.ChartsView;
import com.galdelix.yipinread.utils.G;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.OtherUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.widget.button.RippleView;

/**
 * Description: 排行榜总览
 */
public class ChartsFragment extends BaseFragment<ChartsPresenter> implements ChartsView {
    /**
     * Each section has a clickable container row plus three image and title pairs, named one, two
     * and three after list positions 0, 1 and 2.
     */
    @BindView(R.id.ll_item_hot)
    LinearLayout llItemHot;
    @BindView(R.id.iv_hot_one)
    ImageView ivHotOne;
    @BindView(R.id.tv_hot_one)
    TextView tvHotOne;
    @BindView(R.id.iv_hot_two)
    ImageView ivHotTwo;
    @BindView(R.id.tv_hot_two)
    TextView tvHotTwo;
    @BindView(R.id.iv_hot_three)
    ImageView ivHotThree;
    @BindView(R.id.tv_hot_three)
    TextView tvHotThree;
    @BindView(R.id.ll_item_over)
    LinearLayout llItemOver;
    @BindView(R.id.iv_over_one)
    ImageView ivOverOne;
    @BindView(R.id.tv_over_one)
    TextView tvOverOne;
    @BindView(R.id.iv_over_two)
    ImageView ivOverTwo;
    @BindView(R.id.tv_over_two)
    TextView tvOverTwo;
    @BindView(R.id.iv_over_three)
    ImageView ivOverThree;
    @BindView(R.id.tv_over_three)
    TextView tvOverThree;
    @BindView(R.id.ll_item_recommend)
    LinearLayout llItemRecommend;
    @BindView(R.id.iv_recommend_one)
    ImageView ivRecommendOne;
    @BindView(R.id.tv_recommend_one)
    TextView tvRecommendOne;
    @BindView(R.id.iv_recommend_two)
    ImageView ivRecommendTwo;
    @BindView(R.id.tv_recommend_two)
    TextView tvRecommendTwo;
    @BindView(R.id.iv_recommend_three)
    ImageView ivRecommendThree;
    @BindView(R.id.tv_recommend_three)
    TextView tvRecommendThree;
    @BindView(R.id.ll_item_favourite)
    LinearLayout llItemFavourite;
    @BindView(R.id.iv_favourite_one)
    ImageView ivFavouriteOne;
    @BindView(R.id.tv_favourite_one)
    TextView tvFavouriteOne;
    @BindView(R.id.iv_favourite_two)
    ImageView ivFavouriteTwo;
    @BindView(R.id.tv_favourite_two)
    TextView tvFavouriteTwo;
    @BindView(R.id.iv_favourite_three)
    ImageView ivFavouriteThree;
    @BindView(R.id.tv_favourite_three)
    TextView tvFavouriteThree;
    @BindView(R.id.ll_item_score)
    LinearLayout llItemScore;
    @BindView(R.id.iv_score_one)
    ImageView ivScoreOne;
    @BindView(R.id.tv_score_one)
    TextView tvScoreOne;
    @BindView(R.id.iv_score_two)
    ImageView ivScoreTwo;
    @BindView(R.id.tv_score_two)
    TextView tvScoreTwo;
    @BindView(R.id.iv_score_three)
    ImageView ivScoreThree;
    @BindView(R.id.tv_score_three)
    TextView tvScoreThree;
    /**
     * Drives every load: initData and both buttons trigger it, and its listener calls the
     * presenter.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * These three panels and the scroll view are the four state views; refreshStatus leaves
     * exactly one of them visible for each status it handles.
     */
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.btn_refresh)
    RippleView btn_refresh;
    @BindView(R.id.btn_retry)
    RippleView btn_retry;
    @BindView(R.id.scroll)
    ScrollView scroll;
    Unbinder unbinder;

    /**
     * Last chart data from a successful load; null until then, and a null value makes refreshUi
     * show the empty panel.
     */
    private ChartsModel data;

    /**
     * Starts as "1" and is overwritten from Hawk at the start of every refresh.
     */
    private String channel = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charts;
    }

    @Override
    protected void refreshTheme() {

    }

    @Override
    protected ChartsPresenter createPresenter() {
        return new ChartsPresenter(this);
    }

    @Override
    protected void initView() {
        // The page is always reloaded as a whole, so paging by load-more stays off here and in
        // every branch of refreshStatus.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The loading dialog opened here is closed in both presenter callbacks, so each
                // request must end in one of them.
                showLoadingDialog();
                // Read again on each refresh so a channel stored elsewhere takes effect on the
                // next pull; "1" is used when the key is absent.
                channel = Hawk.get("channel", "1");
                mPresenter.getCharts(channel);
            }
        });
    }

    @Override
    public void initData() {
        // autoRefresh plays the refresh animation and fires the listener, so the first load runs
        // through onRefresh exactly like a manual pull.
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void getChartsFailed(int code, String message) {
        // Stops the spinner before choosing the failure panel: code -999 gives the no-network
        // panel, and any other code gives the error panel.
        mRefreshLayout.finishRefresh();
        dismissLoadingDialog();
        if (code == -999) refreshStatus(OtherUtils.Status.NO_NET);
        else refreshStatus(OtherUtils.Status.ERROR);
    }

    @Override
    public void getChartsSuccess(BaseModel<ChartsModel> model) {
        LogUtils.e("获取排行榜总览成功" + model.toString());
        // May be null if the response carries no data; refreshUi then shows the empty panel
        // instead of the lists.
        data = model.getData();
        // The views are repainted on the UI thread; if the callback already runs there,
        // Activity.runOnUiThread executes refreshUi at once.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshUi();
            }
        });
        // Returns the list to the top so a fresh load starts from the first section.
        scroll.smoothScrollTo(0, 0);
        dismissLoadingDialog();
        mRefreshLayout.finishRefresh();
    }

    /**
     * Each of the five lists is filled by the same rule, where slot n (1 to 3) is used only when
     * the list has at least n items. A cover is loaded only when it is non-empty, otherwise that
     * image view keeps its previous picture, and a missing item clears its title. For example, a
     * hot list of 2 items loads ivHotOne and ivHotTwo if they have covers, blanks tvHotThree and
     * leaves ivHotThree unchanged. Every list getter must return a non-null list here.
     */
    public void refreshUi() {
        if (data != null) {
            if (data.getHot().size() >= 1 && !TextUtils.isEmpty(data.getHot().get(0).getCover()))
                G.setImgUrl(getActivity(), data.getHot().get(0).getCover(), ivHotOne);
            if (data.getHot().size() >= 2 && !TextUtils.isEmpty(data.getHot().get(1).getCover()))
                G.setImgUrl(getActivity(), data.getHot().get(1).getCover(), ivHotTwo);
            if (data.getHot().size() >= 3 && !TextUtils.isEmpty(data.getHot().get(2).getCover()))
                G.setImgUrl(getActivity(), data.getHot().get(2).getCover(), ivHotThree);
            tvHotOne.setText(data.getHot().size() >= 1 ? data.getHot().get(0).getTitle() : "");
            tvHotTwo.setText(data.getHot().size() >= 2 ? data.getHot().get(1).getTitle() : "");
            tvHotThree.setText(data.getHot().size() >= 3 ? data.getHot().get(2).getTitle() : "");

            if (data.getOver().size() >= 1 && !TextUtils.isEmpty(data.getOver().get(0).getCover()))
                G.setImgUrl(getActivity(), data.getOver().get(0).getCover(), ivOverOne);
            if (data.getOver().size() >= 2 && !TextUtils.isEmpty(data.getOver().get(1).getCover()))
                G.setImgUrl(getActivity(), data.getOver().get(1).getCover(), ivOverTwo);
            if (data.getOver().size() >= 3 && !TextUtils.isEmpty(data.getOver().get(2).getCover()))
                G.setImgUrl(getActivity(), data.getOver().get(2).getCover(), ivOverThree);
            tvOverOne.setText(data.getOver().size() >= 1 ? data.getOver().get(0).getTitle() : "");
            tvOverTwo.setText(data.getOver().size() >= 2 ? data.getOver().get(1).getTitle() : "");
            tvOverThree.setText(data.getOver().size() >= 3 ? data.getOver().get(2).getTitle() : "");

            if (data.getRecommend().size() >= 1 && !TextUtils.isEmpty(data.getRecommend().get(0).getCover()))
                G.setImgUrl(getActivity(), data.getRecommend().get(0).getCover(), ivRecommendOne);
            if (data.getRecommend().size() >= 2 && !TextUtils.isEmpty(data.getRecommend().get(1).getCover()))
                G.setImgUrl(getActivity(), data.getRecommend().get(1).getCover(), ivRecommendTwo);
            if (data.getRecommend().size() >= 3 && !TextUtils.isEmpty(data.getRecommend().get(2).getCover()))
                G.setImgUrl(getActivity(), data.getRecommend().get(2).getCover(), ivRecommendThree);
            tvRecommendOne.setText(data.getRecommend().size() >= 1 ? data.getRecommend().get(0).getTitle() : "");
            tvRecommendTwo.setText(data.getRecommend().size() >= 2 ? data.getRecommend().get(1).getTitle() : "");
            tvRecommendThree.setText(data.getRecommend().size() >= 3 ? data.getRecommend().get(2).getTitle() : "");

            if (data.getFavourite().size() >= 1 && !TextUtils.isEmpty(data.getFavourite().get(0).getCover()))
                G.setImgUrl(getActivity(), data.getFavourite().get(0).getCover(), ivFavouriteOne);
            if (data.getFavourite().size() >= 2 && !TextUtils.isEmpty(data.getFavourite().get(1).getCover()))
                G.setImgUrl(getActivity(), data.getFavourite().get(1).getCover(), ivFavouriteTwo);
            if (data.getFavourite().size() >= 3 && !TextUtils.isEmpty(data.getFavourite().get(2).getCover()))
                G.setImgUrl(getActivity(), data.getFavourite().get(2).getCover(), ivFavouriteThree);
            tvFavouriteOne.setText(data.getFavourite().size() >= 1 ? data.getFavourite().get(0).getTitle() : "");
            tvFavouriteTwo.setText(data.getFavourite().size() >= 2 ? data.getFavourite().get(1).getTitle() : "");
            tvFavouriteThree.setText(data.getFavourite().size() >= 3 ? data.getFavourite().get(2).getTitle() : "");

            if (data.getScore().size() >= 1 && !TextUtils.isEmpty(data.getScore().get(0).getCover()))
                G.setImgUrl(getActivity(), data.getScore().get(0).getCover(), ivScoreOne);
            if (data.getScore().size() >= 2 && !TextUtils.isEmpty(data.getScore().get(1).getCover()))
                G.setImgUrl(getActivity(), data.getScore().get(1).getCover(), ivScoreTwo);
            if (data.getScore().size() >= 3 && !TextUtils.isEmpty(data.getScore().get(2).getCover()))
                G.setImgUrl(getActivity(), data.getScore().get(2).getCover(), ivScoreThree);
            tvScoreOne.setText(data.getScore().size() >= 1 ? data.getScore().get(0).getTitle() : "");
            tvScoreTwo.setText(data.getScore().size() >= 2 ? data.getScore().get(1).getTitle() : "");
            tvScoreThree.setText(data.getScore().size() >= 3 ? data.getScore().get(2).getTitle() : "");
            // The content panel is shown only after all five sections have been filled.
            refreshStatus(OtherUtils.Status.SUCCESS);
        } else {
            // Reached when no load has succeeded yet or the last response had no data.
            refreshStatus(OtherUtils.Status.EMPTY);
        }
    }

    /**
     * Shown on the empty panel; it reloads through the same refresh listener as a pull.
     */
    @OnClick(R.id.btn_refresh)
    public void refresh() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * Shown on the no-network and error panels; it follows the same path as the refresh button.
     */
    @OnClick(R.id.btn_retry)
    public void reTry() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * 刷新各个状态页面
     *
     * @param status
     */
    private void refreshStatus(OtherUtils.Status status) {
        // Everything is hidden first so that the switch only has to show one view; without this,
        // panels from an earlier state would stay visible.
        ll_empty.setVisibility(View.GONE);
        scroll.setVisibility(View.GONE);
        ll_no_net.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
        // Each handled status shows its own view; load-more is set off again in every branch so no
        // state can turn it on.
        switch (status) {
            case SUCCESS:
                scroll.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);
                break;
            case EMPTY:
                ll_empty.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);
                break;
            case NO_NET:
                ll_no_net.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);
                break;
            case ERROR:
                ll_error.setVisibility(View.VISIBLE);
                mRefreshLayout.setEnableLoadMore(false);
                break;
        }
    }

    @OnClick({R.id.ll_item_hot, R.id.ll_item_over, R.id.ll_item_recommend, R.id.ll_item_favourite, R.id.ll_item_score})
    public void onViewClicked(View view) {
        // Maps each section container to a chart number in layout order: hot 1, over 2, recommend
        // 3, favourite 4, score 5.
        switch (view.getId()) {
            case R.id.ll_item_hot:
                goCharts(1);
                break;
            case R.id.ll_item_over:
                goCharts(2);
                break;
            case R.id.ll_item_recommend:
                goCharts(3);
                break;
            case R.id.ll_item_favourite:
                goCharts(4);
                break;
            case R.id.ll_item_score:
                goCharts(5);
                break;
        }
    }

    /**
     * Opens the full chart screen and passes the section number as the int extra "type"; the
     * numbers must stay in step with the mapping in onViewClicked.
     */
    private void goCharts(int type) {
        Intent intent = new Intent(getActivity(), ChartsActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
