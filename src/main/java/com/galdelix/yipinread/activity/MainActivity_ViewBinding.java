/*
 * Connects MainActivity's bottom-bar fields to views under the given root and makes each of the
 * three tab containers call its setTab method when tapped. The constructor looks up every required
 * view, casting the typed ones, and keeps the three tab containers in the view-numbered fields.
 * unbind nulls the activity's fields, removes those three listeners and may be called only once.
 */
package com.galdelix.yipinread.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelix.yipinread.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; while non-null, the bindings are still live.
   */
  private MainActivity target;

  /**
   * These fields keep the tab containers that received listeners, so unbind can remove them.
   */
  private View view2131296874;

  private View view2131296875;

  private View view2131296876;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the decor view, so the content view must be set first; any missing id throws
    // from the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // line is a plain View field, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.iconSj = Utils.findRequiredViewAsType(source, R.id.icon_sj, "field 'iconSj'", ImageView.class);
    target.tvSj = Utils.findRequiredViewAsType(source, R.id.tv_sj, "field 'tvSj'", TextView.class);
    // Tab containers are both fields and click targets, hence the separate find and cast; the
    // debounced listeners call setTab_sj, setTab_shop and setTab_mine, which MainActivity routes
    // through changeTab.
    view = Utils.findRequiredView(source, R.id.tab_sj, "field 'tabSj' and method 'setTab_sj'");
    target.tabSj = Utils.castView(view, R.id.tab_sj, "field 'tabSj'", LinearLayout.class);
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTab_sj();
      }
    });
    target.iconShop = Utils.findRequiredViewAsType(source, R.id.icon_shop, "field 'iconShop'", ImageView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_shop, "field 'tabShop' and method 'setTab_shop'");
    target.tabShop = Utils.castView(view, R.id.tab_shop, "field 'tabShop'", LinearLayout.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTab_shop();
      }
    });
    target.iconMine = Utils.findRequiredViewAsType(source, R.id.icon_mine, "field 'iconMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_mine, "field 'tabMine' and method 'setTab_mine'");
    target.tabMine = Utils.castView(view, R.id.tab_mine, "field 'tabMine'", LinearLayout.class);
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTab_mine();
      }
    });
    target.tabsRg = Utils.findRequiredViewAsType(source, R.id.tabs_rg, "field 'tabsRg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.iconSj = null;
    target.tvSj = null;
    target.tabSj = null;
    target.iconShop = null;
    target.tvShop = null;
    target.tabShop = null;
    target.iconMine = null;
    target.tvMine = null;
    target.tabMine = null;
    target.tabsRg = null;

    // Removing the listeners releases the anonymous classes that reference target.
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
  }
}
