/*
 * Binds NovelListModel items, rather than the NovelsItemModel most list adapters here use, into
 * item_other_see cells with a title, author and cover. Unlike the themed adapters, it takes the
 * title colour from the fixed catalogue_change_item resource, so theme changes do not affect it.
 */
package com.galdelix.yipinread.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.galdelix.yipinread.MyApplication;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.models.NovelListModel;
import com.galdelix.yipinread.utils.GlideUtils;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 *
 * 其他人在看的书籍Adapter
 *
 */
public class OtherSeeRecycleAdapter extends SmartRecyclerAdapter<NovelListModel> {

    public OtherSeeRecycleAdapter() {
        super(R.layout.item_other_see);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, NovelListModel model, int position) {
        TextView tvTitle = holder.findViewById(R.id.tv_title);
        TextView tvAuthor = holder.findViewById(R.id.tv_auther);
        RadiusImageView ivCover = holder.findViewById(R.id.iv_imgurl);
        tvTitle.setText(model.getTitle());
        tvAuthor.setText(model.getAuthor());
        tvTitle.setTextColor(MyApplication.getApp().getResources().getColor(R.color.catalogue_change_item));
        // A null or empty cover falls back to ic_book_loading, so a recycled cell never keeps
        // another book's image.
        if(!TextUtils.isEmpty(model.getCover())){
            GlideUtils.setImgUrl(MyApplication.getApp(),model.getCover(),ivCover);
        }else{
            GlideUtils.img(MyApplication.getApp(),R.drawable.ic_book_loading,ivCover);
        }

    }
}
