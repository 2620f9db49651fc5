/*
 * Wraps an item view with its IViewHolder and calls that holder's initView once, as soon as the
 * wrapper is built.
 */
package com.galdelix.yipinread.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public IViewHolder<T> holder;

    public BaseViewHolder(View itemView, IViewHolder<T> holder) {
        super(itemView);
        this.holder = holder;
        // For ViewHolderImpl subclasses, createItemView must already have run, because findById
        // reads the view that call stores.
        this.holder.initView();
    }
}
