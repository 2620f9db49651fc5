/*
 * Binds grid tiles of NovelsItemModel to a title and cover. The title colour follows the theme's
 * primary colour, and the cover falls back to a loading image when the model has none.
 */
package com.galdelix.yipinread.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.afollestad.appthemeengine.Config;
import com.galdelix.yipinread.MyApplication;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.models.NovelsItemModel;
import com.galdelix.yipinread.utils.G;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class CrossrangeRecyclerAdapter extends SmartRecyclerAdapter<NovelsItemModel> {

    public CrossrangeRecyclerAdapter() {
        super(R.layout.item_grid_product);
    }

    @Override
    protected void onBindViewHolder(final SmartViewHolder holder, final NovelsItemModel model, final int position) {
        TextView title = holder.findViewById(R.id.tv_title);
        RadiusImageView iv_imgurl= holder.findViewById(R.id.iv_imgurl);

        title.setText(model.getTitle());
        // A primary colour of 0 means the theme has none set, so the main_color resource is used.
        title.setTextColor(Config.getPrimaryColor()==0 ? MyApplication.getApp().getResources().getColor(R.color.main_color) : Config.getPrimaryColor());

        // Only a non-empty cover string is loaded; otherwise the placeholder drawable fills the
        // image view.
        if(!TextUtils.isEmpty(model.getCover())){
            G.setImgUrl(MyApplication.getApp(), model.getCover(), iv_imgurl);
        }else{
            G.img(MyApplication.getApp(), R.drawable.ic_book_loading, iv_imgurl);
        }
    }
}
