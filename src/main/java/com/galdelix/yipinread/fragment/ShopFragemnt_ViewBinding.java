/*
 * Binds a ShopFragemnt's title bar, tab strip, pager and segmented switch from its inflated layout
 * and wires three click targets. The right search button calls goSearch, and the two radio buttons
 * call rbtLeft and rbtRight. The radio buttons get listeners but no fields, yet their views are
 * still kept here so that unbind can clear them. unbind nulls the fragment's fields and listeners
 * and may run only once; a second call throws.
 */
package com.galdelix.yipinread.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelix.yipinread.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ShopFragemnt_ViewBinding implements Unbinder {
  private ShopFragemnt target;

  private View view2131296629;

  private View view2131296736;

  private View view2131296737;

  /**
   * Any missing id or mismatched type throws with the quoted description, so the layout must
   * contain all ten ids looked up here.
   */
  @UiThread
  public ShopFragemnt_ViewBinding(final ShopFragemnt target, View source) {
    this.target = target;

    View view;
    target.status_bar = Utils.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'title_bar'", RelativeLayout.class);
    target.ll_center_other = Utils.findRequiredViewAsType(source, R.id.ll_center_other, "field 'll_center_other'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_right_img_one, "field 'll_right_img_one' and method 'goSearch'");
    target.ll_right_img_one = Utils.castView(view, R.id.ll_right_img_one, "field 'll_right_img_one'", LinearLayout.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    target.iv_right_one = Utils.findRequiredViewAsType(source, R.id.iv_right_one, "field 'iv_right_one'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mSegmentedGroup = Utils.findRequiredViewAsType(source, R.id.mSegmentedGroup, "field 'mSegmentedGroup'", SegmentedGroup.class);
    // Looked up only for its click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.rbt_left, "method 'rbtLeft'");
    view2131296736 = view;
    // Debounced like the search button, so a quick double tap on the switch triggers a single
    // reload pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rbtLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_right, "method 'rbtRight'");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rbtRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragemnt target = this.target;
    // The check on the cleared target makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_bar = null;
    target.title_bar = null;
    target.ll_center_other = null;
    target.ll_right_img_one = null;
    target.iv_right_one = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.mSegmentedGroup = null;

    // Dropping the listeners releases the fragment reference they hold through these views.
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
  }
}
