/*
 * Feeds a StickyListHeadersListView with chapter rows grouped under sticky section headers. Rows
 * and headers both read from the same list of ChapterItemModel and reuse recycled views through
 * tag-stored holders. Rows that share a group_id fall under one header, and a tap on any row is
 * reported to the OnTagClickListener with its position.
 */
package com.galdelix.yipinread.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.models.ChapterItemModel;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CatalogueRecyclerAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    //外部调用监听接口
    private OnTagClickListener mOnTagClickListener;

    private LayoutInflater inflater;
    private List<ChapterItemModel> mData;

    /**
     * The caller's list is stored by reference, so later changes to it show up once the list view
     * is refreshed.
     */
    public CatalogueRecyclerAdapter(Activity mActivity, List<ChapterItemModel> list){
        this.inflater = LayoutInflater.from(mActivity);
        this.mData = list;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A new row is inflated only when there is nothing to recycle; otherwise its holder comes
        // back from the view's tag.
        if(convertView == null){
            mHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_vertical_catalogue,parent,false);
            mHolder.tv_chapter  = convertView.findViewById(R.id.tv_chapter);
            convertView.setTag(mHolder);
        }else{
            mHolder = (ViewHolder)convertView.getTag();
        }


        ChapterItemModel chapterModel = mData.get(position);
        // For a null entry the text is left unchanged, so a recycled row keeps whatever chapter it
        // showed last.
        if(chapterModel != null){
            mHolder.tv_chapter.setText(chapterModel.getChapter());
        }


        // 点击条目时回调外部监听，传递当前位置
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnTagClickListener.onTagClick(view, ViewName.TAG,position);
            }
        });

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder mHolder;
        if(convertView == null){
            mHolder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.item_vertical_group,parent,false);
            mHolder.tv_group  = convertView.findViewById(R.id.tv_group);
            convertView.setTag(mHolder);
        }else{
            mHolder = (HeaderViewHolder)convertView.getTag();
        }
        String headText  = mData.get(position).getGroup();
        mHolder.tv_group.setText(headText);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        //这里直接用id代表了分组的索引，尴尬的是传递过来的时候是String类型的
        return Long.parseLong(mData.get(position).getGroup_id());
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    class HeaderViewHolder{
        TextView tv_group;
    }

    class ViewHolder{
        TextView tv_chapter;
    }

    public enum ViewName{
        TAG,
    }

    public interface OnTagClickListener{
        void onTagClick(View view, ViewName viewName, int position);
    }
}
