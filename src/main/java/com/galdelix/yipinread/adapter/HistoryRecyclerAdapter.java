/*
 * Binds reading-history rows from NovelListModel: title, cover, description and author. The title
 * is tinted with the theme's primary colour, and the cover has a placeholder fallback. No click
 * handling is set up here.
 */
package com.galdelix.yipinread.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.afollestad.appthemeengine.Config;
import com.galdelix.yipinread.MyApplication;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.models.NovelListModel;
import com.galdelix.yipinread.utils.G;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class HistoryRecyclerAdapter extends SmartRecyclerAdapter<NovelListModel> {

    public HistoryRecyclerAdapter() {
        super(R.layout.item_vertical_history);
    }

    @Override
    protected void onBindViewHolder(final SmartViewHolder holder, final NovelListModel model, final int position) {
        TextView title = holder.findViewById(R.id.tv_title);
        RadiusImageView iv_imgurl= holder.findViewById(R.id.iv_imgurl);
        TextView tv_desc = holder.findViewById(R.id.tv_desc);
        TextView tvauth = holder.findViewById(R.id.tv_auther);

//        绑定数据
        title.setText(model.getTitle());
        // Config.getPrimaryColor returning 0 is read as "unset", so the main_color resource is
        // used in that case.
        title.setTextColor(Config.getPrimaryColor()==0 ? MyApplication.getApp().getResources().getColor(R.color.main_color) : Config.getPrimaryColor());
        // An empty or null cover string shows the loading drawable rather than being passed to the
        // URL loader.
        if(!TextUtils.isEmpty(model.getCover())){
            G.setImgUrl(MyApplication.getApp(), model.getCover(), iv_imgurl);
        }else{
            G.img(MyApplication.getApp(), R.drawable.ic_book_loading, iv_imgurl);
        }
        tv_desc.setText(model.getDescription());
        tvauth.setText(model.getAuthor());
    }
}
