/*
 * Binds ThemeActivity's title bar views to its fields and wires eleven clickable views to the
 * activity's goBack and ChangeXxx methods, then undoes all of it in unbind. The constructor looks
 * each view up by id under a root view and assigns the title-bar ones straight onto the activity.
 * It keeps its own reference to every view that gets a click listener, because the colour buttons
 * are never stored on the activity. unbind must run at most once after construction; it nulls the
 * activity fields, detaches every listener and drops the kept views.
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

public class ThemeActivity_ViewBinding implements Unbinder {

//    调用活动类和它的View布局
    @UiThread
    public ThemeActivity_ViewBinding(ThemeActivity target) {
        // With no root given, the search starts from the window's decor view, so every id below
        // must be present in the activity's content once setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

//    查找控件并绑定点击事件
    @UiThread
    public ThemeActivity_ViewBinding(final ThemeActivity target, View source) {
        // The target is kept only so unbind can clear its fields and detect a second call; each
        // required lookup below throws if its id is absent from the layout, so a missing view
        // fails here rather than later.
        this.target = target;

//        mapping
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'title_bar'", RelativeLayout.class);
        target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);
        target.ll_center_text = Utils.findRequiredViewAsType(source, R.id.ll_center_text, "field 'll_center_text'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

//        返回键  layout
        View view;
        // One lookup serves both the ll_left_img field and the goBack click handler, so the view
        // is found once and then cast separately.
        view = Utils.findRequiredView(source, R.id.ll_left_img, "field 'll_left_img' and method 'goBack'");
        target.ll_left_img = Utils.castView(view, R.id.ll_left_img, "field 'll_left_img'", LinearLayout.class);
        // Kept here because unbind has to detach the listener after the activity's own field has
        // already been nulled.
        leftImgView = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // fast double tap calls goBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });

        // The colour buttons are not fields on the activity: each exists only as a click target,
        // so this class is their sole holder until unbind.
        view = Utils.findRequiredView(source, R.id.btn_main, "method 'ChangeMain'");
        btnMainView = view;
        // Every colour button follows this same pattern: look up the id, keep the view, and
        // forward the click to one ChangeXxx method on the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.ChangeMain();
                                    }
                                }

        );

        view = Utils.findRequiredView(source, R.id.btn_red, "method 'ChangeRed'");
        btnRedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.ChangeRed();
                                    }
                                }

        );

        view = Utils.findRequiredView(source, R.id.btn_green, "method 'ChangeGreen'");
        btnGreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.ChangeGreen();
                                    }
                                }

        );

        view = Utils.findRequiredView(source, R.id.btn_blue, "method 'ChangeBlue'");
        btnBlueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.ChangeBlue();
                                    }
                                }

        );

        view = Utils.findRequiredView(source, R.id.btn_pink, "method 'ChangePink'");
        btnPinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.ChangePink();
                                    }
                                }

        );

        view = Utils.findRequiredView(source, R.id.btn_yellow, "method 'ChangeYellow'");
        btnYellowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.ChangeYellow();
                                    }
                                }

        );

        view = Utils.findRequiredView(source, R.id.btn_orange, "method 'ChangeOrange'");
        btnOrangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.ChangeOrange();
                                    }
                                }

        );

        view = Utils.findRequiredView(source, R.id.btn_gray, "method 'ChangeGray'");
        btnGrayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.ChangeGray();
                                    }
                                }

        );

        view = Utils.findRequiredView(source, R.id.btn_black, "method 'ChangeBlack'");
        btnBlackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.ChangeBlack();
                                    }
                                }

        );

        view = Utils.findRequiredView(source, R.id.btn_violet, "method 'ChangeViolet'");
        btnVioletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View p0) {
                                        target.ChangeViolet();
                                    }
                                }

        );
    }

    //        解除绑定
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before being cleared, so the nulling below can still
        // reach the activity's fields.
        ThemeActivity target = this.target;
        // A null target means unbind already ran; a second call throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.title_bar = null;
            target.iv_left_back = null;
            target.ll_center_text = null;
            target.tv_title = null;
            target.ll_left_img = null;

            // Setting the listener to null releases the anonymous listener, which holds a
            // reference to the activity, before the view reference itself is dropped.
            leftImgView.setOnClickListener(null);
            leftImgView = null;

            btnMainView.setOnClickListener(null);
            btnMainView = null;

            btnRedView.setOnClickListener(null);
            btnRedView = null;

            btnGreenView.setOnClickListener(null);
            btnGreenView = null;

            btnBlueView.setOnClickListener(null);
            btnBlueView = null;

            btnPinkView.setOnClickListener(null);
            btnPinkView = null;

            btnYellowView.setOnClickListener(null);
            btnYellowView = null;

            btnOrangeView.setOnClickListener(null);
            btnOrangeView = null;

            btnGrayView.setOnClickListener(null);
            btnGrayView = null;

            btnBlackView.setOnClickListener(null);
            btnBlackView = null;

            btnVioletView.setOnClickListener(null);
            btnVioletView = null;

        }
    }


    /**
     * Non-null from construction until the first unbind; unbind uses null here as its "already
     * cleared" marker.
     */
    private ThemeActivity target;

    /**
     * One kept view per colour button plus the back layout, each set in the constructor and
     * cleared in unbind.
     */
    private View btnMainView;
    private View btnRedView;
    private View btnGreenView;
    private View btnBlueView;
    private View btnPinkView;
    private View btnYellowView;
    private View btnOrangeView;
    private View btnGrayView;
    private View btnBlackView;
    private View btnVioletView;
    private View leftImgView;

}
