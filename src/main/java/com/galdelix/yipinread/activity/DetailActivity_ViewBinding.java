/*
 * Wires a DetailActivity's view fields and click handlers to views found under a root view, and
 * later undoes that wiring. The constructor looks up each view by id through ButterKnife's Utils
 * and casts it to the declared widget type. It stores the view on the target, and where a handler
 * exists it attaches a DebouncingOnClickListener that forwards taps to one target method. Views
 * that carry a handler are also kept in this object's own fields, so unbind can detach their
 * listeners. unbind is meant to run once, after binding: it nulls every target field and every
 * kept view, and a second call throws.
 */
package com.galdelix.yipinread.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.galdelix.yipinread.views.FloatRatingBar;
import com.galdelix.yipinread.views.MyScrollView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.ExpandableTextView;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private DetailActivity target;

  /**
   * These twelve fields keep the views that got a click listener, one per handler, only so unbind
   * can remove those listeners.
   */
  private View llLeftImgView;

  private View llRightTextView;

  private View llMoreClickView;

  private View llAddView;

  private View llReadView;

  private View frbNovelScoreView;

  private View ivAdClearView;

  private View tvOtherSameView;

  private View llCatalogueView;

  private View llRecommendView;

  private View llShareView;

  private View llFeedbackView;

  /**
   * Binds against the window's decor view, so every id must already be in the activity's content.
   * Call it after the layout has been set.
   */
  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a field plus a listener, or a listener alone.
    View view;
    target.status_bar = Utils.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'title_bar'", RelativeLayout.class);
    // Looked up untyped first, so the same View can be cast into the field and also kept in
    // llLeftImgView for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_left_img, "field 'll_left_img' and method 'goBack'");
    target.ll_left_img = Utils.castView(view, R.id.ll_left_img, "field 'll_left_img'", LinearLayout.class);
    llLeftImgView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so
    // two fast taps reach goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
    target.ll_center_text = Utils.findRequiredViewAsType(source, R.id.ll_center_text, "field 'll_center_text'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right_text, "field 'll_right_text' and method 'goShelf'");
    target.ll_right_text = Utils.castView(view, R.id.ll_right_text, "field 'll_right_text'", LinearLayout.class);
    llRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShelf();
      }
    });
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
    // The declared type must match the layout, here the custom MyScrollView. Otherwise the cast
    // helper throws.
    target.sv_detail = Utils.findRequiredViewAsType(source, R.id.sv_detail, "field 'sv_detail'", MyScrollView.class);
    target.mExpandableTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'mExpandableTextView'", ExpandableTextView.class);
    target.ry_more = Utils.findRequiredViewAsType(source, R.id.ry_more, "field 'ry_more'", RecyclerView.class);
    target.ll_more_works = Utils.findRequiredViewAsType(source, R.id.ll_more_works, "field 'll_more_works'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more_click, "field 'll_more_click' and method 'clickMore'");
    target.ll_more_click = Utils.castView(view, R.id.ll_more_click, "field 'll_more_click'", LinearLayout.class);
    llMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    target.tv_more_click = Utils.findRequiredViewAsType(source, R.id.tv_more_click, "field 'tv_more_click'", TextView.class);
    target.ll_works = Utils.findRequiredViewAsType(source, R.id.ll_works, "field 'll_works'", LinearLayout.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'addShelf'");
    target.ll_add = Utils.castView(view, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addShelf();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read, "field 'll_read' and method 'goRead'");
    target.ll_read = Utils.castView(view, R.id.ll_read, "field 'll_read'", LinearLayout.class);
    llReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRead();
      }
    });
    target.ivNovelImg = Utils.findRequiredViewAsType(source, R.id.iv_novel_img, "field 'ivNovelImg'", RadiusImageView.class);
    target.ivNovelTitle = Utils.findRequiredViewAsType(source, R.id.iv_novel_title, "field 'ivNovelTitle'", TextView.class);
    target.ivNovelAuther = Utils.findRequiredViewAsType(source, R.id.iv_novel_auther, "field 'ivNovelAuther'", TextView.class);
    target.ivNovelCatalog = Utils.findRequiredViewAsType(source, R.id.iv_novel_catalog, "field 'ivNovelCatalog'", TextView.class);
    target.ivNovelIsfinish = Utils.findRequiredViewAsType(source, R.id.iv_novel_isfinish, "field 'ivNovelIsfinish'", TextView.class);
    // The rating bar gets a plain click listener. setScore runs on a tap anywhere on the bar and
    // receives no rating value.
    view = Utils.findRequiredView(source, R.id.frb_novel_score, "field 'frbNovelScore' and method 'setScore'");
    target.frbNovelScore = Utils.castView(view, R.id.frb_novel_score, "field 'frbNovelScore'", FloatRatingBar.class);
    frbNovelScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setScore();
      }
    });
    target.tv_novel_score = Utils.findRequiredViewAsType(source, R.id.tv_novel_score, "field 'tv_novel_score'", TextView.class);
    target.tv_updata_time = Utils.findRequiredViewAsType(source, R.id.tv_updata_time, "field 'tv_updata_time'", TextView.class);
    target.tv_updata_name = Utils.findRequiredViewAsType(source, R.id.tv_updata_name, "field 'tv_updata_name'", TextView.class);
    target.ll_same_item = Utils.findRequiredViewAsType(source, R.id.ll_same_item, "field 'll_same_item'", LinearLayout.class);
    target.ry_same = Utils.findRequiredViewAsType(source, R.id.ry_same, "field 'ry_same'", RecyclerView.class);
    target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
    target.tv_auther = Utils.findRequiredViewAsType(source, R.id.tv_auther, "field 'tv_auther'", TextView.class);
    // ll_ad_one is cast to RelativeLayout while ll_ad_two below is cast to LinearLayout. Each must
    // match its layout element.
    target.ll_ad_one = Utils.findRequiredViewAsType(source, R.id.ll_ad_one, "field 'll_ad_one'", RelativeLayout.class);
    target.iv_ad_one = Utils.findRequiredViewAsType(source, R.id.iv_ad_one, "field 'iv_ad_one'", ImageView.class);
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
    // tv_other_same has no target field and is bound only for its listener. tvOtherSameView is the
    // sole reference to it, and the four lookups after it work the same way.
    view = Utils.findRequiredView(source, R.id.tv_other_same, "method 'otherSame'");
    tvOtherSameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherSame();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_catalogue, "method 'goCatalogue'");
    llCatalogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCatalogue();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'recommend'");
    llRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recommend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'share'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'feedback'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
  }

  /**
   * The target is read and cleared before anything else. A second call therefore throws
   * IllegalStateException instead of running the clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer points at its views. Any later use of
    // these fields in DetailActivity gets a NullPointerException.
    target.status_bar = null;
    target.title_bar = null;
    target.ll_left_img = null;
    target.iv_left_back = null;
    target.ll_center_text = null;
    target.tv_title = null;
    target.ll_right_text = null;
    target.tv_right = null;
    target.head_img = null;
    target.sv_detail = null;
    target.mExpandableTextView = null;
    target.ry_more = null;
    target.ll_more_works = null;
    target.ll_more_click = null;
    target.tv_more_click = null;
    target.ll_works = null;
    target.tv_add = null;
    target.ll_add = null;
    target.ll_read = null;
    target.ivNovelImg = null;
    target.ivNovelTitle = null;
    target.ivNovelAuther = null;
    target.ivNovelCatalog = null;
    target.ivNovelIsfinish = null;
    target.frbNovelScore = null;
    target.tv_novel_score = null;
    target.tv_updata_time = null;
    target.tv_updata_name = null;
    target.ll_same_item = null;
    target.ry_same = null;
    target.tv_read = null;
    target.tv_auther = null;
    target.ll_ad_one = null;
    target.iv_ad_one = null;
    target.iv_ad_clear = null;
    target.ll_ad_two = null;
    target.iv_ad_two_head = null;
    target.tv_ad_two_title = null;
    target.tv_ad_two_desc = null;
    target.iv_ad_cover = null;

    // Removing listeners needs the kept views, because some handler views have no target field and
    // the rest were just nulled above. Each anonymous listener holds the target, so a listener
    // left set keeps the activity reachable from its view.
    llLeftImgView.setOnClickListener(null);
    llLeftImgView = null;
    llRightTextView.setOnClickListener(null);
    llRightTextView = null;
    llMoreClickView.setOnClickListener(null);
    llMoreClickView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    llReadView.setOnClickListener(null);
    llReadView = null;
    frbNovelScoreView.setOnClickListener(null);
    frbNovelScoreView = null;
    ivAdClearView.setOnClickListener(null);
    ivAdClearView = null;
    tvOtherSameView.setOnClickListener(null);
    tvOtherSameView = null;
    llCatalogueView.setOnClickListener(null);
    llCatalogueView = null;
    llRecommendView.setOnClickListener(null);
    llRecommendView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
  }
}
