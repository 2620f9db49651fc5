/*
 * Binds the featured screen's views into a FeaturedFragment and routes its click targets back to
 * that fragment. The constructor looks up every required view under the given root, stores them on
 * the fragment's fields, and attaches debouncing click listeners. Fifteen views get a listener,
 * and the binding keeps its own reference to each one. unbind() is the matching teardown: it
 * clears the fragment's fields and detaches those listeners. It may run only once per binding,
 * after the constructor.
 */
package com.galdelix.yipinread.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.views.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class FeaturedFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null as the marker that the
   * bindings were already cleared.
   */
  private FeaturedFragment target;

  /**
   * This and the following fourteen View fields exist only so unbind() can reach each clicked view
   * again and remove its listener. Thirteen of those views are never stored on the fragment, so
   * these fields are the only way to reach them.
   */
  private View llSingleView;

  private View ivAdClearView;

  private View btnFantasyView;

  private View btnSwordmanView;

  private View btnUrbanView;

  private View btnWomanView;

  private View llRecommendBtnView;

  private View llCollectBtnView;

  private View llScoreBtnView;

  private View llOverBtnView;

  private View llHotBtnView;

  private View llRecommendMoreView;

  private View llNewMoreView;

  private View llHotMoreView;

  private View llOverMoreView;

  @UiThread
  public FeaturedFragment_ViewBinding(final FeaturedFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // These four are fetched with findRequiredView and no target class, so no type check is made
    // on them.
    target.line_tab = Utils.findRequiredView(source, R.id.line_tab, "field 'line_tab'");
    target.line_tab2 = Utils.findRequiredView(source, R.id.line_tab2, "field 'line_tab2'");
    target.line_tab3 = Utils.findRequiredView(source, R.id.line_tab3, "field 'line_tab3'");
    target.line_tab4 = Utils.findRequiredView(source, R.id.line_tab4, "field 'line_tab4'");
    target.ll_zbtj = Utils.findRequiredViewAsType(source, R.id.ll_zbtj, "field 'll_zbtj'", LinearLayout.class);
    target.ry_recomment = Utils.findRequiredViewAsType(source, R.id.ry_recomment, "field 'ry_recomment'", RecyclerView.class);
    target.ll_hrxs_top = Utils.findRequiredViewAsType(source, R.id.ll_hrxs_top, "field 'll_hrxs_top'", LinearLayout.class);
    target.ll_hrxs_bottom = Utils.findRequiredViewAsType(source, R.id.ll_hrxs_bottom, "field 'll_hrxs_bottom'", LinearLayout.class);
    target.ry_new_ver = Utils.findRequiredViewAsType(source, R.id.ry_new_ver, "field 'ry_new_ver'", RecyclerView.class);
    target.ry_new_hor = Utils.findRequiredViewAsType(source, R.id.ry_new_hor, "field 'ry_new_hor'", RecyclerView.class);
    target.ry_serialize_hor = Utils.findRequiredViewAsType(source, R.id.ry_serialize_hor, "field 'ry_serialize_hor'", RecyclerView.class);
    target.ry_serialize_ver = Utils.findRequiredViewAsType(source, R.id.ry_serialize_ver, "field 'ry_serialize_ver'", RecyclerView.class);
    target.ry_over_choice = Utils.findRequiredViewAsType(source, R.id.ry_over_choice, "field 'ry_over_choice'", RecyclerView.class);
    target.tvFantasy = Utils.findRequiredViewAsType(source, R.id.tv_fantasy, "field 'tvFantasy'", TextView.class);
    target.tvSwordman = Utils.findRequiredViewAsType(source, R.id.tv_swordman, "field 'tvSwordman'", TextView.class);
    target.tvUrban = Utils.findRequiredViewAsType(source, R.id.tv_urban, "field 'tvUrban'", TextView.class);
    target.tvWoman = Utils.findRequiredViewAsType(source, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    target.ll_rmlz_top = Utils.findRequiredViewAsType(source, R.id.ll_rmlz_top, "field 'll_rmlz_top'", LinearLayout.class);
    // ll_single is looked up once and then used in three ways: it is cast into the fragment field,
    // kept in llSingleView for unbind(), and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_single, "field 'll_single' and method 'onViewClicked'");
    target.ll_single = Utils.castView(view, R.id.ll_single, "field 'll_single'", LinearLayout.class);
    llSingleView = view;
    // The listeners capture the final constructor parameter rather than this.target. Setting
    // this.target to null in unbind() therefore does not cut them off; only removing the listener
    // does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked must tell its sources apart by the
        // view's id. Fourteen different views share this one method.
        target.onViewClicked(p0);
      }
    });
    target.tv_single_title = Utils.findRequiredViewAsType(source, R.id.tv_single_title, "field 'tv_single_title'", TextView.class);
    target.tv_single_desc = Utils.findRequiredViewAsType(source, R.id.tv_single_desc, "field 'tv_single_desc'", TextView.class);
    target.iv_single_cover = Utils.findRequiredViewAsType(source, R.id.iv_single_cover, "field 'iv_single_cover'", RadiusImageView.class);
    target.ll_wbjx = Utils.findRequiredViewAsType(source, R.id.ll_wbjx, "field 'll_wbjx'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.ll_ad_one = Utils.findRequiredViewAsType(source, R.id.ll_ad_one, "field 'll_ad_one'", RelativeLayout.class);
    target.iv_ad_one = Utils.findRequiredViewAsType(source, R.id.iv_ad_one, "field 'iv_ad_one'", ImageView.class);
    // The ad-dismiss icon is the one click target that calls a different method: clearAdOne()
    // takes no view argument.
    view = Utils.findRequiredView(source, R.id.iv_ad_clear, "field 'iv_ad_clear' and method 'clearAdOne'");
    target.iv_ad_clear = Utils.castView(view, R.id.iv_ad_clear, "field 'iv_ad_clear'", ImageView.class);
    ivAdClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAdOne();
      }
    });
    target.ll_ad_two = Utils.findRequiredViewAsType(source, R.id.ll_ad_two, "field 'll_ad_two'", LinearLayout.class);
    target.iv_ad_two_head = Utils.findRequiredViewAsType(source, R.id.iv_ad_two_head, "field 'iv_ad_two_head'", RadiusImageView.class);
    target.tv_ad_two_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_two_title, "field 'tv_ad_two_title'", TextView.class);
    target.tv_ad_two_desc = Utils.findRequiredViewAsType(source, R.id.tv_ad_two_desc, "field 'tv_ad_two_desc'", TextView.class);
    target.iv_ad_cover = Utils.findRequiredViewAsType(source, R.id.iv_ad_cover, "field 'iv_ad_cover'", RadiusImageView.class);
    // From here on the views are bound only for clicks. They get no fragment field, and the error
    // text names only the method.
    view = Utils.findRequiredView(source, R.id.btn_fantasy, "method 'onViewClicked'");
    btnFantasyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_swordman, "method 'onViewClicked'");
    btnSwordmanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_urban, "method 'onViewClicked'");
    btnUrbanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_woman, "method 'onViewClicked'");
    btnWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five ll_*_btn entries and the four ll_*_more entries below follow the same pattern and
    // all funnel into onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_recommend_btn, "method 'onViewClicked'");
    llRecommendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect_btn, "method 'onViewClicked'");
    llCollectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score_btn, "method 'onViewClicked'");
    llScoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_over_btn, "method 'onViewClicked'");
    llOverBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_btn, "method 'onViewClicked'");
    llHotBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend_more, "method 'onViewClicked'");
    llRecommendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_more, "method 'onViewClicked'");
    llNewMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_more, "method 'onViewClicked'");
    llHotMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_over_more, "method 'onViewClicked'");
    llOverMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Teardown mirrors the constructor. It first claims the target so that a second call fails fast,
   * then nulls each fragment field, then detaches every listener the constructor added.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeaturedFragment target = this.target;
    // A second unbind() lands here because the line below has already cleared the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must stay in step with the constructor's assignments. A field bound there but not
    // cleared here keeps its view reachable from the fragment after unbind.
    target.mRefreshLayout = null;
    target.banner = null;
    target.line_tab = null;
    target.line_tab2 = null;
    target.line_tab3 = null;
    target.line_tab4 = null;
    target.ll_zbtj = null;
    target.ry_recomment = null;
    target.ll_hrxs_top = null;
    target.ll_hrxs_bottom = null;
    target.ry_new_ver = null;
    target.ry_new_hor = null;
    target.ry_serialize_hor = null;
    target.ry_serialize_ver = null;
    target.ry_over_choice = null;
    target.tvFantasy = null;
    target.tvSwordman = null;
    target.tvUrban = null;
    target.tvWoman = null;
    target.ll_rmlz_top = null;
    target.ll_single = null;
    target.tv_single_title = null;
    target.tv_single_desc = null;
    target.iv_single_cover = null;
    target.ll_wbjx = null;
    target.scroll = null;
    target.ll_ad_one = null;
    target.iv_ad_one = null;
    target.iv_ad_clear = null;
    target.ll_ad_two = null;
    target.iv_ad_two_head = null;
    target.tv_ad_two_title = null;
    target.tv_ad_two_desc = null;
    target.iv_ad_cover = null;

    // Removing each listener drops the anonymous listener and, with it, the captured fragment.
    // Then the binding's own reference is cleared too.
    llSingleView.setOnClickListener(null);
    llSingleView = null;
    ivAdClearView.setOnClickListener(null);
    ivAdClearView = null;
    btnFantasyView.setOnClickListener(null);
    btnFantasyView = null;
    btnSwordmanView.setOnClickListener(null);
    btnSwordmanView = null;
    btnUrbanView.setOnClickListener(null);
    btnUrbanView = null;
    btnWomanView.setOnClickListener(null);
    btnWomanView = null;
    llRecommendBtnView.setOnClickListener(null);
    llRecommendBtnView = null;
    llCollectBtnView.setOnClickListener(null);
    llCollectBtnView = null;
    llScoreBtnView.setOnClickListener(null);
    llScoreBtnView = null;
    llOverBtnView.setOnClickListener(null);
    llOverBtnView = null;
    llHotBtnView.setOnClickListener(null);
    llHotBtnView = null;
    llRecommendMoreView.setOnClickListener(null);
    llRecommendMoreView = null;
    llNewMoreView.setOnClickListener(null);
    llNewMoreView = null;
    llHotMoreView.setOnClickListener(null);
    llHotMoreView = null;
    llOverMoreView.setOnClickListener(null);
    llOverMoreView = null;
  }
}
