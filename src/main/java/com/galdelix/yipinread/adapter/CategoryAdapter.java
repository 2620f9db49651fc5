/*
 * Shows a book's chapter list with sticky group headers, marking each chapter as cached or not and
 * highlighting one selected chapter. The adapter owns its list: refreshItems replaces the contents
 * and setChapter moves the highlight, and each of them triggers a redraw. getView checks the local
 * cache through BookManager for every row it binds. Headers group rows by a numeric group_id, as
 * in the catalogue adapter.
 */
package com.galdelix.yipinread.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.models.ChapterItemModel;
import com.galdelix.yipinread.utils.local.BookManager;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CategoryAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final LayoutInflater inflater;
    /**
     * An internal list that is never null; callers fill it through refreshItems rather than
     * sharing their own list.
     */
    private List<ChapterItemModel> mData = new ArrayList<ChapterItemModel>();

    /**
     * Zero by default, so the first row is highlighted until setChapter is called.
     */
    private int currentSelected = 0;

    private final Activity context;

    public CategoryAdapter(Activity mActivity){
        this.context                = mActivity;
        this.inflater               = LayoutInflater.from(mActivity);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if(convertView == null){
            mHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_category,parent,false);

            mHolder.tv_chapter  = convertView.findViewById(R.id.tv_chapter);

            convertView.setTag(mHolder);
        }else{
            mHolder = (ViewHolder)convertView.getTag();
        }

        ChapterItemModel chapterModel = mData.get(position);
        Drawable mDrawable;

        // 判断该章节有无缓存
        boolean isCache = chapterModel != null && chapterModel.getBookId() !=null                                   &&
                        BookManager.isChapterCached(chapterModel.getBookId(),chapterModel.getChapter());
        if(isCache) {
            mDrawable = ContextCompat.getDrawable(context, R.drawable.selector_category_load);
        }else {
            mDrawable = ContextCompat.getDrawable(context, R.drawable.selector_category_unload);
        }

        if(chapterModel != null){
            // The selected state and colour are reset before the highlight check, because a
            // recycled row may still carry the red selected look of another position.
            mHolder.tv_chapter.setSelected(false);
            mHolder.tv_chapter.setTextColor(ContextCompat.getColor(context, R.color.main_color_black));
            mHolder.tv_chapter.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
            mHolder.tv_chapter.setText(chapterModel.getChapter());
        }

        // This runs even for a null model; for example, after setChapter(3) only the fourth row
        // turns light red and selected.
        if(position == currentSelected){
            mHolder.tv_chapter.setTextColor(ContextCompat.getColor(context, R.color.light_red));
            mHolder.tv_chapter.setSelected(true);
        }

        return convertView;
    }

    //刷新列表 清空原list再刷新
    public void refreshItems(List<ChapterItemModel> list){
        // The incoming items are copied into the adapter's own list, so later changes to the
        // caller's list have no effect until refreshItems is called again.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

//  设置标签选中
    public void setChapter(int current){
        // Only the index is stored; it is not checked against the list size, and an index outside
        // the list simply highlights nothing.
        currentSelected = current;
        notifyDataSetChanged();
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

    /********************* ViewHolder ********************/
    class HeaderViewHolder{
        TextView tv_group;
    }
    class ViewHolder{
        TextView tv_chapter;
    }

}
