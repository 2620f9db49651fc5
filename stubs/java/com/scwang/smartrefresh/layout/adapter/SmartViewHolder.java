// Stand-in for SmartRefreshLayout's SmartViewHolder (xuexiang fork): a holder that reports item clicks.
package com.scwang.smartrefresh.layout.adapter;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    private final SmartRecyclerAdapter<?> mAdapter;

    SmartViewHolder(View itemView, SmartRecyclerAdapter<?> adapter) {
        super(itemView);
        mAdapter = adapter;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findViewById(@IdRes int id) {
        return (T) itemView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (mAdapter.mClickListener != null && position != RecyclerView.NO_POSITION) mAdapter.mClickListener.onItemClick(itemView, position);
    }

    @Override
    public boolean onLongClick(View v) {
        int position = getAdapterPosition();
        if (mAdapter.mLongClickListener == null || position == RecyclerView.NO_POSITION) return false;
        mAdapter.mLongClickListener.onItemLongClick(itemView, position);
        return true;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, int position);
    }
}
