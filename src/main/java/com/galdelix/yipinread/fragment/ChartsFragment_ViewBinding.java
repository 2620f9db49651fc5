/*
 * Binds the views of a ChartsFragment's inflated layout onto the fragment's fields, wires their
 * click handlers, and undoes both on unbind. The constructor looks up each view by id under source
 * and casts it to the field's type. For the seven clickable views it also keeps a private
 * reference, so unbind can later detach their listeners. The five ranking containers (hot, over,
 * recommend, favourite, score) all route to one onViewClicked method, while btn_retry and
 * btn_refresh route to reTry and refresh. unbind may be called only once; a second call throws.
 */
package com.galdelix.yipinread.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelix.yipinread.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.RippleView;

public class ChartsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is also how a repeated unbind is
   * detected.
   */
  private ChartsFragment target;

  /**
   * The clickable views are kept in these private fields because unbind nulls the fragment's own
   * fields first, so these copies are the only remaining way to reach the views and clear their
   * listeners.
   */
  private View view7f090073;

  private View view7f090072;

  private View view7f090162;

  private View view7f090164;

  private View view7f090163;

  private View view7f090161;

  private View view7f090165;

  /**
   * Must run on the UI thread after the layout is inflated, with source as the root to search.
   * Each lookup throws if the id is missing or the view has a different type, so a layout change
   * that drops or retypes one of these views fails here rather than later with a null field.
   */
  @UiThread
  public ChartsFragment_ViewBinding(final ChartsFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: the view is found as a plain View, stored,
    // given its listener, and cast for the typed field.
    View view;
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    // The description names both the field and the click method, so a missing-view error points at
    // both.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btn_retry' and method 'reTry'");
    target.btn_retry = Utils.castView(view, R.id.btn_retry, "field 'btn_retry'", RippleView.class);
    view7f090073 = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted on the view has run,
    // so a fast double tap calls reTry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, not this.target, so it still reaches
        // the fragment even after unbind has nulled the field, unless the listener has been
        // removed.
        target.reTry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btn_refresh' and method 'refresh'");
    target.btn_refresh = Utils.castView(view, R.id.btn_refresh, "field 'btn_refresh'", RippleView.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.ivHotTwo = Utils.findRequiredViewAsType(source, R.id.iv_hot_two, "field 'ivHotTwo'", ImageView.class);
    target.ivHotThree = Utils.findRequiredViewAsType(source, R.id.iv_hot_three, "field 'ivHotThree'", ImageView.class);
    target.ivHotOne = Utils.findRequiredViewAsType(source, R.id.iv_hot_one, "field 'ivHotOne'", ImageView.class);
    target.tvHotOne = Utils.findRequiredViewAsType(source, R.id.tv_hot_one, "field 'tvHotOne'", TextView.class);
    target.tvHotTwo = Utils.findRequiredViewAsType(source, R.id.tv_hot_two, "field 'tvHotTwo'", TextView.class);
    target.tvHotThree = Utils.findRequiredViewAsType(source, R.id.tv_hot_three, "field 'tvHotThree'", TextView.class);
    // Each of the five ranking containers passes the clicked view p0 on, so a single onViewClicked
    // can serve all of them by looking at which view it received.
    view = Utils.findRequiredView(source, R.id.ll_item_hot, "field 'llItemHot' and method 'onViewClicked'");
    target.llItemHot = Utils.castView(view, R.id.ll_item_hot, "field 'llItemHot'", LinearLayout.class);
    view7f090162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOverTwo = Utils.findRequiredViewAsType(source, R.id.iv_over_two, "field 'ivOverTwo'", ImageView.class);
    target.ivOverThree = Utils.findRequiredViewAsType(source, R.id.iv_over_three, "field 'ivOverThree'", ImageView.class);
    target.ivOverOne = Utils.findRequiredViewAsType(source, R.id.iv_over_one, "field 'ivOverOne'", ImageView.class);
    target.tvOverOne = Utils.findRequiredViewAsType(source, R.id.tv_over_one, "field 'tvOverOne'", TextView.class);
    target.tvOverTwo = Utils.findRequiredViewAsType(source, R.id.tv_over_two, "field 'tvOverTwo'", TextView.class);
    target.tvOverThree = Utils.findRequiredViewAsType(source, R.id.tv_over_three, "field 'tvOverThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_over, "field 'llItemOver' and method 'onViewClicked'");
    target.llItemOver = Utils.castView(view, R.id.ll_item_over, "field 'llItemOver'", LinearLayout.class);
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRecommendTwo = Utils.findRequiredViewAsType(source, R.id.iv_recommend_two, "field 'ivRecommendTwo'", ImageView.class);
    target.ivRecommendThree = Utils.findRequiredViewAsType(source, R.id.iv_recommend_three, "field 'ivRecommendThree'", ImageView.class);
    target.ivRecommendOne = Utils.findRequiredViewAsType(source, R.id.iv_recommend_one, "field 'ivRecommendOne'", ImageView.class);
    target.tvRecommendOne = Utils.findRequiredViewAsType(source, R.id.tv_recommend_one, "field 'tvRecommendOne'", TextView.class);
    target.tvRecommendTwo = Utils.findRequiredViewAsType(source, R.id.tv_recommend_two, "field 'tvRecommendTwo'", TextView.class);
    target.tvRecommendThree = Utils.findRequiredViewAsType(source, R.id.tv_recommend_three, "field 'tvRecommendThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_recommend, "field 'llItemRecommend' and method 'onViewClicked'");
    target.llItemRecommend = Utils.castView(view, R.id.ll_item_recommend, "field 'llItemRecommend'", LinearLayout.class);
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFavouriteTwo = Utils.findRequiredViewAsType(source, R.id.iv_favourite_two, "field 'ivFavouriteTwo'", ImageView.class);
    target.ivFavouriteThree = Utils.findRequiredViewAsType(source, R.id.iv_favourite_three, "field 'ivFavouriteThree'", ImageView.class);
    target.ivFavouriteOne = Utils.findRequiredViewAsType(source, R.id.iv_favourite_one, "field 'ivFavouriteOne'", ImageView.class);
    target.tvFavouriteOne = Utils.findRequiredViewAsType(source, R.id.tv_favourite_one, "field 'tvFavouriteOne'", TextView.class);
    target.tvFavouriteTwo = Utils.findRequiredViewAsType(source, R.id.tv_favourite_two, "field 'tvFavouriteTwo'", TextView.class);
    target.tvFavouriteThree = Utils.findRequiredViewAsType(source, R.id.tv_favourite_three, "field 'tvFavouriteThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_favourite, "field 'llItemFavourite' and method 'onViewClicked'");
    target.llItemFavourite = Utils.castView(view, R.id.ll_item_favourite, "field 'llItemFavourite'", LinearLayout.class);
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivScoreTwo = Utils.findRequiredViewAsType(source, R.id.iv_score_two, "field 'ivScoreTwo'", ImageView.class);
    target.ivScoreThree = Utils.findRequiredViewAsType(source, R.id.iv_score_three, "field 'ivScoreThree'", ImageView.class);
    target.ivScoreOne = Utils.findRequiredViewAsType(source, R.id.iv_score_one, "field 'ivScoreOne'", ImageView.class);
    target.tvScoreOne = Utils.findRequiredViewAsType(source, R.id.tv_score_one, "field 'tvScoreOne'", TextView.class);
    target.tvScoreTwo = Utils.findRequiredViewAsType(source, R.id.tv_score_two, "field 'tvScoreTwo'", TextView.class);
    target.tvScoreThree = Utils.findRequiredViewAsType(source, R.id.tv_score_three, "field 'tvScoreThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_score, "field 'llItemScore' and method 'onViewClicked'");
    target.llItemScore = Utils.castView(view, R.id.ll_item_score, "field 'llItemScore'", LinearLayout.class);
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing happens in two stages: the fragment's view fields are nulled first, then the
   * listeners are removed. The null check comes before anything is touched, so a second call
   * throws without changing state.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChartsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the released view hierarchy be collected while the fragment object
    // itself stays alive.
    target.scroll = null;
    target.mRefreshLayout = null;
    target.ll_empty = null;
    target.ll_no_net = null;
    target.ll_error = null;
    target.btn_retry = null;
    target.btn_refresh = null;
    target.ivHotTwo = null;
    target.ivHotThree = null;
    target.ivHotOne = null;
    target.tvHotOne = null;
    target.tvHotTwo = null;
    target.tvHotThree = null;
    target.llItemHot = null;
    target.ivOverTwo = null;
    target.ivOverThree = null;
    target.ivOverOne = null;
    target.tvOverOne = null;
    target.tvOverTwo = null;
    target.tvOverThree = null;
    target.llItemOver = null;
    target.ivRecommendTwo = null;
    target.ivRecommendThree = null;
    target.ivRecommendOne = null;
    target.tvRecommendOne = null;
    target.tvRecommendTwo = null;
    target.tvRecommendThree = null;
    target.llItemRecommend = null;
    target.ivFavouriteTwo = null;
    target.ivFavouriteThree = null;
    target.ivFavouriteOne = null;
    target.tvFavouriteOne = null;
    target.tvFavouriteTwo = null;
    target.tvFavouriteThree = null;
    target.llItemFavourite = null;
    target.ivScoreTwo = null;
    target.ivScoreThree = null;
    target.ivScoreOne = null;
    target.tvScoreOne = null;
    target.tvScoreTwo = null;
    target.tvScoreThree = null;
    target.llItemScore = null;

    // Removing each listener drops its captured reference to the fragment. The stored view is then
    // nulled so this binding no longer holds the view.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f090162.setOnClickListener(null);
    view7f090162 = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
  }
}
