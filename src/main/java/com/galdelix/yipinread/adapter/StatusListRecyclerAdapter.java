/*
 * Binds CartonnListModel items into the same item_vertical_product layout the book list uses, a
 * different model from the book adapters. It fills the title, cover, update time, description and
 * author, the author coming from getAuther. Every bind rewrites these views.
 */
package com.galdelix.yipinread.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.afollestad.appthemeengine.Config;
import com.bumptech.glide.Glide;
import com.galdelix.yipinread.MyApplication;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.models.CartonnListModel;
import com.galdelix.yipinread.utils.GlideUtils;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 *
 * 漫画列表Adapter
 *
 */
public class StatusListRecyclerAdapter extends SmartRecyclerAdapter<CartonnListModel> {
    public StatusListRecyclerAdapter() {
        super(R.layout.item_vertical_product);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, CartonnListModel model, int position) {
        TextView tvTitle = holder.findViewById(R.id.tv_title);
        RadiusImageView ivCover = holder.findViewById(R.id.iv_imgurl);
        TextView tvTime = holder.findViewById(R.id.tv_time);
        TextView tvDesc = holder.findViewById(R.id.tv_desc);
        TextView tvAuthor = holder.findViewById(R.id.tv_auther);
        tvTitle.setText(model.getTitle());
        // Theme primary colour, or main_color when Config reports 0.
        tvTitle.setTextColor(Config.getPrimaryColor()==0?MyApplication.getApp().getResources().getColor(R.color.main_color): Config.getPrimaryColor());
        // Only a non-empty image URL is loaded; otherwise a recycled cover is cleared, as this
        // adapter sets no placeholder drawable.
        if(!TextUtils.isEmpty(model.getImage())){
            GlideUtils.setImgUrl(MyApplication.getApp(),model.getImage(),ivCover);
        }else{
            // Clearing through Glide also cancels any load still pending for this view, so a late
            // image from an earlier row cannot land on it.
            Glide.with(MyApplication.getApp()).clear(ivCover);
        }
        tvTime.setText(model.getUpdate_time());
        // The description gets the same label prefix as the book list's latest-chapter line; a
        // null description shows as "null" after the label.
        tvDesc.setText("最新："+model.getDesc());
        tvAuthor.setText(model.getAuther());
    }
}
