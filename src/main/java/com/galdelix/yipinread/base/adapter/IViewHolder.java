/*
 * Contract for per-item logic in a RecyclerView: build the item view, look up its children once,
 * then bind data for each position.
 */
package com.galdelix.yipinread.base.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * description: 自定义ViewHolder的处理(创建Item的View和绑定数据)
 */
public interface IViewHolder<T> {

    /**
     * item处理，返回Item条目的 View
     */
    View createItemView(ViewGroup parent);

    /**
     * Called once from BaseViewHolder's constructor, after the item view exists.
     */
    void initView();

    void onBind(T data, int pos);

    /**
     * 事件处理
     */
    void onClick();

}
