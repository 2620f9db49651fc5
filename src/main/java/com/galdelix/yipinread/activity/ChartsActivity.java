/*
 * Shows one chart category as three swipeable tabs (week, month and overall), each backed by its
 * own TypeChartsFragment. The intent's int extra "type" picks the title text and is passed
 * unchanged to every fragment, together with a per-tab "range" code. initView builds the fragments
 * and wires the ViewPager to the TabLayout. refreshUI applies the theme color to the status bar
 * and title bar, both when data is initialised and on every resume. Search and back clicks reach
 * goSearch and goBack through the generated view binding.
 */
package com.galdelix.yipinread.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.galdelix.yipinread.base.BaseActivity;
import com.galdelix.yipinread.fragment.TypeChartsFragment;
import com.galdelix.yipinread.presenters.BasePresenter;
import com.galdelix.yipinread.utils.G;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 各种爬榜数据列表包括热门、完结、推荐、收藏、评分榜
 */

public class ChartsActivity extends BaseActivity {

    @BindView(R.id.ll_title_bar)
    RelativeLayout title_bar;

    @BindView(R.id.ll_center_text)
    LinearLayout ll_center_text;
    @BindView(R.id.tv_title)
    TextView tv_title;

    //右边搜索图标
    @BindView(R.id.ll_right_img_one)
    LinearLayout ll_right_img_one;
    @BindView(R.id.iv_right_one)
    ImageView iv_right_one;

    //返回
    @BindView(R.id.ll_left_img)
    LinearLayout ll_left_img;
    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;


    @BindView(R.id.tl_tabs)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Tab titles, indexed by pager position. Its length must equal the size of the fragments list,
     * because getPageTitle indexes it directly.
     */
    private String tabList[] = {"周榜", "月榜", "总榜"};

    /**
     * Holds the pages in tab order: week, month, overall. The adapter hands out these same
     * instances rather than creating new ones.
     */
    private List<Fragment> fragments;
    private TypeChartsFragment weekChartsFragment;
    private TypeChartsFragment monthChartsFragment;
    private TypeChartsFragment allChartsFragment;


    @Override
    public int getLayoutId() {
        return R.layout.activity_charts;
    }

    @OnClick(R.id.ll_right_img_one)
    public void goSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @OnClick(R.id.ll_left_img)
    public void goBack() {
        finish();
    }

    @Override
    public void initView() {
        // The value defaults to 0 when the extra is absent. Neither 0 nor any value outside 1 to 5
        // matches a case, so tv_title then keeps whatever text the layout gives it.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                tv_title.setText("热门榜");
                break;
            case 2:
                tv_title.setText("完结榜");
                break;
            case 3:
                tv_title.setText("推荐榜");
                break;
            case 4:
                tv_title.setText("收藏榜");
                break;
            case 5:
                tv_title.setText("评分榜");
                break;
        }

        ll_right_img_one.setVisibility(View.VISIBLE);

        ll_left_img.setVisibility(View.VISIBLE);
        iv_left_back.setVisibility(View.VISIBLE);

        ll_center_text.setVisibility(View.VISIBLE);
        iv_right_one.setVisibility(View.VISIBLE);
        G.img(this, R.drawable.icon_search_white, iv_right_one);

        fragments = new ArrayList<>();
        // All three fragments get the same type but a different range code: week 3, month 2,
        // overall 1. For example, position 0, titled 周榜, loads range 3.
        weekChartsFragment = new TypeChartsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("range", 3);
        weekChartsFragment.setArguments(bundle);

        monthChartsFragment = new TypeChartsFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", type);
        bundle1.putInt("range", 2);
        monthChartsFragment.setArguments(bundle1);

        allChartsFragment = new TypeChartsFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", type);
        bundle2.putInt("range", 1);
        allChartsFragment.setArguments(bundle2);


        fragments.add(weekChartsFragment);
        fragments.add(monthChartsFragment);
        fragments.add(allChartsFragment);


        //设置预先加载的界面数量
        mViewPager.setOffscreenPageLimit(3);

        // The offscreen limit of 3 set just above covers both other pages from any position, so
        // all three fragments stay loaded while swiping. getItem returns the prebuilt fragment at
        // that index.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabList[position];
            }
        });
        // This must follow setAdapter. The TabLayout builds its tabs from the adapter's count and
        // getPageTitle, and keeps the selected tab in step with swipes.
        tabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public void initData() {
        refreshUI();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUI();
    }

    /**
     * Called from both initData and onResume, so the primary color is read from Config again and
     * reapplied each time the screen returns to the foreground.
     */
    public void refreshUI() {
        setThemeForThie();
        refreshUi(this);

        // Config returns 0 when no primary color is set, and the main_color resource is used
        // instead. Otherwise the configured color is used. The status bar and title bar receive
        // the same value.
        int primaryColor = Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor();
        int color = Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor();
        StatusBarUtil.setColor(this, color, 0);

        title_bar.setBackgroundColor(primaryColor);
    }





}
