/*
 * ButterKnife view binder for HistoryActivity. The constructor looks up every bound id under a
 * root view, assigns each one to the activity's field, and attaches debounced click listeners that
 * call clear and goBack. unbind nulls those fields and detaches the listeners. Binding must happen
 * after the layout is in place, and unbind may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.RippleView;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind sets it to null, which is how a
   * second unbind is detected.
   */
  private HistoryActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View llRightTextView;

  private View llLeftImgView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given type; the
    // quoted text names the field in that error.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'title_bar'", RelativeLayout.class);
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
    target.ll_center_text = Utils.findRequiredViewAsType(source, R.id.ll_center_text, "field 'll_center_text'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // ll_right_text is both a field and the click target for clear. It is looked up once and kept
    // in llRightTextView so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_right_text, "field 'll_right_text' and method 'clear'");
    target.ll_right_text = Utils.castView(view, R.id.ll_right_text, "field 'll_right_text'", LinearLayout.class);
    llRightTextView = view;
    // The debouncing listener ignores a second tap that arrives before it re-enables, so a quick
    // double tap does not open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.ll_add_new = Utils.findRequiredViewAsType(source, R.id.ll_add_new, "field 'll_add_new'", LinearLayout.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btn_retry'", RippleView.class);
    target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btn_refresh'", RippleView.class);
    // ll_left_img has only a click method and no field, and its view is kept in llLeftImgView.
    view = Utils.findRequiredView(source, R.id.ll_left_img, "method 'goBack'");
    llLeftImgView = view;
    // Debounced in the same way, so repeated taps lead to a single finish call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.iv_left_back = null;
    target.ll_center_text = null;
    target.tv_title = null;
    target.ll_right_text = null;
    target.tv_right = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ll_empty = null;
    target.tv_empty = null;
    target.ll_add_new = null;
    target.ll_no_net = null;
    target.ll_error = null;
    target.btn_retry = null;
    target.btn_refresh = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // capture.
    llRightTextView.setOnClickListener(null);
    llRightTextView = null;
    llLeftImgView.setOnClickListener(null);
    llLeftImgView = null;
  }
}
