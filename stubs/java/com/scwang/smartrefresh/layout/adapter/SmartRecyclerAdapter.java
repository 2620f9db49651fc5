// Stand-in for SmartRefreshLayout's SmartRecyclerAdapter (xuexiang fork): a RecyclerView adapter over its own list.
package com.scwang.smartrefresh.layout.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SmartRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {
    private final int mLayoutId;
    private final List<T> mList = new ArrayList<>();
    SmartViewHolder.OnItemClickListener mClickListener;
    SmartViewHolder.OnItemLongClickListener mLongClickListener;

    public SmartRecyclerAdapter(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
    }

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false), this);
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, int position) {
        onBindViewHolder(holder, mList.get(position), position);
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /** Replaces the items with a copy of {@code collection}. */
    public SmartRecyclerAdapter<T> refresh(Collection<T> collection) {
        if (collection != null) {
            mList.clear();
            mList.addAll(collection);
            notifyDataSetChanged();
        }
        return this;
    }

    /** Empties the list without notifying; a refresh follows. */
    public void clear() {
        mList.clear();
    }

    public SmartRecyclerAdapter<T> setOnItemClickListener(SmartViewHolder.OnItemClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public SmartRecyclerAdapter<T> setOnItemLongClickListener(SmartViewHolder.OnItemLongClickListener listener) {
        mLongClickListener = listener;
        return this;
    }
}
