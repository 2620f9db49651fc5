/*
 * Binds each NovelsItemModel into an item_vertical_more row showing the title, author, cover and
 * the latest chapter's title. Every field is rewritten on each bind, so rows recycled by the
 * RecyclerView never show values from an earlier book. The adapter keeps no state of its own.
 */
package com.galdelix.yipinread.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.afollestad.appthemeengine.Config;
import com.galdelix.yipinread.MyApplication;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.models.NovelsItemModel;
import com.galdelix.yipinread.utils.GlideUtils;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 *
 * 更多作品Adapter
 *
 */
public class MoreWorksRecyclerAdapter extends SmartRecyclerAdapter<NovelsItemModel> {
    public MoreWorksRecyclerAdapter() {
        super(R.layout.item_vertical_more);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, NovelsItemModel model, int position) {
        TextView tvTitle = holder.findViewById(R.id.tv_title);
        RadiusImageView ivCover = holder.findViewById(R.id.iv_imgurl);
        TextView tvNew = holder.findViewById(R.id.tv_new);
        TextView tvAuthor = holder.findViewById(R.id.tv_auther);
        tvTitle.setText(model.getTitle());
        // Uses the theme's primary colour, or main_color when Config reports 0.
        tvTitle.setTextColor(Config.getPrimaryColor()==0?MyApplication.getApp().getResources().getColor(R.color.main_color): Config.getPrimaryColor());
        // An empty or null cover URL gets the ic_book_loading drawable rather than leaving the
        // previous image in place.
        if(!TextUtils.isEmpty(model.getCover())){
            GlideUtils.setImgUrl(MyApplication.getApp(),model.getCover(),ivCover);
        }else{
            GlideUtils.img(MyApplication.getApp(),R.drawable.ic_book_loading,ivCover);
        }
        // Shows the latest chapter title exactly as the model returns it, with no label added.
        tvNew.setText(model.getLast_chapter_title());
        tvAuthor.setText(model.getAuthor());
    }

}
