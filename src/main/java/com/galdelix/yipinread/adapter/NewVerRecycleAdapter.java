/*
 * Binds NovelsItemModel items into item_new_ver rows with a cover, title, author, description and
 * a category badge. The theme's primary colour, or main_color when Config reports 0, tints the
 * title, the badge text and the badge's outline. Each bind rewrites every view, so a recycled row
 * shows only the current book.
 */
package com.galdelix.yipinread.adapter;

import android.graphics.drawable.GradientDrawable;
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
 * 纵向书籍列表Adapter
 *
 */
public class NewVerRecycleAdapter extends SmartRecyclerAdapter<NovelsItemModel> {

    public NewVerRecycleAdapter() {
        super(R.layout.item_new_ver);
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, NovelsItemModel model, int position) {
        RadiusImageView ivCover = holder.findViewById(R.id.iv_imgurl);
        TextView tvTitle = holder.findViewById(R.id.tv_title);
        TextView tvDesc = holder.findViewById(R.id.tv_desc);
        TextView tvAuthor = holder.findViewById(R.id.tv_auther);
        TextView tvSubscribe = holder.findViewById(R.id.tv_subscribe);
        tvTitle.setTextColor(Config.getPrimaryColor()==0?MyApplication.getApp().getResources().getColor(R.color.main_color): Config.getPrimaryColor());
        tvSubscribe.setTextColor(Config.getPrimaryColor()==0?MyApplication.getApp().getResources().getColor(R.color.main_color): Config.getPrimaryColor());
        // The btn_linght resource is cast to GradientDrawable, so it has to be a shape drawable;
        // any other drawable type throws ClassCastException here.
        GradientDrawable myDrawable = (GradientDrawable) MyApplication.getApp().getResources().getDrawable(R.drawable.btn_linght);
        // Gives the badge a 1-pixel stroke in the themed colour.
        myDrawable.setStroke(1, Config.getPrimaryColor()==0?MyApplication.getApp().getResources().getColor(R.color.main_color): Config.getPrimaryColor());
        tvSubscribe.setBackground(myDrawable);
        // Padding is set after setBackground because setting a background can replace the view's
        // padding with the drawable's own; the values are pixels, 10 at the sides and 3 at the top
        // and bottom.
        tvSubscribe.setPadding(10,3,10,3);
        if(!TextUtils.isEmpty(model.getCover())){
            GlideUtils.setImgUrl(MyApplication.getApp(),model.getCover(),ivCover);
        }else{
            GlideUtils.img(MyApplication.getApp(),R.drawable.ic_book_loading,ivCover);
        }
        tvTitle.setText(model.getTitle());
        tvAuthor.setText(model.getAuthor());
        tvDesc.setText(model.getDescription());
        tvSubscribe.setText(model.getCategory_name());
    }
}
