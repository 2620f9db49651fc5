/*
 * Binds CatalogueActivity's view fields and its two click handlers to views found under a root
 * view, and clears them again in unbind. Each lookup is required and throws when the id is absent
 * or the view has the wrong class. ll_right_img is both a field and a handler for changeSort,
 * while ll_left_img gets only a handler for goBack. unbind may run once; a second call throws.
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

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CatalogueActivity_ViewBinding implements Unbinder {

    private CatalogueActivity target;

    private View llRightImgView;
    private View llLeftImgView;

    @UiThread
    public CatalogueActivity_ViewBinding(CatalogueActivity target) {
        // Searches the whole window, using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CatalogueActivity_ViewBinding(final CatalogueActivity target, View source) {
        this.target = target;

        // status_bar is declared as a plain View, so it needs no cast.
        target.status_bar = Utils.findRequiredView(source, R.id.status_bar, "field 'status_bar'");

        target.title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'title_bar'", RelativeLayout.class);

        target.iv_left_back = Utils.findRequiredViewAsType(source, R.id.iv_left_back, "field 'iv_left_back'", ImageView.class);

        target.ll_center_text = Utils.findRequiredViewAsType(source, R.id.ll_center_text, "field 'll_center_text'", LinearLayout.class);

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_right_img, "field 'll_right_img' and method 'changeSort'");
        target.ll_right_img = Utils.castView(view, R.id.ll_right_img, "field 'll_right_img'", LinearLayout.class);
        llRightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeSort();
            }
        });

        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);

        target.ry_catalogue = Utils.findRequiredViewAsType(source, R.id.ry_catalogue, "field 'ry_catalogue'", StickyListHeadersListView.class);

        // ll_left_img has no matching field on the activity; the view is kept here only so unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.ll_left_img, "method 'goBack'");
        llLeftImgView = view;
        // Debounced, so rapid repeated taps call goBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CatalogueActivity target = this.target;
        // The target is cleared before anything else, so a second call throws here instead of
        // running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.status_bar = null;
        target.title_bar = null;
        target.iv_left_back = null;
        target.ll_center_text = null;
        target.tv_title = null;
        target.ll_right_img = null;
        target.iv_right = null;
        target.ry_catalogue = null;

        // Clearing each listener drops its reference to the activity, which the anonymous
        // listeners hold through the final target parameter.
        llRightImgView.setOnClickListener(null);
        llRightImgView = null;
        llLeftImgView.setOnClickListener(null);
        llLeftImgView = null;
    }
}
