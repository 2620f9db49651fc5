/*
 * Shows one book category as four swipeable tabs (hottest, newest, rating and finished), each a
 * TypeClassifyFragment. The intent's string extra "category_id" chooses the title and is passed to
 * every fragment along with a tab-specific "type" from 1 to 4. initView builds the fragments and
 * connects the ViewPager to the TabLayout. refreshUI applies the theme color when data is
 * initialised and on each resume. Search and back clicks come through the generated view binding
 * into goSearch and goBack.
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
import com.galdelix.yipinread.fragment.TypeClassifyFragment;
import com.galdelix.yipinread.presenters.BasePresenter;
import com.galdelix.yipinread.utils.G;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 各种分类列表包括分类排行榜热门 最新 评分 完结
 */

public class ClassifyActivity extends BaseActivity {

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
     * Titles in pager order, where position i shows tabList[i]. This array and the fragments list
     * must keep the same length and order.
     */
    private String tabList[] = {"最热", "最新", "评分", "完结"};

    private List<Fragment> fragments;

    private TypeClassifyFragment fragmentsOne;
    private TypeClassifyFragment fragmentsTwo;
    private TypeClassifyFragment fragmentsThree;
    private TypeClassifyFragment fragmentsFour;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify;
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
        // The extra must be present, because a Java switch on a String dereferences it and a null
        // value throws. Ids other than "4" to "11" match no case and leave the layout's title text
        // in place.
        String category_id = getIntent().getStringExtra("category_id");
        switch (category_id) {
            case "4":
                tv_title.setText("玄幻奇幻");
                break;
            case "5":
                tv_title.setText("武侠仙侠");
                break;
            case "6":
                tv_title.setText("都市言情");
                break;
            case "7":
                tv_title.setText("历史军事");
                break;
            case "8":
                tv_title.setText("科幻灵异");
                break;
            case "9":
                tv_title.setText("网游竞技");
                break;
            case "10":
                tv_title.setText("女生频道");
                break;
            case "11":
                tv_title.setText("同人小说");
                break;
        }

        ll_right_img_one.setVisibility(View.VISIBLE);

        ll_left_img.setVisibility(View.VISIBLE);
        iv_left_back.setVisibility(View.VISIBLE);

        ll_center_text.setVisibility(View.VISIBLE);
        iv_right_one.setVisibility(View.VISIBLE);
        G.img(this, R.drawable.icon_search_white, iv_right_one);

        fragments = new ArrayList<>();
        // Each tab's type is its position plus one: 最热 gets 1, 最新 2, 评分 3 and 完结 4. Every fragment
        // shares the same category_id.
        fragmentsOne = new TypeClassifyFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("category_id", category_id);
        fragmentsOne.setArguments(bundle);

        fragmentsTwo = new TypeClassifyFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 2);
        bundle1.putString("category_id", category_id);
        fragmentsTwo.setArguments(bundle1);

        fragmentsThree = new TypeClassifyFragment();

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 3);
        bundle2.putString("category_id", category_id);
        fragmentsThree.setArguments(bundle2);

        fragmentsFour = new TypeClassifyFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 4);
        bundle3.putString("category_id", category_id);
        fragmentsFour.setArguments(bundle3);

        // The order in which fragments are added fixes the pager order, and therefore which title
        // each page shows.
        fragments.add(fragmentsOne);
        fragments.add(fragmentsTwo);
        fragments.add(fragmentsThree);
        fragments.add(fragmentsFour);

        //设置预先加载的界面数量
        mViewPager.setOffscreenPageLimit(3);

        // The offscreen limit of 3 set above reaches all the other pages even from the first or
        // last of the four, so every fragment stays loaded. getItem returns the prebuilt instance
        // rather than creating one.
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
        // This must come after setAdapter, so the tabs are created from getCount and getPageTitle
        // and follow page swipes.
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
     * Runs from both initData and onResume, so the Config primary color is read again whenever the
     * screen returns to the foreground.
     */
    public void refreshUI() {
        setThemeForThie();
        refreshUi(this);

        // A Config value of 0 means no primary color is set, so the main_color resource is used
        // instead. The status bar and title bar get the same resulting color.
        int primaryColor = Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor();
        int color = Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor();
        StatusBarUtil.setColor(this, color, 0);

        title_bar.setBackgroundColor(primaryColor);
    }




}
