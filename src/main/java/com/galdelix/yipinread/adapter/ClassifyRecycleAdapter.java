/*
 * Shows category tiles in a grid, each with a title and a cover image. The card's click is
 * forwarded to the registered OnTagClickListener with the tile position.
 */
package com.galdelix.yipinread.adapter;

import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdelix.yipinread.MyApplication;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.models.ClassifyModel;
import com.galdelix.yipinread.utils.G;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

public class ClassifyRecycleAdapter extends SmartRecyclerAdapter<ClassifyModel> {

    //外部调用监听接口
    private OnTagClickListener mOnTagClickListener;

    public ClassifyRecycleAdapter() {
        super(R.layout.item_grid_classify);
    }

    @Override
    protected void onBindViewHolder(final SmartViewHolder holder, final ClassifyModel model, final int position) {
        //绑定数据
        TextView tv_title = holder.findViewById(R.id.tv_title);
        ImageView iv_cover= holder.findViewById(R.id.iv_cover);
        CardView cdview= holder.findViewById(R.id.cdview);

        tv_title.setText(model.getTitle());
        // An empty or null cover falls back to the loading drawable instead of a URL load.
        if(!TextUtils.isEmpty(model.getCover())) {
            G.setImgUrl(MyApplication.getApp(), model.getCover(), iv_cover);
        }else{
            G.img(MyApplication.getApp(), R.drawable.ic_book_loading, iv_cover);
        }

        //在Adapter里重写OnClick方法
        cdview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnTagClickListener.onTagClick(v, ViewName.TAG,position);
            }
        });
    }



    public void setOnTagClickListener(ClassifyRecycleAdapter.OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * A single constant, identifying the card tap in callbacks.
     */
    public enum ViewName{
        TAG,
    }

    //外部调用监听接口
    public interface OnTagClickListener{
        void onTagClick(View view, ClassifyRecycleAdapter.ViewName viewName, int position);
    }
}
