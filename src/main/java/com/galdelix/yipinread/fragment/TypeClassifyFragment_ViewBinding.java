/*
 * Looks up the fragment's recycler view, refresh layout, three state panels and two buttons under
 * a given root view and stores them in the fragment's fields. It also routes clicks on the two
 * buttons to the fragment's reTry and refresh methods. The constructor must run before the
 * fragment reads those fields. unbind reverses everything by nulling each field and detaching both
 * click listeners, and it throws if called a second time.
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

public class TypeClassifyFragment_ViewBinding implements Unbinder {
    private TypeClassifyFragment target;

    /**
     * The binding keeps its own references to the two button views so that unbind can still remove
     * their listeners after the fragment's fields are nulled.
     */
    private View btnRetryView;
    private View btnRefreshView;

    @UiThread
    public TypeClassifyFragment_ViewBinding(final TypeClassifyFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: Butter Knife fails when the id is absent or the view has
        // another type, and the quoted text names the field in that failure.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
        target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
        // The view is found once and then cast separately, so the same instance receives the field
        // assignment, the kept reference and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btn_retry' and method 'reTry'");
        target.btn_retry = Utils.castView(view, R.id.btn_retry, "field 'btn_retry'", RippleView.class);
        btnRetryView = view;
        // The debouncing base class filters rapid repeat clicks before doClick reaches the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reTry();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btn_refresh' and method 'refresh'");
        target.btn_refresh = Utils.castView(view, R.id.btn_refresh, "field 'btn_refresh'", RippleView.class);
        btnRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refresh();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeClassifyFragment target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind hits the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.ll_empty = null;
        target.ll_no_net = null;
        target.ll_error = null;
        target.btn_retry = null;
        target.btn_refresh = null;

        // Listeners are removed through the kept references because target.btn_retry and
        // target.btn_refresh are already null at this point.
        btnRetryView.setOnClickListener(null);
        btnRetryView = null;
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
    }
}
