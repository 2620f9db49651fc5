/*
 * Keeps its own list of items, which refreshItems replaces as a whole. Rows are made by the
 * IViewHolder that createViewHolder returns. Each RecyclerView holder wraps that IViewHolder, so
 * binding can find it again and pass it the item and position.
 */
package com.galdelix.yipinread.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are built and bound by an IViewHolder. A click on a row calls
 * onItemClick, which forwards to the listener, and then the holder's onClick.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> mList = new ArrayList<>();
    private OnItemClickListener mClickListener;

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IViewHolder<T> holder = createViewHolder(viewType);
        // The IViewHolder is kept inside the BaseViewHolder. The cast in onBindViewHolder depends
        // on every holder being created here.
        return new BaseViewHolder<>(holder.createItemView(parent), holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final IViewHolder<T> ih = ((BaseViewHolder<T>) holder).holder;
        ih.onBind(getItem(position), position);
        // A new click listener is set on every bind and captures the position from that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, position);
                ih.onClick();
            }
        });
    }

    /**
     * With no listener set, the click is ignored here, but the holder's onClick still runs
     * afterwards.
     */
    protected void onItemClick(View view, int pos) {
        if (mClickListener != null) {
            mClickListener.onItemClick(view, pos);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public T getItem(int position) {
        // A position outside 0..getItemCount()-1 throws IndexOutOfBoundsException.
        return mList.get(position);
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not show until refreshItems is called again. notifyDataSetChanged then rebinds every row.
     */
    public void refreshItems(List<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
