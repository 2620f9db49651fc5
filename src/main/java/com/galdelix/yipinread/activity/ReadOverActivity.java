/*
 * Shows a three-column grid of listed novels plus two promotional blocks: a wide banner, and a
 * card with a cover, an icon, a title and a description. initData asks the presenter for the
 * charts list and for both ads. The presenter answers through the ReadOverTypeView callbacks,
 * which fill the adapter or the ad views, or hide an ad block on failure. chartsList is shared
 * between the list callback and the grid's click listener, which maps a tapped position back to a
 * novel id. Ad taps report the click, then open a web page or start a download service.
 */
package com.galdelix.yipinread.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.adapter.OtherSeeRecycleAdapter;
import com.galdelix.yipinread.base.BaseActivity;
import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChartsTypeModel;
import com.galdelix.yipinread.models.NovelListModel;
import com.galdelix.yipinread.presenters.ReadOverPresenter;
import com.galdelix.yipinread.presenters.views.ReadOverTypeView;
import com.galdelix.yipinread.service.DownloadService;
import com.galdelix.yipinread.utils.DensityUtil;
import com.galdelix.yipinread.utils.G;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadOverActivity extends BaseActivity<ReadOverPresenter> implements ReadOverTypeView {


    @BindView(R.id.ry_list)
    RecyclerView ry_list;
    @BindView(R.id.iv_ad_one)
    ImageView iv_ad_one;
    @BindView(R.id.ll_ad_one)
    RelativeLayout ll_ad_one;
    @BindView(R.id.iv_ad_clear)
    ImageView iv_ad_clear;
    @BindView(R.id.iv_ad_cover)
    RadiusImageView iv_ad_cover;
    @BindView(R.id.iv_ad_two_head)
    RadiusImageView iv_ad_two_head;
    @BindView(R.id.tv_ad_two_title)
    TextView tv_ad_two_title;
    @BindView(R.id.tv_ad_two_desc)
    TextView tv_ad_two_desc;
    @BindView(R.id.ll_ad_two)
    LinearLayout ll_ad_two;

    /**
     * Grid adapter. Its rows must stay in the same order as chartsList, because clicks index
     * chartsList by adapter position.
     */
    private OtherSeeRecycleAdapter mAdapter;
    //榜单
    private List<NovelListModel> chartsList = new ArrayList<>();

    /**
     * Read from Hawk in initData, defaulting to "1", and passed to the charts request.
     */
    private String channel;


    /**
     * Hides only the banner block; nothing is stored, so a new instance of this screen shows it
     * again.
     */
    @OnClick(R.id.iv_ad_clear)
    public void clearAdOne() {
        ll_ad_one.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_left_img)
    public void goBack() {
        ReadOverActivity.this.finish();
    }

    @OnClick(R.id.ll_right_img)
    public void goSearch() {
        Intent intent = new Intent(ReadOverActivity.this, SearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_back_shelf)
    public void goBackShelf() {
        // Writes tab index 0 under this Hawk key before starting MainActivity, then finishes this
        // screen; goBackShop does the same with 1.
        Hawk.put("feiqitab_position", 0);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

    @OnClick(R.id.btn_back_shop)
    public void goBackShop() {
        Hawk.put("feiqitab_position", 1);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

    @OnClick(R.id.tv_more)
    public void more() {
        Intent intent = new Intent(ReadOverActivity.this, ChartsActivity.class);
        // Type 3 is the same type value that initData passes to getChartsTypeListV1.
        intent.putExtra("type", 3);
        startActivity(intent);
    }


    @Override
    protected ReadOverPresenter createPresenter() {
        return new ReadOverPresenter(this);
    }

    @Override
    public void initView() {
        // Both ad heights derive from the display width in pixels; at 1080 wide, for example, the
        // banner becomes 1080 by 225 (1080 / 4.8, truncated).
        int windonwsWidth = getWindowManager().getDefaultDisplay().getWidth();

        ViewGroup.LayoutParams params = iv_ad_one.getLayoutParams();
        params.width = windonwsWidth;
        params.height = (int) (windonwsWidth / 4.8);
        iv_ad_one.setLayoutParams(params);
        G.img(this, R.drawable.icon_splash_ad, iv_ad_one);

        ViewGroup.LayoutParams params1 = iv_ad_cover.getLayoutParams();
        // The card cover keeps its width and gets height (width - dp2px(30)) / 1.7. If dp2px
        // returns 90 on a 1080-wide display, that is 990 / 1.7, truncated to 582.
        params1.height = (int) ((windonwsWidth - DensityUtil.dp2px(this, 30)) / 1.7);
        iv_ad_cover.setLayoutParams(params1);
        G.img(this, R.drawable.icon_splash_ad, iv_ad_cover);


        // Applies light status bar mode and the catalogue_bg colour; initData calls this again.
        refreshUI();

        GridLayoutManager layout = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        ry_list.setLayoutManager(layout);
        ry_list.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new OtherSeeRecycleAdapter();
        ry_list.setAdapter(mAdapter);
        // The position comes from the adapter and is used directly on chartsList. That is why
        // getChartsTypeListSuccess hands the adapter that same list.
        mAdapter.setOnItemClickListener(new SmartViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NovelListModel novelDetailModel = chartsList.get(position);
                Intent intent = new Intent(ReadOverActivity.this, DetailActivity.class);
                intent.putExtra("id", novelDetailModel.getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {


        refreshUI();
        channel = Hawk.get("channel", "1");
        // Requests the charts list with type 3 and the arguments 1, 1, 9. The result arrives in
        // getChartsTypeListSuccess or getChartsTypeListFailed.
        mPresenter.getChartsTypeListV1(channel, 3, 1, 1, 9);

        // User and device ids default to empty strings when not stored. Both ad requests use them
        // along with the version string, and the click handlers read them again at tap time.
        String userid = Hawk.get("id", "");
        String imei = Hawk.get("imei", "");
        String androidid = Hawk.get("androidid", "");
        // Each ad request has its own pair of callbacks. A success handler shows its ad only when
        // show_type equals the first argument sent here, 3 or 4.
        mPresenter.getAdDetailForDantu("3", userid, imei, androidid, "v1.1.2");
        mPresenter.getAdDetailForKapianwei("4", userid, imei, androidid, "v1.1.2");

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_read_over;
    }

    public void refreshUI() {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.catalogue_bg), 0);
    }

    @Override
    public void getChartsTypeListSuccess(BaseModel<ChartsTypeModel> bookChartsModelBaseModel) {
        LogUtils.e("获取大家都在看成功:" + bookChartsModelBaseModel.toString());
        List<NovelListModel> newList = bookChartsModelBaseModel.getData().getList();
        // An empty list leaves the previous list and the adapter contents unchanged. Otherwise the
        // field is replaced by the response's list, so clicks index the same list the adapter now
        // shows.
        if (newList.size() > 0) {
            chartsList.clear();
            chartsList = newList;
            mAdapter.refresh(chartsList);
        }
    }

    @Override
    public void getChartsTypeListFailed(int code, String msg) {
        LogUtils.e("获取大家都在看失败:" + msg);
    }

    @Override
    public void getAdDetailForDantuSuccess(BaseModel<AdModel> model) {
        LogUtils.e("获取广告图片成功:" + model.toString());
        // No data, or any other show_type, hides the banner.
        if (model.getData() != null && model.getData().getShow_type() == 3) {
            AdModel dantudata = model.getData();
            // Without a big cover the banner is hidden, though the click listener below is still
            // set.
            if (!TextUtils.isEmpty(dantudata.getCover_big_path()))
                G.setImgUrl3(this, dantudata.getCover_big_path(), iv_ad_one);
            else ll_ad_one.setVisibility(View.GONE);

            // Every tap first reports the click through the presenter, then acts on load_type. A
            // value of 1 opens AdWebActivity with link; 2 starts DownloadService with the Android
            // link, the title and the small cover; any other value does nothing more.
            ll_ad_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userid = Hawk.get("id", "");
                    String imei = Hawk.get("imei", "");
                    String androidid = Hawk.get("androidid", "");
                    mPresenter.clickAd(dantudata.getId(), dantudata.getCategory_id(), userid, imei, androidid, "v1.1.2");
                    if (dantudata.getLoad_type() == 1) {
                        //网页
                        Intent intent = new Intent(ReadOverActivity.this, AdWebActivity.class);
                        intent.putExtra("url", dantudata.getLink());
                        startActivity(intent);
                    } else if (dantudata.getLoad_type() == 2) {
                        //下载
                        if (RequestBodyUtil.isServiceExisted(ReadOverActivity.this, "com.galdelix.yipinread.service.DownloadService")) {
                            LogUtils.e("服务还在，ll_ad_one暂时不能点击");
                            ToastUtils.toast("下载中，请稍后再试。");
                        } else {
                            LogUtils.e("服务已结束，ll_ad_one可以点击");
                            Intent intent = new Intent(ReadOverActivity.this, DownloadService.class);
                            intent.putExtra("url", dantudata.getLink_android());
                            intent.putExtra("title", dantudata.getTitle());
                            intent.putExtra("imgUrl", dantudata.getCover_small_path());
                            startService(intent);
                            ToastUtils.toast("开始下载...");
                        }
                    }
                }
            });

        } else {
            ll_ad_one.setVisibility(View.GONE);
        }
    }

    @Override
    public void getAdDetailForDantuFailed(int code, String msg) {
        LogUtils.e("获取广告图片失败:" + msg);
        ll_ad_one.setVisibility(View.GONE);
    }


    @Override
    public void getAdDetailForKapianweiSuccess(BaseModel<AdModel> model) {
        LogUtils.e("获取广告图片成功:" + model.toString());
        // Applies the same check as the banner, but for show_type 4. Here a missing image only
        // leaves that image view unchanged, and the card stays visible.
        if (model.getData() != null && model.getData().getShow_type() == 4) {
            AdModel kapiandata = model.getData();
            if (!TextUtils.isEmpty(kapiandata.getCover_big_path()))
                G.setImgUrl3(this, kapiandata.getCover_big_path(), iv_ad_cover);
            if (!TextUtils.isEmpty(kapiandata.getCover_small_path()))
                G.setImgUrl2(this, kapiandata.getCover_small_path(), iv_ad_two_head);
            tv_ad_two_title.setText(kapiandata.getTitle());
            tv_ad_two_desc.setText(kapiandata.getDesc());

            // Follows the same click flow as the banner: report the click, then open a web page
            // for load_type 1 or start a download for 2, guarded by the same running-service
            // check.
            ll_ad_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userid = Hawk.get("id", "");
                    String imei = Hawk.get("imei", "");
                    String androidid = Hawk.get("androidid", "");
                    mPresenter.clickAd(kapiandata.getId(), kapiandata.getCategory_id(), userid, imei, androidid, "v1.1.2");
                    if (kapiandata.getLoad_type() == 1) {
                        //网页
                        Intent intent = new Intent(ReadOverActivity.this, AdWebActivity.class);
                        intent.putExtra("url", kapiandata.getLink());
                        startActivity(intent);
                    } else if (kapiandata.getLoad_type() == 2) {
                        //下载
                        if (RequestBodyUtil.isServiceExisted(ReadOverActivity.this, "com.galdelix.yipinread.service.DownloadService")) {
                            LogUtils.e("服务还在，ll_ad_one暂时不能点击");
                            ToastUtils.toast("下载中，请稍后再试。");
                        } else {
                            LogUtils.e("服务已结束，ll_ad_one可以点击");
                            Intent intent = new Intent(ReadOverActivity.this, DownloadService.class);
                            intent.putExtra("url", kapiandata.getLink_android());
                            intent.putExtra("title", kapiandata.getTitle());
                            intent.putExtra("imgUrl", kapiandata.getCover_small_path());
                            startService(intent);
                            ToastUtils.toast("开始下载...");
                        }
                    }
                }
            });

        } else
            ll_ad_two.setVisibility(View.GONE);
    }

    @Override
    public void getAdDetailForKapianweiFailed(int code, String msg) {
        LogUtils.e("获取广告图片失败:" + msg);
        // A failed card request hides only the card block; the banner and the grid are unaffected.
        ll_ad_two.setVisibility(View.GONE);
    }
}
