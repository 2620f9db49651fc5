/*
 * Binds NovelsItemModel items into item_vertical_product rows showing the title, cover, author,
 * the latest chapter's time and title, and an update badge. Each bind sets every view, including
 * the badge's visibility, so a recycled row shows only the current book.
 */
package com.galdelix.yipinread.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
 * 书籍列表Adapter
 *
 */
public class SimpleRecyclerAdapter extends SmartRecyclerAdapter<NovelsItemModel> {
    public SimpleRecyclerAdapter() {
        super(R.layout.item_vertical_product);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, NovelsItemModel model, int position) {
        TextView tvTitle = holder.findViewById(R.id.tv_title);
        RadiusImageView ivCover = holder.findViewById(R.id.iv_imgurl);
        TextView tvTime = holder.findViewById(R.id.tv_time);
        TextView tvDesc = holder.findViewById(R.id.tv_desc);
        TextView tvAuthor = holder.findViewById(R.id.tv_auther);
        ImageView ivLable = holder.findViewById(R.id.iv_lable);
        tvTitle.setText(model.getTitle());
        // Themed title colour, with main_color used when Config returns 0.
        tvTitle.setTextColor(Config.getPrimaryColor()==0?MyApplication.getApp().getResources().getColor(R.color.main_color): Config.getPrimaryColor());
        // A null or empty cover URL shows the ic_book_loading drawable.
        if(!TextUtils.isEmpty(model.getCover())){
            GlideUtils.setImgUrl(MyApplication.getApp(),model.getCover(),ivCover);
        }else{
            GlideUtils.img(MyApplication.getApp(),R.drawable.ic_book_loading,ivCover);
        }
        // Both branches set the visibility, so a badge shown for one book is hidden again when the
        // row is reused for a book whose isUpdata is false.
        if(model.isUpdata()){
            ivLable.setVisibility(View.VISIBLE);
        }else {
            ivLable.setVisibility(View.GONE);
        }
        tvTime.setText(model.getLast_chapter_created_at());
        // The chapter title is prefixed with a label; through string concatenation a null title
        // shows as the label followed by "null".
        tvDesc.setText("最新："+model.getLast_chapter_title());
        tvAuthor.setText(model.getAuthor());
    }
}
