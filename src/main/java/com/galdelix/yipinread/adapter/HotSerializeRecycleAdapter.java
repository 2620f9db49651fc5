/*
 * Binds each NovelsItemModel into an item_new_hor row showing the title, the author, a title
 * colour taken from the theme engine and a cover loaded through GlideUtils. SmartRecyclerAdapter
 * inflates the layout and calls onBindViewHolder for each position. Every view is rewritten on
 * each bind, and the adapter keeps no state between rows.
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
 * 热门连载书籍Adapter
 */
public class HotSerializeRecycleAdapter extends SmartRecyclerAdapter<NovelsItemModel> {

    public HotSerializeRecycleAdapter() {
        super(R.layout.item_new_hor);
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, NovelsItemModel model, int position) {
        TextView tvTitle = holder.findViewById(R.id.tv_title);
        TextView tvAuthor = holder.findViewById(R.id.tv_auther);
        RadiusImageView ivCover = holder.findViewById(R.id.iv_imgurl);
        tvTitle.setText(model.getTitle());
        tvAuthor.setText(model.getAuthor());
        // A primary colour of 0 from Config falls back to the app's main_color resource; any other
        // value is used as is.
        tvTitle.setTextColor(Config.getPrimaryColor()==0?MyApplication.getApp().getResources().getColor(R.color.main_color): Config.getPrimaryColor());
        // TextUtils.isEmpty is true for both null and "", and either case shows the
        // ic_book_loading drawable, so a recycled row never keeps another book's cover.
        if(!TextUtils.isEmpty(model.getCover())){
            GlideUtils.setImgUrl(MyApplication.getApp(),model.getCover(),ivCover);
        }else{
            GlideUtils.img(MyApplication.getApp(),R.drawable.ic_book_loading,ivCover);
        }

    }

}
