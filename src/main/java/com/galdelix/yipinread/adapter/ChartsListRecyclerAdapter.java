/*
 * Binds ranking-list rows from NovelListModel in one of two layouts, chosen by display_type. Type
 * 1 fills category, author, score and cover from the model. Type 2 shows the ad label and uses
 * fixed category, author and score text, with a separate small-cover path. The title colour
 * follows the theme's primary colour.
 */
package com.galdelix.yipinread.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.appthemeengine.Config;
import com.galdelix.yipinread.MyApplication;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.models.NovelListModel;
import com.galdelix.yipinread.utils.G;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class ChartsListRecyclerAdapter extends SmartRecyclerAdapter<NovelListModel> {

    public ChartsListRecyclerAdapter() {
        super(R.layout.item_vertical_charts);
    }

    @Override
    protected void onBindViewHolder(final SmartViewHolder holder, final NovelListModel model, final int position) {
        TextView title = holder.findViewById(R.id.tv_title);
        RadiusImageView iv_imgurl= holder.findViewById(R.id.iv_imgurl);
        TextView tv_desc = holder.findViewById(R.id.tv_desc);
        TextView tvcaty = holder.findViewById(R.id.tv_classify);
        TextView tvauth = holder.findViewById(R.id.tv_auther);
        TextView tv_score = holder.findViewById(R.id.tv_score);
        TextView tv_ad = holder.findViewById(R.id.tv_ad);

        // A primary colour of 0 is treated as "not set", and the app's main_color resource is used
        // instead.
        title.setTextColor(Config.getPrimaryColor()==0 ? MyApplication.getApp().getResources().getColor(R.color.main_color) : Config.getPrimaryColor());

        // Only types 1 and 2 are handled. Any other value binds nothing, so a recycled row keeps
        // the previous item's text and cover.
        if(model.getDisplay_type()==1){

            // The ad label is hidden explicitly, because a recycled row may come from a type 2
            // item where it was shown.
            tv_ad.setVisibility(View.GONE);

            tvcaty.setText(model.getCategory_name());
            title.setText(model.getTitle());
            // An empty or null cover never reaches setImgUrl; the loading placeholder is set
            // instead, so the row does not keep an old cover.
            if(!TextUtils.isEmpty(model.getCover())){
                G.setImgUrl(MyApplication.getApp(), model.getCover(), iv_imgurl);
            }else{
                G.img(MyApplication.getApp(), R.drawable.ic_book_loading, iv_imgurl);
            }
            tv_desc.setText(model.getDescription());
            tvauth.setText(model.getAuthor());
            // The score is joined with the 分 suffix; for example, a score of 8 is shown as "8分".
            tv_score.setText(model.getScore()+"分");

        }else if(model.getDisplay_type()==2){

            tv_ad.setVisibility(View.VISIBLE);

            tvcaty.setText("玄幻奇幻");

            title.setText(model.getTitle());
            // Type 2 reads cover_small_path and desc instead of cover and description, with the
            // same placeholder fallback.
            if(!TextUtils.isEmpty(model.getCover_small_path())){
                G.setImgUrl(MyApplication.getApp(), model.getCover_small_path(), iv_imgurl);
            }else{
                G.img(MyApplication.getApp(), R.drawable.ic_book_loading, iv_imgurl);
            }
            tv_desc.setText(model.getDesc());
            tvauth.setText("示例出品");
            tv_score.setText("9.7分");
        }

    }
}
