/*
 * Hosts the shop screen: a title bar with a search button, a two-button channel switch, and a
 * three-tab pager of featured, classify and charts pages. initView fills the pager from a fixed
 * list of page fragments and links the tab strip to it. The channel buttons store the chosen
 * channel under the "channel" key in Hawk, then ask the featured and charts pages to reload.
 * onResume and onHiddenChanged re-apply the search-button drawable and the theme colours. When
 * Hawk holds a pending theme flag, onHiddenChanged also refreshes those two pages once.
 */
package com.galdelix.yipinread.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.appthemeengine.Config;
import com.bumptech.glide.Glide;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.activity.SearchActivity;
import com.galdelix.yipinread.base.LazyLoadFragment;
import com.galdelix.yipinread.presenters.BasePresenter;
import com.galdelix.yipinread.utils.LogUtils;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.hawk.Hawk;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

public class ShopFragemnt extends LazyLoadFragment {
    @BindView(R.id.status_bar)
    View status_bar;
    @BindView(R.id.ll_title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.ll_center_other)
    LinearLayout ll_center_other;
    @BindView(R.id.ll_right_img_one)
    LinearLayout ll_right_img_one;
    @BindView(R.id.iv_right_one)
    ImageView iv_right_one;
    @BindView(R.id.tl_tabs)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.mSegmentedGroup)
    SegmentedGroup mSegmentedGroup;
    /**
     * Tab titles in pager order; getPageTitle indexes this array by position, so it must stay as
     * long as the page list.
     */
    private String[] tabList = {"精选", "分类", "榜单"};
    private FragmentManager childFragmentManager;
    /**
     * Pages in tab order, built in initView; instantiateItem may swap in restored instances, and
     * the casts there need slots 0, 1 and 2 to stay featured, classify and charts.
     */
    private List<Fragment> fragments;

    /**
     * Tab index read when a channel button is tapped; it only picks the switch case and feeds the
     * log line.
     */
    private int selectPosition = 0;
    private FragmentTransaction ft;
    /**
     * Each page is created once per instance and kept in a field; after a recreation the fields
     * take the pages the pager restored. Channel and theme changes then call the pages directly,
     * whichever tab is showing.
     */
    private FeaturedFragment featuredFragment = new FeaturedFragment();
    private ClassifyFragment classifyFragment = new ClassifyFragment();
    private ChartsFragment chartsFragment = new ChartsFragment();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_fragemnt;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void initView() {
        // Turns on the centre area and the right search button of the title bar for this screen.
        ll_center_other.setVisibility(View.VISIBLE);
        ll_right_img_one.setVisibility(View.VISIBLE);
        Glide.with(getActivity())
                .load(R.drawable.icon_search_white)
                .into(iv_right_one);

        fragments = new ArrayList<>();
        fragments.add(featuredFragment);
        fragments.add(classifyFragment);
        fragments.add(chartsFragment);

        // A limit of 3 with three pages keeps every page instantiated together, so the pager
        // destroys none of them as tabs change.
        mViewPager.setOffscreenPageLimit(3);
        // Built on the child fragment manager, so the pages are nested in this fragment and saved
        // and restored along with it.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Always returns the held instance, never a new one, so the fields above stay the
                // pages shown; restored pages are taken in instantiateItem.
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A recreated pager hands back the pages it restored rather than calling getItem.
                fragments.set(position, (Fragment) super.instantiateItem(container, position));
                // All three fields are re-read after each placement. The casts rely on the list
                // order, and a slot not yet placed still holds the instance created with its
                // field.
                featuredFragment = (FeaturedFragment) fragments.get(0);
                classifyFragment = (ClassifyFragment) fragments.get(1);
                chartsFragment = (ChartsFragment) fragments.get(2);
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Always 3, the size of the list built above.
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
        // Builds the tabs from the adapter's page titles and keeps tab selection and paging in
        // step.
        tabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick(R.id.ll_right_img_one)
    public void goSearch() {
        // Bound by ButterKnife to the title bar's right button; opens the search screen.
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rbt_left)
    public void rbtLeft(){
        selectPosition = tabLayout.getSelectedTabPosition();
        LogUtils.e("selectPosition:"+selectPosition);
        // Written before the reload calls below, so any read of the channel during them sees the
        // new value; rbtRight writes "2" instead.
        Hawk.put("channel", "1");
        // Whichever tab is selected, the same two calls run: the featured page reloads and the
        // charts page re-runs initData. A position outside 0 to 2, such as -1 when no tab is
        // selected, runs neither.
        switch (selectPosition) {
            case 0:
                featuredFragment.getFeatured();
                chartsFragment.initData();
                break;
            // The classify page itself reloads nothing on a channel switch; the other two still do.
            case 1:
                featuredFragment.getFeatured();
                chartsFragment.initData();
                break;
            case 2:
                featuredFragment.getFeatured();
                chartsFragment.initData();
                break;
        }
    }
    @OnClick(R.id.rbt_right)
    public void rbtRight(){
        LogUtils.e("selectPosition:"+selectPosition);
        selectPosition = tabLayout.getSelectedTabPosition();
        Hawk.put("channel", "2");
        switch (selectPosition) {
            case 0:
                featuredFragment.getFeatured();
                chartsFragment.initData();
                break;
            case 1:
                featuredFragment.getFeatured();
                chartsFragment.initData();
                break;
            case 2:
                featuredFragment.getFeatured();
                chartsFragment.initData();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) return;
        refreshUi();
        setThemeColor();

        // The flag defaults to false when absent and is cleared before the pages refresh, so each
        // theme change triggers this refresh on one show only.
        boolean isThemeChange = Hawk.get("is_theme_change", false);
        if (isThemeChange) {
            Hawk.put("is_theme_change", false);
            featuredFragment.getFeatured();
            chartsFragment.refreshUi();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUi();
        setThemeColor();
    }

    public void setThemeColor() {
        setThemeForThie();
        StatusBarUtil.setDarkMode(getActivity());

        // A primary colour of 0 counts as unset and falls back to main_color; any other value is
        // used as it is.
        int color = Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor();

        // One colour tints the title bar, the status bar strip, the tab indicator and the selected
        // tab text; unselected tabs use gray.
        title_bar.setBackgroundColor(color);
        status_bar.setBackgroundColor(color);
        // The segmented group is tinted white, so its checked segment is white, and the checked
        // text takes the theme colour.
        mSegmentedGroup.setTintColor(getResources().getColor(R.color.main_color_white), color);
        tabLayout.setSelectedTabIndicatorColor(color);
        tabLayout.setTabTextColors(getResources().getColor(R.color.xui_config_color_gray_6), color);
    }

    public void refreshUi() {
        // Gives the search button a fresh drawable from btn_selector on every show or resume.
        ll_right_img_one.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.btn_selector));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
