/*
 * Connects LoginActivity's view fields to the views in its layout and sends taps to its handlers,
 * then undoes both in unbind. The two-argument constructor looks up each required view under
 * source, casts it to the field's type and stores it on target. Five clickable views also get a
 * DebouncingOnClickListener and are kept in the view-numbered fields so unbind can remove those
 * listeners. Four of them call onViewClicked with the tapped view, so that method must tell them
 * apart by the view it receives; the back area calls goBack. unbind may run only once per
 * instance.
 */
package com.galdelix.yipinread.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelix.yipinread.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private LoginActivity target;

  /**
   * Each view-numbered field keeps one view that was given a click listener, so unbind can clear
   * that listener later.
   */
  private View view2131296554;

  private View view2131296365;

  private View view2131296992;

  private View view2131296614;

  private View view2131296990;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'title_bar'", RelativeLayout.class);
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
    target.ll_center_text = Utils.findRequiredViewAsType(source, R.id.ll_center_text, "field 'll_center_text'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", TextInputEditText.class);
    target.tilMobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'tilMobile'", TextInputLayout.class);
    target.etVerifycode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'etVerifycode'", TextInputEditText.class);
    target.tilVerifycode = Utils.findRequiredViewAsType(source, R.id.til_verifycode, "field 'tilVerifycode'", TextInputLayout.class);
    // iv_verify_code is both stored as a TextView field and wired to onViewClicked, so lookup and
    // cast are split into findRequiredView and then castView on the same view.
    view = Utils.findRequiredView(source, R.id.iv_verify_code, "field 'ivVerifyCode' and method 'onViewClicked'");
    target.ivVerifyCode = Utils.castView(view, R.id.iv_verify_code, "field 'ivVerifyCode'", TextView.class);
    view2131296554 = view;
    // DebouncingOnClickListener ignores further taps until a re-enable step it posts to the main
    // thread has run, so a quick double tap produces one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", LinearLayout.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'onViewClicked'");
    target.tvUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_left_img gets no field; only its listener is set, and it calls goBack rather than
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_left_img, "method 'goBack'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // tv_user_conceal also has no field but shares onViewClicked with the three views above.
    view = Utils.findRequiredView(source, R.id.tv_user_conceal, "method 'onViewClicked'");
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here instead of nulling everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this instance counts as spent, while the local copy is still
    // used below.
    this.target = null;

    target.title_bar = null;
    target.iv_left_back = null;
    target.ll_center_text = null;
    target.tv_title = null;
    target.etMobile = null;
    target.tilMobile = null;
    target.etVerifycode = null;
    target.tilVerifycode = null;
    target.ivVerifyCode = null;
    target.btnLogin = null;
    target.tvUserProtocol = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views stop
    // keeping the activity reachable.
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
  }
}
