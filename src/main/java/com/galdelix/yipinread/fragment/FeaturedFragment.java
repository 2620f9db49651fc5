/*
 * Builds the featured page and keeps it in step with server data. Setup sizes the banner and image
 * views to the screen width, then gives each list its adapter and click handler, and `autoRefresh`
 * starts the first load. Every pull-to-refresh reads the channel and device identifiers from Hawk
 * and asks the presenter for the featured data and for two ad slots. The presenter's success and
 * failure callbacks fill the shared list fields, show or hide each section and end the refresh.
 * Clicks then read those same fields to open detail, category, chart or web pages, or to start
 * `DownloadService`.
 */
package com.galdelix.yipinread.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.activity.AdWebActivity;
import com.galdelix.yipinread.activity.ChartsActivity;
import com.galdelix.yipinread.activity.ClassifyActivity;
import com.galdelix.yipinread.activity.DetailActivity;
import com.galdelix.yipinread.adapter.CrossrangeRecyclerAdapter;
import com.galdelix.yipinread.adapter.HotSerializeRecycleAdapter;
import com.galdelix.yipinread.adapter.NewHorRecycleAdapter;
import com.galdelix.yipinread.adapter.NewVerRecycleAdapter;
import com.galdelix.yipinread.adapter.OverChoiceRecycleAdapter;
import com.galdelix.yipinread.base.BaseFragment;
import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BannerModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.CateTagModel;
import com.galdelix.yipinread.models.CrossrangeItemModel;
import com.galdelix.yipinread.models.FeaturedModel;
import com.galdelix.yipinread.models.NovelsItemModel;
import com.galdelix.yipinread.presenters.FeaturedPresenter;
import com.galdelix.yipinread.presenters.views.FeaturedView;
import com.galdelix.yipinread.service.DownloadService;
import com.galdelix.yipinread.utils.DensityUtil;
import com.galdelix.yipinread.utils.G;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;
import com.galdelix.yipinread.views.Banner;
import com.galdelix.yipinread.views.ImageLoader;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.tip.ToastUtils;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:精品
 */

public class FeaturedFragment extends BaseFragment<FeaturedPresenter> implements FeaturedView {

    /**
     * Resized in `initView` to the full screen width, with a height of width/2.4. Its pages are
     * set by `initBanner` on every successful featured response.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ry_recomment)
    RecyclerView ry_recomment;
    @BindView(R.id.ry_new_ver)
    RecyclerView ry_new_ver;
    @BindView(R.id.ry_new_hor)
    RecyclerView ry_new_hor;
    @BindView(R.id.ry_serialize_ver)
    RecyclerView ry_serialize_ver;
    @BindView(R.id.ry_serialize_hor)
    RecyclerView ry_serialize_hor;
    @BindView(R.id.ry_over_choice)
    RecyclerView ry_over_choice;
    @BindView(R.id.tv_fantasy)
    TextView tvFantasy;
    @BindView(R.id.tv_swordman)
    TextView tvSwordman;
    @BindView(R.id.tv_urban)
    TextView tvUrban;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    /**
     * Cover of the hot-serial entry at index 9. Its `ll_single` container is shown only when
     * `rmlz` has at least ten entries.
     */
    @BindView(R.id.iv_single_cover)
    RadiusImageView iv_single_cover;
    @BindView(R.id.tv_single_title)
    TextView tv_single_title;
    @BindView(R.id.tv_single_desc)
    TextView tv_single_desc;
    @BindView(R.id.ll_zbtj)
    LinearLayout ll_zbtj;
    @BindView(R.id.ll_hrxs_top)
    LinearLayout ll_hrxs_top;
    @BindView(R.id.ll_hrxs_bottom)
    LinearLayout ll_hrxs_bottom;
    @BindView(R.id.ll_rmlz_top)
    LinearLayout ll_rmlz_top;
    @BindView(R.id.ll_single)
    LinearLayout ll_single;
    @BindView(R.id.ll_wbjx)
    LinearLayout ll_wbjx;
    @BindView(R.id.line_tab)
    View line_tab;
    @BindView(R.id.line_tab2)
    View line_tab2;
    @BindView(R.id.line_tab3)
    View line_tab3;
    @BindView(R.id.line_tab4)
    View line_tab4;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    /**
     * Container for the large single-image ad, which is accepted only when the response has
     * show_type 3. It is hidden by the close button, a failed request, a null or mismatched
     * response, or an empty big cover path.
     */
    @BindView(R.id.ll_ad_one)
    RelativeLayout ll_ad_one;
    @BindView(R.id.iv_ad_clear)
    ImageView iv_ad_clear;
    @BindView(R.id.iv_ad_one)
    ImageView iv_ad_one;
    /**
     * Container for the card ad, which is accepted only when the response has show_type 4. It is
     * made visible again on each matching response and hidden on failure or mismatch.
     */
    @BindView(R.id.ll_ad_two)
    LinearLayout ll_ad_two;
    @BindView(R.id.iv_ad_two_head)
    RadiusImageView iv_ad_two_head;
    @BindView(R.id.tv_ad_two_title)
    TextView tv_ad_two_title;
    @BindView(R.id.tv_ad_two_desc)
    TextView tv_ad_two_desc;
    @BindView(R.id.iv_ad_cover)
    RadiusImageView iv_ad_cover;

