/*
 * Binds TypeChartsFragment's annotated fields to views in the inflated layout and wires its two
 * buttons to reTry and refresh. The constructor performs every lookup at once. unbind reverses the
 * work by clearing the fragment's view fields and detaching the button listeners, and it may be
 * called only once.
 */
package com.galdelix.yipinread.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelix.yipinread.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.RippleView;

public class TypeChartsFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private TypeChartsFragment target;

    @UiThread
    public TypeChartsFragment_ViewBinding(final TypeChartsFragment target, View source) {
        this.target = target;

        // Required lookups: each one fails, citing the quoted field description, when the id is
        // absent from source or the view has the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
        target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btn_retry' and method 'reTry'");
        target.btn_retry = Utils.castView(view, R.id.btn_retry, "field 'btn_retry'", RippleView.class);
        // The button views are kept here so unbind can remove their listeners after the fragment's
        // own fields are nulled.
        retryView = view;
        // The debouncing listener keeps rapid repeated taps from firing reTry several times at
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reTry();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btn_refresh' and method 'refresh'");
        target.btn_refresh = Utils.castView(view, R.id.btn_refresh, "field 'btn_refresh'", RippleView.class);
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refresh();
            }
        });
    }

    private View retryView;
    private View refreshView;

    @Override
    @CallSuper
    public void unbind() {
        TypeChartsFragment target = this.target;
        // A second unbind throws, because target is nulled before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.ll_empty = null;
        target.ll_no_net = null;
        target.ll_error = null;
        target.btn_retry = null;
        target.btn_refresh = null;

        retryView.setOnClickListener(null);
        retryView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
