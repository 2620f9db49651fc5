/*
 * Shows bookmark rows in a SmartRefresh recycler list, filling title, creation time and
 * description from each BookmarkListModel. A check icon mirrors the model's checked and
 * show-checked flags. A tap on that icon is passed to the registered OnTagClickListener together
 * with the row position.
 */
package com.galdelix.yipinread.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdelix.yipinread.MyApplication;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.models.BookmarkListModel;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

public class BookmarksRecyclerAdapter extends SmartRecyclerAdapter<BookmarkListModel> {

    private OnTagClickListener mOnTagClickListener;

    public BookmarksRecyclerAdapter() {
        super(R.layout.item_vertical_bookmarks);
    }

    @Override
    protected void onBindViewHolder(final SmartViewHolder holder, final BookmarkListModel model, final int position) {
        // Views are looked up again on every bind because SmartViewHolder holds no typed fields.
        ImageView iv_checked = holder.findViewById(R.id.iv_checked);
        TextView tv_title= holder.findViewById(R.id.tv_title);
        TextView tv_time= holder.findViewById(R.id.tv_time);
        TextView tv_desc = holder.findViewById(R.id.tv_desc);

        tv_title.setText(model.getTitle());
        tv_time.setText(model.getCreated_at());
        tv_desc.setText(model.getDesc());
        //这里判断设置选中状态
        if (model.isChecked()){
            // Both branches set a drawable, so a recycled row never keeps the previous item's
            // check state.
            iv_checked.setImageDrawable(MyApplication.getApp().getDrawable(R.drawable.icon_checked_on));
        }else {
            iv_checked.setImageDrawable(MyApplication.getApp().getDrawable(R.drawable.icon_checked_off));
        }
        //这里判断显示选中按钮
        if (model.isShowChecked()){
            // GONE rather than INVISIBLE, so the icon takes no space when selection mode is off.
            iv_checked.setVisibility(View.VISIBLE);
        }else {
            iv_checked.setVisibility(View.GONE);
        }

        // The position is captured at bind time. The listener is called without a null check, so
        // setOnTagClickListener must have been called before any icon can be tapped.
        iv_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnTagClickListener.onTagClick(v, ViewName.TAG,position);
            }
        });
    }


    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * A single constant, passed in every callback so the listener can tell which view type fired.
     */
    public enum ViewName{
        TAG,
    }


    public interface OnTagClickListener{
        void onTagClick(View view, ViewName viewName, int position);
    }
}
