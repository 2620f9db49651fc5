/*
 * Hosts four tabbed list pages in a ViewPager. initView creates one ListFragment per title in
 * tabList, and the adapter passes each page its position as "state" and its title as "type"
 * through arguments. The tab bar is built from the same titles. setThemeColor tints the tab
 * indicator and the selected tab text with the theme's primary color; it runs when data loads,
 * when the theme refreshes and on each resume.
 */
package com.galdelix.yipinread.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.afollestad.appthemeengine.Config;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.base.BaseFragment;
import com.galdelix.yipinread.presenters.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class BookListFragment extends BaseFragment {

    private List<Fragment> fragments;
    /**
     * Titles in tab order; a title's index is also its page's "state" argument, so this order must
     * match the fragments list.
     */
    private String[] tabList = {"最新发布", "本周最热", "最多收藏", "小编推荐"};
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tl_tabs)
    TabLayout tabLayout;


    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void initView() {
        // A limit of 3 keeps up to three pages alive on each side of the current one, so all four
        // pages stay created.
        mViewPager.setOffscreenPageLimit(3);
        fragments = new ArrayList<>();
        fragments.add(new ListFragment());
        fragments.add(new ListFragment());
        fragments.add(new ListFragment());
        fragments.add(new ListFragment());
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment for this position rather than a new one, and
                // resets its arguments each time it is fetched.
                ListFragment fragment = (ListFragment) fragments.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("state", position);
                bundle.putString("type", tabList[position]);
                fragment.setArguments(bundle);
                return fragment;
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

        // Tab labels come from getPageTitle, so the tabs always follow tabList.
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {
        setThemeColor();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_list;
    }

    @Override
    protected void refreshTheme() {
        setThemeColor();
    }

    @Override
    public void onResume() {
        super.onResume();
        setThemeColor();
    }

    // 设置主题色
    public void setThemeColor() {
        setThemeForThie();
        int primaryColor;
        // A primary color of 0 means none is configured, so the app's main_color resource is used
        // instead.
        if (Config.getPrimaryColor() == 0) {
            primaryColor = getResources().getColor(R.color.main_color);
        } else {
            primaryColor = Config.getPrimaryColor();
        }
        tabLayout.setSelectedTabIndicatorColor(primaryColor);
        // Unselected tabs use gray text and the selected tab uses the primary color.
        tabLayout.setTabTextColors(getResources().getColor(R.color.xui_config_color_gray_6), primaryColor);
    }
}
