/*
 * Wires SearchActivity's view fields and click handlers to the views of its layout, and releases
 * them again in unbind. The constructor looks up each id under a root view and stores typed
 * references straight into the activity's fields. For seven of the views it also attaches a click
 * listener that forwards to a named activity method. Those clickable views are kept in fields of
 * this class so unbind can detach their listeners later. The constructor needs the activity's
 * layout to be in place already, and unbind may run only once per instance.
 */
package com.galdelix.yipinread.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelix.yipinread.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.RippleView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the retry button's listener. The other six View fields below
   * serve the same purpose for their views.
   */
  private View btnRetryView;

  private View btnRefreshView;

  private View ivClearView;

  private View llLeftImgView;

  private View llRightTextView;

  private View tvChangeView;

  private View tvDeleteView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing or the view has a different class. A layout edit that removes or retypes a view
    // therefore fails here, not later as a null field.
    target.ry_hot_search = Utils.findRequiredViewAsType(source, R.id.ry_hot_search, "field 'ry_hot_search'", RecyclerView.class);
    target.mDisplayFlowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_display, "field 'mDisplayFlowTagLayout'", FlowTagLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    // A view that is both a field and a click target is fetched once untyped and then cast. That
    // way the field, the listener and the unbind reference all point to the same instance.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btn_retry' and method 'reTry'");
    target.btn_retry = Utils.castView(view, R.id.btn_retry, "field 'btn_retry'", RippleView.class);
    btnRetryView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread has
    // run. A quick double tap therefore calls reTry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reTry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btn_refresh' and method 'refresh'");
    target.btn_refresh = Utils.castView(view, R.id.btn_refresh, "field 'btn_refresh'", RippleView.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'clear'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.ll_hot_search = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'll_hot_search'", LinearLayout.class);
    target.ll_his_search = Utils.findRequiredViewAsType(source, R.id.ll_his_search, "field 'll_his_search'", LinearLayout.class);
    target.ll_search_list = Utils.findRequiredViewAsType(source, R.id.ll_search_list, "field 'll_search_list'", LinearLayout.class);
    target.tv_list_num = Utils.findRequiredViewAsType(source, R.id.tv_list_num, "field 'tv_list_num'", TextView.class);
    target.ll_center = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'll_center'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left_img, "field 'll_left_img' and method 'goBack'");
    target.ll_left_img = Utils.castView(view, R.id.ll_left_img, "field 'll_left_img'", LinearLayout.class);
    llLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_text, "field 'll_right_text' and method 'search'");
    target.ll_right_text = Utils.castView(view, R.id.ll_right_text, "field 'll_right_text'", LinearLayout.class);
    llRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.ll_title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'll_title_bar'", LinearLayout.class);
    target.ll_ad_two = Utils.findRequiredViewAsType(source, R.id.ll_ad_two, "field 'll_ad_two'", LinearLayout.class);
    target.iv_ad_two_head = Utils.findRequiredViewAsType(source, R.id.iv_ad_two_head, "field 'iv_ad_two_head'", RadiusImageView.class);
    target.tv_ad_two_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_two_title, "field 'tv_ad_two_title'", TextView.class);
    target.tv_ad_two_desc = Utils.findRequiredViewAsType(source, R.id.tv_ad_two_desc, "field 'tv_ad_two_desc'", TextView.class);
    target.iv_ad_cover = Utils.findRequiredViewAsType(source, R.id.iv_ad_cover, "field 'iv_ad_cover'", RadiusImageView.class);
    // tv_change and tv_delete have no field in the activity; only their click handlers are bound.
    // After binding, the local references kept here are the only hold this class has on them.
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'changeHot'");
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHot();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'deletetag'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletetag();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A cleared target marks that unbind has already run, so calling it twice is an error rather
    // than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so a later call is caught by the check above
    // even if a step below throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.ry_hot_search = null;
    target.mDisplayFlowTagLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ll_empty = null;
    target.ll_no_net = null;
    target.ll_error = null;
    target.btn_retry = null;
    target.btn_refresh = null;
    target.et_search = null;
    target.iv_clear = null;
    target.ll_hot_search = null;
    target.ll_his_search = null;
    target.ll_search_list = null;
    target.tv_list_num = null;
    target.ll_center = null;
    target.ll_left_img = null;
    target.ll_right_text = null;
    target.ll_title_bar = null;
    target.ll_ad_two = null;
    target.iv_ad_two_head = null;
    target.tv_ad_two_title = null;
    target.tv_ad_two_desc = null;
    target.iv_ad_cover = null;

    // Each anonymous listener captured target, so removing the listeners breaks the link from the
    // views back to the activity.
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    llLeftImgView.setOnClickListener(null);
    llLeftImgView = null;
    llRightTextView.setOnClickListener(null);
    llRightTextView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
