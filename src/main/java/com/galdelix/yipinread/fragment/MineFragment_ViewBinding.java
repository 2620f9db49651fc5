/*
 * Binds MineFragment's views and click handlers. The constructor looks up each required view in
 * the source layout and stores the mobile-number text view and the login button in the fragment's
 * fields. It attaches debouncing click listeners that call userInfoOrLogin, goSetting, history,
 * share and feedback. Each clicked view is also kept in a field here so that unbind can later
 * detach its listener. unbind clears the fragment fields and these references, and it can succeed
 * only once per binding.
 */
package com.galdelix.yipinread.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelix.yipinread.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MineFragment target;

  private View btnLoginView;

  private View llSettingView;

  private View llHistoryView;

  private View llShareView;

  private View llFeedbackView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.tv_user_mobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tv_user_mobile'", TextView.class);
    // The login button is both assigned to a fragment field and wired to a click method, so it is
    // found once and then cast. The untyped reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'userInfoOrLogin'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", SuperButton.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // does not run userInfoOrLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfoOrLogin();
      }
    });
    // The remaining rows are only click targets, not fields of the fragment, so they are looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'goSetting'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'history'");
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history();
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

  @CallSuper
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_mobile = null;
    target.btn_login = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so views that
    // outlive the fragment no longer reference it.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
  }
}
