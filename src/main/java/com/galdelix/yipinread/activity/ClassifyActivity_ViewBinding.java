/*
 * Butter Knife binding for ClassifyActivity. The constructor finds each annotated view under a
 * root view, stores it in the activity's field, and routes clicks on the two title-bar icons to
 * goSearch and goBack. Those two views are also held here so unbind can remove their listeners.
 * unbind nulls everything it assigned and throws if called a second time.
 */
package com.galdelix.yipinread.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelix.yipinread.R;

public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  private View goSearchView;
  private View goBackView;

  /**
   * This constructor searches the activity's entire window, using the decor view as the root for
   * every id lookup.
   */
  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view is
    // not of the requested class. Layout changes must therefore keep these ids and types.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'title_bar'", RelativeLayout.class);
    target.ll_center_text = Utils.findRequiredViewAsType(source, R.id.ll_center_text, "field 'll_center_text'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The view is kept untyped first so it can receive the listener and be remembered for unbind,
    // then cast to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.ll_right_img_one, "field 'll_right_img_one' and method 'goSearch'");
    target.ll_right_img_one = Utils.castView(view, R.id.ll_right_img_one, "field 'll_right_img_one'", LinearLayout.class);
    goSearchView = view;
    // Taps on the right icon call goSearch(), which opens search; quick repeat taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSearch();
      }
    });
    target.iv_right_one = Utils.findRequiredViewAsType(source, R.id.iv_right_one, "field 'iv_right_one'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_left_img, "field 'll_left_img' and method 'goBack'");
    target.ll_left_img = Utils.castView(view, R.id.ll_left_img, "field 'll_left_img'", LinearLayout.class);
    goBackView = view;
    // Taps on the left icon call goBack(), which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyActivity target = this.target;
    // Clearing target marks the binding as used, so a repeated unbind fails here instead of
    // touching fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.ll_center_text = null;
    target.tv_title = null;
    target.ll_right_img_one = null;
    target.iv_right_one = null;
    target.ll_left_img = null;
    target.iv_left_back = null;
    target.tabLayout = null;
    target.mViewPager = null;

    // Detaching the listeners releases the activity they captured, which lets it be collected
    // after unbinding.
    goSearchView.setOnClickListener(null);
    goSearchView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
