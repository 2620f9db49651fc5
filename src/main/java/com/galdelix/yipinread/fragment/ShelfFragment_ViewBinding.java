/*
 * Binds the views of a ShelfFragment's layout into its fields, wires four click targets to its
 * methods, and undoes all of it in unbind. The constructor finds every view in the given source by
 * resource id and fails if one is missing or has the wrong type. It also keeps the four clickable
 * views in its own fields so that unbind can remove their listeners later. unbind may run only
 * once after construction, because it clears the target reference that it checks on entry.
 */
package com.galdelix.yipinread.fragment;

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

public class ShelfFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and the null then marks the bindings
   * as cleared.
   */
  private ShelfFragment target;

  /**
   * Holds the search view so unbind can detach its click listener; the three view fields below do
   * the same for add, retry and refresh.
   */
  private View view2131296629;

  private View view2131296573;

  private View view2131296371;

  private View view2131296370;

  @UiThread
  public ShelfFragment_ViewBinding(final ShelfFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the field, stored for
    // unbind and then given its listener.
    View view;
    target.status_bar = Utils.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'title_bar'", RelativeLayout.class);
    target.ll_center_text = Utils.findRequiredViewAsType(source, R.id.ll_center_text, "field 'll_center_text'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right_img_one, "field 'll_right_img_one' and method 'goSearch'");
    target.ll_right_img_one = Utils.castView(view, R.id.ll_right_img_one, "field 'll_right_img_one'", LinearLayout.class);
    view2131296629 = view;
    // ButterKnife's debouncing listener ignores further clicks on bound views until the current
    // one has been handled, so a quick double tap calls goSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    target.iv_right_one = Utils.findRequiredViewAsType(source, R.id.iv_right_one, "field 'iv_right_one'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_empty_shelf = Utils.findRequiredViewAsType(source, R.id.ll_empty_shelf, "field 'll_empty_shelf'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_new, "field 'll_add_new' and method 'getBooks'");
    target.ll_add_new = Utils.castView(view, R.id.ll_add_new, "field 'll_add_new'", LinearLayout.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getBooks();
      }
    });
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btn_retry' and method 'reTry'");
    target.btn_retry = Utils.castView(view, R.id.btn_retry, "field 'btn_retry'", RippleView.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reTry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btn_refresh' and method 'refresh'");
    target.btn_refresh = Utils.castView(view, R.id.btn_refresh, "field 'btn_refresh'", RippleView.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before the fields are nulled, so a second unbind
    // meets the null check and throws.
    ShelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_bar = null;
    target.title_bar = null;
    target.ll_center_text = null;
    target.tv_title = null;
    target.ll_right_img_one = null;
    target.iv_right_one = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ll_empty_shelf = null;
    target.ll_add_new = null;
    target.ll_no_net = null;
    target.ll_error = null;
    target.btn_retry = null;
    target.btn_refresh = null;

    // Listeners are removed as well as references dropped, because each anonymous listener holds
    // the fragment and would keep it reachable through these views.
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
