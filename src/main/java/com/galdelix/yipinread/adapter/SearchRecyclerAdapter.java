/*
 * Binds search results, as NovelsItemModel items, into item_search rows and reports taps on a
 * row's add icon through a callback. setFavouriteList has to be called before any row binds,
 * because each bind checks that list to show either the add icon or the added label.
 * setOnTagClickListener has to be set before the user taps add. On a tap the adapter only passes
 * the view, the TAG flag and the row position to the listener, and it changes nothing itself.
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

import java.util.List;

/**
 *
 * 搜索页的Adapter
 *
 */
public class SearchRecyclerAdapter extends SmartRecyclerAdapter<NovelsItemModel> {
    /**
     * Books already favourited. The list is held by reference from setFavouriteList, so changes
     * the caller makes to it show up on the next bind.
     */
    private List<NovelsItemModel> booksItemModels;
    private OnTagClickListener mOnTagClickListener;

    public SearchRecyclerAdapter() {
        super(R.layout.item_search);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, NovelsItemModel model, int position) {
        TextView tvTitle = holder.findViewById(R.id.tv_title);
        RadiusImageView ivCover = holder.findViewById(R.id.iv_imgurl);
        TextView tvDesc = holder.findViewById(R.id.tv_desc);
        TextView tvClassify = holder.findViewById(R.id.tv_classify);
        TextView tvAuthor = holder.findViewById(R.id.tv_auther);
        ImageView ivAdd = holder.findViewById(R.id.iv_add);
        TextView tvAdded = holder.findViewById(R.id.tv_added);
        tvClassify.setText(model.getCategory_name());
        tvTitle.setText(model.getTitle());
        // Computed once and reused for the title and for the add icon's tint; a value of 0 from
        // Config falls back to main_color.
        int primaryColor = Config.getPrimaryColor() == 0 ? MyApplication.getApp().getResources().getColor(R.color.main_color) : Config.getPrimaryColor();
        tvTitle.setTextColor(primaryColor);
        if (!TextUtils.isEmpty(model.getCover())) {
            GlideUtils.setImgUrl(MyApplication.getApp(), model.getCover(), ivCover);
        } else {
            GlideUtils.img(MyApplication.getApp(), R.drawable.ic_book_loading, ivCover);
        }
        tvDesc.setText(model.getDescription());
        tvAuthor.setText(model.getAuthor());
        ivAdd.setColorFilter(primaryColor);
        // contains relies on NovelsItemModel.equals, so whether a result counts as added depends
        // on how that class defines equality.
        if (booksItemModels.contains(model)) {
            ivAdd.setVisibility(View.GONE);
            tvAdded.setVisibility(View.VISIBLE);
        } else {
            ivAdd.setVisibility(View.VISIBLE);
            tvAdded.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, replacing the one from the row's previous
        // item, and it captures this bind's position.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnTagClickListener.onTagClick(v, SearchRecyclerAdapter.ViewName.TAG, position);
            }
        });
    }
    public void setFavouriteList(List<NovelsItemModel> list) {
        booksItemModels = list;
    }

    public enum ViewName {
        TAG
    }

    public interface OnTagClickListener {
        void onTagClick(View view, SearchRecyclerAdapter.ViewName flag, int position);
    }
    public void setOnTagClickListener(OnTagClickListener onTagClickListener){
        this.mOnTagClickListener = onTagClickListener;
    }
}