    /**
     * Sent with every featured request. Each refresh overwrites it from the Hawk key "channel",
     * falling back to "1" when that key is absent.
     */
    private String channel = "1";
    /**
     * Only hides the container. Nothing in this class sets `ll_ad_one` back to VISIBLE, because
     * the large-ad success path only ever sets it to GONE.
     */
    @OnClick(R.id.iv_ad_clear)
    public void clearAdOne() {
        ll_ad_one.setVisibility(View.GONE);
    }

    @Override
    protected FeaturedPresenter createPresenter() {
        return new FeaturedPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_featured;
    }


    @Override
    protected void initView() {
        // All four sizes derive from this pixel width. For example, a width of 1080 gives a banner
        // height of 1080/2.4 = 450 and a large-ad height of 1080/4.8 = 225.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // The cast requires the banner's parent to be a LinearLayout. With any other parent it
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        params.width = width;
        params.height = (int)(width/2.4);
        banner.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = iv_single_cover.getLayoutParams();
        // Subtracts a 20dp margin before applying the 2.4 ratio. If `dp2px` returns 60 for 20dp, a
        // width of 1080 gives (1080 - 60)/2.4 = 425; the int cast truncates any fraction.
        params2.height = (int)((width-DensityUtil.dp2px(getActivity(),20))/2.4);
        iv_single_cover.setLayoutParams(params2);

        ViewGroup.LayoutParams params3 = iv_ad_one.getLayoutParams();
        params3.width = width;
        params3.height = (int) (width / 4.8);
        iv_ad_one.setLayoutParams(params3);

        ViewGroup.LayoutParams params4 = iv_ad_cover.getLayoutParams();
        // Same pattern with a 30dp margin and a 1.7 ratio. With 90px for the margin, a width of
        // 1080 gives 990/1.7 ≈ 582.35, truncated to 582.
        params4.height = (int)((width-DensityUtil.dp2px(getActivity(),30))/1.7);
        iv_ad_cover.setLayoutParams(params4);
    }

