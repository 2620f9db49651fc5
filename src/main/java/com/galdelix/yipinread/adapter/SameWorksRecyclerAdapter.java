/*
 * Binds NovelsItemModel items into item_same_hor cells that show only a title and a cover, with
 * the cover held in iv_nover rather than iv_imgurl. Each bind rewrites both views, so recycled
 * cells keep nothing from earlier books.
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
 * 同作者其它作品Adapter
 *
 */
public class SameWorksRecyclerAdapter extends SmartRecyclerAdapter<NovelsItemModel> {

    public SameWorksRecyclerAdapter() {
        super(R.layout.item_same_hor);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, NovelsItemModel model, int position) {
        TextView tvTitle = holder.findViewById(R.id.tv_title);
        RadiusImageView ivCover =holder.findViewById(R.id.iv_nover);
        tvTitle.setText(model.getTitle());
        // The title colour comes from the theme engine, with main_color used when it reports 0.
        tvTitle.setTextColor(Config.getPrimaryColor()==0?MyApplication.getApp().getResources().getColor(R.color.main_color): Config.getPrimaryColor());
        // A null or empty cover shows ic_book_loading instead.
        if(!TextUtils.isEmpty(model.getCover())){
            GlideUtils.setImgUrl(MyApplication.getApp(),model.getCover(),ivCover);
        }else{
            GlideUtils.img(MyApplication.getApp(),R.drawable.ic_book_loading,ivCover);
        }

    }
}
