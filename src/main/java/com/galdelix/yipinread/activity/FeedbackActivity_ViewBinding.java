/*
 * Binds FeedbackActivity's view fields and its two click handlers, submit and back, to views under
 * a root view, and undoes that in unbind. Each lookup throws if an id is missing or has another
 * type. btn_commit is both a field and a click source, while ll_left_img is only a click source
 * kept in llLeftImgView. unbind runs once: it nulls the fields, detaches both listeners and throws
 * on a second call.
 */
package com.galdelix.yipinread.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelix.yipinread.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View btnCommitView;

  private View llLeftImgView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'title_bar'", RelativeLayout.class);
    target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
    target.ll_center_text = Utils.findRequiredViewAsType(source, R.id.ll_center_text, "field 'll_center_text'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Looked up untyped, so the same View fills btn_commit and is kept in btnCommitView for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'feedBack'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    // Debounced: taps that arrive before the listener's posted re-enable runs are ignored, so a
    // quick double tap calls feedBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", MultiLineEditText.class);
    target.ivImgurl = Utils.findRequiredViewAsType(source, R.id.iv_imgurl, "field 'ivImgurl'", RadiusImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvAuther = Utils.findRequiredViewAsType(source, R.id.tv_auther, "field 'tvAuther'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.llChapter = Utils.findRequiredViewAsType(source, R.id.ll_chapter, "field 'llChapter'", LinearLayout.class);
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    // FeedbackActivity has no field for ll_left_img. Only its listener is bound, and llLeftImgView
    // is the one reference that lets unbind clear it.
    view = Utils.findRequiredView(source, R.id.ll_left_img, "method 'goBack'");
    llLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  /**
   * The target is captured and cleared first, so a repeated call throws IllegalStateException
   * before touching any field.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.iv_left_back = null;
    target.ll_center_text = null;
    target.tv_title = null;
    target.btn_commit = null;
    target.et_contact = null;
    target.et_content = null;
    target.ivImgurl = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvAuther = null;
    target.tvTime = null;
    target.llItem = null;
    target.llChapter = null;
    target.tvChapterName = null;

    // Each anonymous listener holds the activity. Detaching both lets the views stop keeping it
    // reachable after the fields are nulled.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    llLeftImgView.setOnClickListener(null);
    llLeftImgView = null;
  }
}
