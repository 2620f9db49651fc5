/*
 * Binds SettingActivity's eight view fields and eight click handlers to views found under a root
 * view, and undoes all of it in unbind. Fields are assigned directly on the activity. Every
 * clickable view gets a debouncing listener that calls the matching activity method, and is also
 * held here so unbind can detach that listener. The user-protocol and privacy links are both
 * fields and click targets, and they share onViewClicked, which receives the clicked view to
 * branch on its id.
 */
package com.galdelix.yipinread.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelix.yipinread.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so unbind can clear this view's listener. The other seven View fields work the same
   * way.
   */
  private View protocolView;

  private View concealView;

  private View llLeftImgView;

  private View changeThemeView;

  private View agreementView;

  private View checkUpdataView;

  private View logoutView;

  private View clearView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window through the decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'title_bar'", RelativeLayout.class);
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
    target.ll_center_text = Utils.findRequiredViewAsType(source, R.id.ll_center_text, "field 'll_center_text'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_clear_num = Utils.findRequiredViewAsType(source, R.id.tv_clear_num, "field 'tv_clear_num'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // Fetched untyped once, then cast to TextView, so the field and the listener refer to the same
    // instance. A view of another type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'tv_user_protocol' and method 'onViewClicked'");
    target.tv_user_protocol = Utils.castView(view, R.id.tv_user_protocol, "field 'tv_user_protocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can switch on its id. Both links route here.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_conceal, "field 'tv_user_conceal' and method 'onViewClicked'");
    target.tv_user_conceal = Utils.castView(view, R.id.tv_user_conceal, "field 'tv_user_conceal'", TextView.class);
    concealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_left_img, ll_change_theme, ll_agreement, ll_check_updata, logout and ll_clear are bound
    // as click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_left_img, "method 'goBack'");
    llLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_theme, "method 'changeTheme'");
    changeThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeTheme();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'goAgreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_updata, "method 'checkUpdata'");
    checkUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdata();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'clearCache'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.iv_left_back = null;
    target.ll_center_text = null;
    target.tv_title = null;
    target.tv_clear_num = null;
    target.tv_version = null;
    target.tv_user_protocol = null;
    target.tv_user_conceal = null;

    // Each listener captured target, so clearing them stops the views from keeping the activity
    // reachable after unbinding.
    protocolView.setOnClickListener(null);
    protocolView = null;
    concealView.setOnClickListener(null);
    concealView = null;
    llLeftImgView.setOnClickListener(null);
    llLeftImgView = null;
    changeThemeView.setOnClickListener(null);
    changeThemeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    checkUpdataView.setOnClickListener(null);
    checkUpdataView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
