/*
 * Connects SplashActivity's @BindView fields to the views with matching ids and routes taps on
 * iv_start to start(). The constructor fills every field from one root view; unbind nulls the same
 * fields and removes the click listener, and may run only once.
 */
package com.galdelix.yipinread.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelix.yipinread.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View ivStartView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    target.mWelcomeLayout = Utils.findRequiredViewAsType(source, R.id.mWelcomeLayout, "field 'mWelcomeLayout'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_start, "field 'iv_start' and method 'start'");
    target.iv_start = Utils.castView(view, R.id.iv_start, "field 'iv_start'", ImageView.class);
    ivStartView = view;
    // The debouncing listener filters rapid repeated taps, so start() is not run twice in one
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start();
      }
    });
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.ll_ad = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'll_ad'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWelcomeLayout = null;
    target.iv_start = null;
    target.iv_ad = null;
    target.tv_start = null;
    target.ll_ad = null;

    ivStartView.setOnClickListener(null);
    ivStartView = null;
  }
}