    @Override
    protected void initData() {
        // Only pull-to-refresh is enabled; there is no paging on this page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The dialog is dismissed only by `getFeaturedSuccess` or `getFeaturedFailed`. The
                // two ad callbacks never touch it.
                showLoadingDialog();
                // channel 默认为1
                channel = Hawk.get("channel","1");
                // Returns to the top while the new content loads; `getFeaturedSuccess` scrolls to
                // the top again once the sections are filled.
                scroll.smoothScrollTo(0,0);

                String id = Hawk.get("id","");
                String imei = Hawk.get("imei","");
                String androidid = Hawk.get("androidid","");
                // All three requests share the same identifiers read just above, and empty strings
                // are sent when a key is missing. The ad requests pass slot "3" and slot "4", and
                // their callbacks accept only show_type 3 and show_type 4 respectively.
                mPresenter.getFeatured(channel,id,imei,androidid,"v1.1.2");
                mPresenter.getAdDetailForDantu("3",id,imei,androidid,"v1.1.2");
                mPresenter.getAdDetailForKapianwei("4",id,imei,androidid,"v1.1.2");
            }
        });
        // `autoRefresh` drives the initial load through the listener registered above, so the
        // listener has to be set before this call.
        getFeatured();

        // These set-up calls create the adapters that `getFeaturedSuccess` and `setThemeColor`
        // call `refresh` on. Those adapters must exist before either of those methods runs.
        recomment();

        newBooks();
        hotSerialize();
        overChoice();
    }

    public void getFeatured() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * 精品-编辑推荐
     */
    private CrossrangeRecyclerAdapter mAdapter;
    private List<CrossrangeItemModel> crossrangeItemModels = new ArrayList<>();
    /**
     * Horizontal list for the editor recommendations. The click handler looks up the tapped item
     * in `zbtj` by position, so `zbtj` has to be the same list the adapter was last given, which
     * `getFeaturedSuccess` ensures.
     */
    private void recomment() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_recomment.setLayoutManager(layoutManager);
        ry_recomment.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new CrossrangeRecyclerAdapter();
        ry_recomment.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NovelsItemModel datas = zbtj.get(position);
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("id",datas.getId());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 精品-新书推荐，竖横两个列表
     */
    private ArrayList<NovelsItemModel> newVerModels = new ArrayList<>();
    private ArrayList<NovelsItemModel> newHorModels = new ArrayList<>();
    private NewVerRecycleAdapter newVerAdapter;
    private NewHorRecycleAdapter newHorAdapter;
    /**
     * New books are split across two views. The first three `hrxs` entries go to a vertical list
     * and the rest to a three-column grid. Each click handler indexes the same list instance that
     * is passed to its adapter.
     */
    private void newBooks() {
        //竖列表
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        ry_new_ver.setLayoutManager(layoutManager1);
        ry_new_ver.setItemAnimator(new DefaultItemAnimator());
        newVerAdapter = new NewVerRecycleAdapter();
        ry_new_ver.setAdapter(newVerAdapter);
        newVerAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                NovelsItemModel datas = newVerModels.get(position);
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("id",datas.getId());
                getActivity().startActivity(intent);
            }
        });

        //横列表
        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        ry_new_hor.setLayoutManager(layoutManager2);
        ry_new_hor.setItemAnimator(new DefaultItemAnimator());
        newHorAdapter = new NewHorRecycleAdapter();
        ry_new_hor.setAdapter(newHorAdapter);
        newHorAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NovelsItemModel datas = newHorModels.get(position);
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("id",datas.getId());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 精品-热门连载。竖列表；横列表。
     */
    private ArrayList<NovelsItemModel> hotSerializeVerModels = new ArrayList<>();
    private ArrayList<NovelsItemModel> hotSerializeModels = new ArrayList<>();
    private NewVerRecycleAdapter hotSerializeVerAdapter;
    private HotSerializeRecycleAdapter hotSerializeAdapter;
    /**
     * Hot serials are split by index in `getFeaturedSuccess`. Indices 0–2 go to this vertical
     * list, 3–8 to the grid below, and index 9 to the single highlighted card.
     */
    private void hotSerialize() {
        //竖列表
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        ry_serialize_ver.setLayoutManager(layoutManager1);
        ry_serialize_ver.setItemAnimator(new DefaultItemAnimator());
        hotSerializeVerAdapter = new NewVerRecycleAdapter();
        ry_serialize_ver.setAdapter(hotSerializeVerAdapter);
        hotSerializeVerAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NovelsItemModel datas = hotSerializeVerModels.get(position);
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("id", datas.getId());
                getActivity().startActivity(intent);
            }
        });

        //横列表，网格
        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        ry_serialize_hor.setLayoutManager(layoutManager2);
        ry_serialize_hor.setItemAnimator(new DefaultItemAnimator());
        hotSerializeAdapter = new HotSerializeRecycleAdapter();
        ry_serialize_hor.setAdapter(hotSerializeAdapter);
        hotSerializeAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NovelsItemModel datas = hotSerializeModels.get(position);
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("id", datas.getId());
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 精品-完本精选，网格
     */
    private ArrayList<NovelsItemModel> overChoiceModels = new ArrayList<>();
    private OverChoiceRecycleAdapter overChoiceAdapter;

    /**
     * Completed picks use the whole `wbjx` list in a three-column grid. The click handler reads
     * `overChoiceModels`, which is refilled on each success.
     */
    private void overChoice() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        ry_over_choice.setLayoutManager(layoutManager);
        ry_over_choice.setItemAnimator(new DefaultItemAnimator());
        overChoiceAdapter = new OverChoiceRecycleAdapter();
        ry_over_choice.setAdapter(overChoiceAdapter);
        overChoiceAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NovelsItemModel datas = overChoiceModels.get(position);
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("id",datas.getId());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected void refreshTheme() {
        setThemeColor();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setThemeColor() {
        // A primary colour of 0 from Config is treated as unset, and the `main_color` resource is
        // used instead. Any non-zero value is applied as is to all four tab underlines.
        line_tab.setBackgroundColor(Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor());
        line_tab2.setBackgroundColor(Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor());
        line_tab3.setBackgroundColor(Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor());
        line_tab4.setBackgroundColor(Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor());

        // Passes each adapter the list it already shows. `zbtj` is still null until the first
        // successful featured response.
        mAdapter.refresh(zbtj);
        newVerAdapter.refresh(newVerModels);
        newHorAdapter.refresh(newHorModels);
        hotSerializeAdapter.refresh(hotSerializeModels);
        hotSerializeVerAdapter.refresh(hotSerializeVerModels);
        overChoiceAdapter.refresh(overChoiceModels);
    }

    @Override
    public void getFeaturedSuccess(BaseModel<FeaturedModel> model) {
        LogUtils.e("获取首页精品数据成功:" + model.toString());
        //1.广告条
        initBanner(model.getData().getBanner());
        //2.编辑推荐

        zbtj = model.getData().getZbtj();
        // The adapter is cleared and then given the `zbtj` reference, which the recommendation
        // click handler also reads.
        if (zbtj.size() > 0) {
            ll_zbtj.setVisibility(View.VISIBLE);
            ry_recomment.setVisibility(View.VISIBLE);
            mAdapter.clear();
            mAdapter.refresh(zbtj);
        } else {
            ll_zbtj.setVisibility(View.GONE);
            ry_recomment.setVisibility(View.GONE);

        }

        //3.新书速递
        List<NovelsItemModel> hrxs = model.getData().getHrxs();
        // Splits by index. For example, seven entries put indices 0–2 in `newVerModels` and 3–6 in
        // `newHorModels`. When `hrxs` is empty, neither list is cleared, so the adapters below are
        // refreshed with their previous contents while the containers are hidden.
        if (hrxs.size() > 0) {

            newVerModels.clear();
            newHorModels.clear();
            ll_hrxs_top.setVisibility(View.VISIBLE);
            ll_hrxs_bottom.setVisibility(View.VISIBLE);
            for (int i = 0; i < hrxs.size(); i++) {
                if (i < 3) {
                    newVerModels.add(hrxs.get(i));
                } else {
                    newHorModels.add(hrxs.get(i));
                }
            }
        } else {
            ll_hrxs_top.setVisibility(View.GONE);
            ll_hrxs_bottom.setVisibility(View.GONE);
        }
        newVerAdapter.refresh(newVerModels);
        newHorAdapter.refresh(newHorModels);

        //4.分类热门标签
        cate_tags = model.getData().getCate_tags();
        // Requires at least four category tags: fewer throws IndexOutOfBoundsException. Indices
        // 0–3 map to fantasy, swordsman, urban and women, and `onViewClicked` uses the same
        // mapping.
        tvFantasy.setText(cate_tags.get(0).getTitle());
        tvSwordman.setText(cate_tags.get(1).getTitle());
        tvUrban.setText(cate_tags.get(2).getTitle());
        tvWoman.setText(cate_tags.get(3).getTitle());
        //5.热门连载
        rmlz = model.getData().getRmlz();
        // Worked split for 12 entries: indices 0–2 go to the vertical list, 3–8 (six items) to the
        // grid, 9 to the single card, and 10–11 are not shown. With five entries, indices 3–4 go
        // to the grid and the single card stays hidden.
        if (rmlz.size() > 0) {
            hotSerializeModels.clear();
            hotSerializeVerModels.clear();
            ll_rmlz_top.setVisibility(View.VISIBLE);
            if (rmlz.size()>0){
                ry_serialize_ver.setVisibility(View.VISIBLE);
                for (int i = 0; i < rmlz.size(); i++) {
                    if (i >= 0 && i < 3) {
                        hotSerializeVerModels.add(rmlz.get(i));
                        hotSerializeVerAdapter.refresh(hotSerializeVerModels);
                    }
                }
            }else {
                ry_serialize_ver.setVisibility(View.GONE);
            }
            if (rmlz.size()>3) {
                ry_serialize_hor.setVisibility(View.VISIBLE);
                for (int i = 0; i < rmlz.size(); i++) {
                    // Caps the grid at six items, indices 3 through 8 inclusive.
                    if (i <= 8 && i >=3) {
                        hotSerializeModels.add(rmlz.get(i));
                        hotSerializeAdapter.refresh(hotSerializeModels);
                    }
                }
            }else {
                ry_serialize_hor.setVisibility(View.GONE);
            }
            // Index 9 is the tenth entry, so the single card needs at least ten.
            if (rmlz.size() >= 10) {
                ll_single.setVisibility(View.VISIBLE);
                tv_single_title.setText(rmlz.get(9).getTitle());
                tv_single_desc.setText(rmlz.get(9).getDescription());
                // An empty image path falls back to the placeholder book drawable instead of
                // loading a URL.
                if (!TextUtils.isEmpty(rmlz.get(9).getImage())) {
                    G.setImgUrl(getActivity(), rmlz.get(9).getImage(), iv_single_cover);
                } else {
                    G.img(getActivity(), R.drawable.icon_book_bg_null, iv_single_cover);
                }
            } else {
                ll_single.setVisibility(View.GONE);
            }
        } else {
            ll_rmlz_top.setVisibility(View.GONE);
            ry_serialize_hor.setVisibility(View.GONE);
            ry_serialize_ver.setVisibility(View.GONE);
            ll_single.setVisibility(View.GONE);
        }
        //6.完本精选
        List<NovelsItemModel> wbjx = model.getData().getWbjx();
        // Completed picks are copied into `overChoiceModels` rather than kept by reference, so the
        // click handler and adapter share that copy.
        if (wbjx.size() > 0) {
            ll_wbjx.setVisibility(View.VISIBLE);
            ry_over_choice.setVisibility(View.VISIBLE);
            overChoiceModels.clear();
            overChoiceModels.addAll(wbjx);
            overChoiceAdapter.refresh(overChoiceModels);
        } else {
            ll_wbjx.setVisibility(View.GONE);
            ry_over_choice.setVisibility(View.GONE);
        }

        // The page is revealed and scrolled to the top only after every section is filled. Only
        // then does the loading state end.
        scroll.smoothScrollTo(0, 0);
        scroll.setVisibility(View.VISIBLE);
        dismissLoadingDialog();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void getFeaturedFailed(int code, String message) {
        dismissLoadingDialog();
        mRefreshLayout.finishRefresh();
        ToastUtils.toast(message);
    }

    /*
    * 大图广告
    * */
    @Override
    public void getAdDetailForDantuSuccess(BaseModel<AdModel> model) {
        LogUtils.e("获取广告图片成功:" + model.toString());
        // Accepts only non-null data with show_type 3; anything else hides the container. The
        // click listener is attached even when an empty cover path has just hidden it.
        if (model.getData()!=null&&model.getData().getShow_type()==3) {
            final AdModel dantudata = model.getData();
            if (!TextUtils.isEmpty(dantudata.getCover_big_path())) {
                G.setImgUrl3(getActivity(),dantudata.getCover_big_path(),iv_ad_one);
            } else {
                ll_ad_one.setVisibility(View.GONE);
            }

            ll_ad_one.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String id = Hawk.get("id","");
                            String imei = Hawk.get("imei","");
                            String androidid = Hawk.get("androidid","");
                            // The click is reported to the presenter before anything else, for
                            // every load type. This includes a download click that is then refused
                            // because a download is still running.
                            mPresenter.clickAd(dantudata.getId(),dantudata.getCategory_id(),id, imei,androidid, "v1.1.2");
                            // load_type 1 opens `AdWebActivity` with `link`. load_type 2 starts
                            // `DownloadService` with `link_android`, `title` and the small cover.
                            // Any other value only reports the click.
                            if (dantudata.getLoad_type()==1){
                                Intent intent = new Intent(getActivity(), AdWebActivity.class);
                                intent.putExtra("url",dantudata.getLink());
                                startActivity(intent);
                            }else if (dantudata.getLoad_type()==2) {
                                // The running-service check matches by this string. It has to
                                // equal the fully qualified class name of `DownloadService`, or a
                                // second download is never blocked.
                                if (RequestBodyUtil.isServiceExisted(getActivity(), "com.galdelix.yipinread.service.DownloadService")){
                                    LogUtils.e("服务还在，ll_ad_one暂时不能点击");
                                    ToastUtils.toast("下载中，请稍后再试。");
                                    return;
                                }else{
                                    LogUtils.e("服务已结束，ll_ad_one可以点击");
                                    Intent intent = new Intent(getActivity(), DownloadService.class);
                                    intent.putExtra("url",dantudata.getLink_android());
                                    intent.putExtra("title",dantudata.getTitle());
                                    intent.putExtra("imgUrl",dantudata.getCover_small_path());
                                    getActivity().startService(intent);
                                    ToastUtils.toast("开始下载...");
                                }
                            }

                        }
                    }
            );
        } else {
            ll_ad_one.setVisibility(View.GONE);
        }
    }

    @Override
    public void getAdDetailForDantuFailed(int code, String message) {
        // Any failure of the large-ad request simply hides its container.
        LogUtils.e("获取广告图片失败:" + message);
        ll_ad_one.setVisibility(View.GONE);
    }

    /*
        * 卡片广告
        * */
    @Override
    public void getAdDetailForKapianweiSuccess(BaseModel<AdModel> model) {
        LogUtils.e("获取广告图片成功:" + model.toString());
        // Unlike the large ad, the card is shown again on each good response, even when its
        // images are empty. Only the non-empty images are loaded.
        if (model.getData()!=null&&model.getData().getShow_type()==4) {
            final AdModel kapiandata = model.getData();
            ll_ad_two.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(kapiandata.getCover_big_path())) {
                G.setImgUrl3(getActivity(),kapiandata.getCover_big_path(),iv_ad_cover);
            }
            if (!TextUtils.isEmpty(kapiandata.getCover_small_path())) {
                G.setImgUrl2(getActivity(),kapiandata.getCover_small_path(),iv_ad_two_head);
            }

            tv_ad_two_title.setText(kapiandata.getTitle());
            tv_ad_two_desc.setText(kapiandata.getDesc());

            // Same click flow as the large ad: report the click, then open the web page for
            // load_type 1 or start a download for load_type 2, refusing the download while
            // `DownloadService` is still running.
            ll_ad_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = Hawk.get("id","");
                    String imei = Hawk.get("imei","");
                    String androidid = Hawk.get("androidid","");
                    mPresenter.clickAd(kapiandata.getId(),kapiandata.getCategory_id(),id, imei,androidid, "v1.1.2");
                    if (kapiandata.getLoad_type()==1){
                        Intent intent = new Intent(getActivity(), AdWebActivity.class);
                        intent.putExtra("url",kapiandata.getLink());
                        startActivity(intent);
                    }else if (kapiandata.getLoad_type()==2) {
                        if (RequestBodyUtil.isServiceExisted(getActivity(), "com.galdelix.yipinread.service.DownloadService")){
                            LogUtils.e("服务还在，ll_ad_one暂时不能点击");
                            ToastUtils.toast("下载中，请稍后再试。");
                            return;
                        }else{
                            LogUtils.e("服务已结束，ll_ad_one可以点击");
                            Intent intent = new Intent(getActivity(), DownloadService.class);
                            intent.putExtra("url",kapiandata.getLink_android());
                            intent.putExtra("title",kapiandata.getTitle());
                            intent.putExtra("imgUrl",kapiandata.getCover_small_path());
                            getActivity().startService(intent);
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
    public void getAdDetailForKapianweiFailed(int code, String message) {
        // Any failure of the card-ad request hides the card.
        LogUtils.e("获取广告图片失败:" + message);
        ll_ad_two.setVisibility(View.GONE);
    }

    /**
     * Replaced on each successful featured response and read by the four category buttons at
     * indices 0–3. It is null before the first success.
     */
    private List<CateTagModel> cate_tags;
    /**
     * 1.轮播图
     */
    private void initBanner(final List<BannerModel> bannerlist) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        // Banner clicks branch on display_type. Type 1 is content: relation_type "6" opens the
        // detail page and "5" opens the classify page, both with relation_val, while "1" does
        // nothing. Type 2 follows the ad flow. A null relation_type on a type-1 banner throws
        // NullPointerException.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A fresh listener is attached on every success, so `position` always indexes the
                // same list passed to `banner.update` in that call.
                BannerModel bannerModel = bannerlist.get(position);
                if (bannerModel.getDisplay_type() == 1) {
                    if (bannerModel.getRelation_type().equals("6")) {
                        Intent intent = new Intent(getActivity(), DetailActivity.class);
                        intent.putExtra("id",bannerModel.getRelation_val());
                        getActivity().startActivity(intent);

                    } else if (bannerModel.getRelation_type().equals("5")) {
                        Intent intent = new Intent(getActivity(), ClassifyActivity.class);
                        intent.putExtra("category_id", bannerModel.getRelation_val());
                        getActivity().startActivity(intent);

                    } else if (bannerModel.getRelation_type().equals("1")) {
                    }
                } else  if (bannerModel.getDisplay_type() == 2) {
                    String id = Hawk.get("id","");
                    String imei = Hawk.get("imei","");
                    String androidid = Hawk.get("androidid","");
                    mPresenter.clickAd(bannerModel.getId(),bannerModel.getCategory_id(),id, imei,androidid, "v1.1.2");
                    if (bannerModel.getLoad_type()==1){
                        Intent intent = new Intent(getActivity(), AdWebActivity.class);
                        intent.putExtra("url",bannerModel.getLink());
                        startActivity(intent);
                    }else if (bannerModel.getLoad_type()==2) {
                        if (RequestBodyUtil.isServiceExisted(getActivity(), "com.galdelix.yipinread.service.DownloadService")){
                            LogUtils.e("服务还在，ll_ad_one暂时不能点击");
                            ToastUtils.toast("下载中，请稍后再试。");
                            return;
                        }else{
                            LogUtils.e("服务已结束，ll_ad_one可以点击");
                            Intent intent = new Intent(getActivity(), DownloadService.class);
                            intent.putExtra("url",bannerModel.getLink_android());
                            intent.putExtra("title",bannerModel.getTitle());
                            intent.putExtra("imgUrl",bannerModel.getCover_small_path());
                            getActivity().startService(intent);
                            ToastUtils.toast("开始下载...");
                        }
                    }

                }
            }
        });
        //设置轮播数据
        banner.update(bannerlist);
    }

    /**
     * Receives each banner entry as `path`, so `banner.update` must be given `BannerModel` items.
     * display_type 2 loads the big cover. display_type 1 loads the cover, or the placeholder when
     * the cover is empty. Other types leave the image untouched.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, RadiusImageView imageView) {
            BannerModel bannerModel = (BannerModel) path;
            if (bannerModel.getDisplay_type() == 2) {
                G.setImgUrl2(context, bannerModel.getCover_big_path(), imageView);
            } else if (bannerModel.getDisplay_type() == 1){
                if (!TextUtils.isEmpty(bannerModel.getCover())) {
                    G.setImgUrl2(context, bannerModel.getCover(), imageView);
                } else {
                    G.img(context, R.drawable.icon_book_bg_null, imageView);
                }
            }

        }
    }

    @Override
    public void onStart() {
        // Auto-play runs only between `onStart` and `onStop`, so the carousel stops advancing
        // while the fragment is not started.
        super.onStart();

        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    /**
     * Category buttons read `cate_tags` indices 0–3, matching the labels set in
     * `getFeaturedSuccess`; tapping one before the first success throws. Chart links pass a type:
     * hot 1, completed 2, recommended 3, collected 4. Both the score button and the new-books
     * "more" link pass 5.
     */
    @OnClick({R.id.btn_swordman,R.id.btn_urban,R.id.btn_fantasy, R.id.btn_woman
            ,R.id.ll_over_more,R.id.ll_new_more,R.id.ll_hot_more,R.id.ll_recommend_more
            ,R.id.ll_over_btn,R.id.ll_hot_btn,R.id.ll_recommend_btn,R.id.ll_score_btn,R.id.ll_collect_btn
            , R.id.ll_single})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_swordman:
                goClassify(cate_tags.get(1).getCategory_id());
                break;
            case R.id.btn_urban:
                goClassify(cate_tags.get(2).getCategory_id());
                break;
            case R.id.btn_fantasy:
                goClassify(cate_tags.get(0).getCategory_id());
                break;
            case R.id.btn_woman:
                goClassify(cate_tags.get(3).getCategory_id());
                break;
            case R.id.ll_hot_btn:
            case R.id.ll_hot_more:
                goCharts(1);
                break;
            case R.id.ll_over_btn:
            case R.id.ll_over_more:
                goCharts(2);
                break;
            case R.id.ll_recommend_btn:
            case R.id.ll_recommend_more:
                goCharts(3);
                break;
            case R.id.ll_collect_btn:
                goCharts(4);
                break;
            case R.id.ll_score_btn:
                goCharts(5);
                break;
            case R.id.ll_new_more:
                goCharts(5);
                break;
            case R.id.ll_single:
                // Reads index 9 of `rmlz`. `ll_single` is visible only when `rmlz` has at least
                // ten entries, so a visible card always has that entry.
                NovelsItemModel data2 = rmlz.get(9);
                Intent intent2 = new Intent(getActivity(), DetailActivity.class);
                intent2.putExtra("id",data2.getId());
                getActivity().startActivity(intent2);
                break;
        }

    }

    /**
     * Opens the classify page for one category id, the same extra key the content banners use.
     */
    private void goClassify(String category_id) {
        Intent intent = new Intent(getActivity(), ClassifyActivity.class);
        intent.putExtra("category_id", category_id);
        getActivity().startActivity(intent);
    }

    /**
     * Passes the chart type as an int extra; the mapping from buttons to types is in
     * `onViewClicked`.
     */
    private void goCharts(int type) {
        Intent intent = new Intent(getActivity(), ChartsActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
    /**
     * Holds the recommendations from the last successful response. The same reference backs
     * `mAdapter` and its click handler.
     */
    private List<NovelsItemModel> zbtj;

    /**
     * Holds the hot serials from the last successful response. The single card's click reads index
     * 9 from it.
     */
    private List<NovelsItemModel> rmlz;
}
