/*
 * Binds the views of a ReadOverActivity layout to the activity's fields and routes clicks on six
 * views to its methods, then undoes both on unbind. The one-argument constructor passes the
 * window's decor view to the two-argument one, which looks up each view by ID under that source
 * and assigns or wires it. Views that get listeners are also kept in this object's own fields so
 * unbind can detach them later. Unbind works only once; a second call throws.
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class ReadOverActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ReadOverActivity target;

  /**
   * Each of these six fields holds a view that got a click listener; unbind dereferences them all,
   * so it relies on the constructor having finished.
   */
  private View view2131296511;

  private View view2131296356;

  private View view2131296357;

  private View view2131296614;

  private View view2131296628;

  private View view2131296951;

  @UiThread
  public ReadOverActivity_ViewBinding(ReadOverActivity target) {
    // The whole window is searched, so the activity's content view must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadOverActivity_ViewBinding(final ReadOverActivity target, View source) {
    this.target = target;

    View view;
    target.ry_list = Utils.findRequiredViewAsType(source, R.id.ry_list, "field 'ry_list'", RecyclerView.class);
    target.ll_ad_one = Utils.findRequiredViewAsType(source, R.id.ll_ad_one, "field 'll_ad_one'", RelativeLayout.class);
    target.iv_ad_one = Utils.findRequiredViewAsType(source, R.id.iv_ad_one, "field 'iv_ad_one'", ImageView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // the same instance is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_ad_clear, "field 'iv_ad_clear' and method 'clearAdOne'");
    target.iv_ad_clear = Utils.castView(view, R.id.iv_ad_clear, "field 'iv_ad_clear'", ImageView.class);
    view2131296511 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls clearAdOne only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearAdOne();
      }
    });
    target.ll_ad_two = Utils.findRequiredViewAsType(source, R.id.ll_ad_two, "field 'll_ad_two'", LinearLayout.class);
    target.iv_ad_two_head = Utils.findRequiredViewAsType(source, R.id.iv_ad_two_head, "field 'iv_ad_two_head'", RadiusImageView.class);
    target.tv_ad_two_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_two_title, "field 'tv_ad_two_title'", TextView.class);
    target.tv_ad_two_desc = Utils.findRequiredViewAsType(source, R.id.tv_ad_two_desc, "field 'tv_ad_two_desc'", TextView.class);
    target.iv_ad_cover = Utils.findRequiredViewAsType(source, R.id.iv_ad_cover, "field 'iv_ad_cover'", RadiusImageView.class);
    // Views bound only for clicks have no activity field, but the lookup is still required, so a
    // layout without this ID fails here.
    view = Utils.findRequiredView(source, R.id.ll_left_img, "method 'goBack'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_img, "method 'goSearch'");
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_shelf, "method 'goBackShelf'");
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBackShelf();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_shop, "method 'goBackShop'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBackShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'more'");
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadOverActivity target = this.target;
    // Fails fast instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding onto its layout's views.
    target.ry_list = null;
    target.ll_ad_one = null;
    target.iv_ad_one = null;
    target.iv_ad_clear = null;
    target.ll_ad_two = null;
    target.iv_ad_two_head = null;
    target.tv_ad_two_title = null;
    target.tv_ad_two_desc = null;
    target.iv_ad_cover = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives it cannot keep it reachable.
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
  }
}
