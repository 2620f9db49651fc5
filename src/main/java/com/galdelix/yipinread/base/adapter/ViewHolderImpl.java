/*
 * Base item handler that inflates the subclass's layout and keeps that view and the parent's
 * context, so subclasses can look up child views and resources.
 */
package com.galdelix.yipinread.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * item处理
 */
public abstract class ViewHolderImpl<T> implements IViewHolder<T> {

    private Context context;

    private View view;

    public ViewHolderImpl() {
    }


    @Override
    public View createItemView(ViewGroup parent) {
        // Passing false leaves the view unattached, so the RecyclerView can attach it itself while
        // the parent's layout params still apply.
        view = LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(), parent, false);
        context = parent.getContext();
        return view;
    }

    /**
     * Empty by default, so subclasses only override it if they need click handling.
     */
    @Override
    public void onClick() {
    }


    /**
     * Valid only after createItemView; before that, view is null.
     */
    protected <V extends View> V findById(int id) {
        return view.findViewById(id);
    }

    protected Context getContext() {
        return context;
    }

    protected View getItemView() {
        return view;
    }


    protected abstract int getItemLayoutId();
}
