/*
 * Shows each hot-search keyword string as one text row, with no click handling set up here.
 */
package com.galdelix.yipinread.adapter;

import android.widget.TextView;

import com.galdelix.yipinread.R;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

public class HotSearchRecycleAdapter extends SmartRecyclerAdapter<String> {

    public HotSearchRecycleAdapter() {
        super(R.layout.item_hot_search);
    }

    @Override
    protected void onBindViewHolder(final SmartViewHolder holder, final String name, final int position) {
        //绑定搜索词
        TextView tv_search = holder.findViewById(R.id.tv_search);
        // The item is the raw keyword string itself, so a null entry shows as empty text.
        tv_search.setText(name);
    }
}
