/*
 * Lists reading-page background drawables and marks one of them with a check icon. currentChecked
 * holds the selected position: setPageStyleChecked seeds it from a PageStyle ordinal, and a click
 * moves it and rebinds all rows. On each bind the holder hides the check, and the adapter then
 * shows it only on the row at currentChecked.
 */
package com.galdelix.yipinread.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.base.adapter.BaseListAdapter;
import com.galdelix.yipinread.base.adapter.BaseViewHolder;
import com.galdelix.yipinread.base.adapter.IViewHolder;
import com.galdelix.yipinread.base.adapter.ViewHolderImpl;
import com.galdelix.yipinread.views.page.PageStyle;

/**
 *
 * 阅读页背景样式Adapter
 *
 */
public class PageStyleAdapter extends BaseListAdapter<Drawable> {

    /**
     * Position of the checked row. It is compared with PageStyle ordinals, so the check lands on
     * the matching style only if the drawables are listed in PageStyle's declaration order.
     */
    private int currentChecked;

    @Override
    protected IViewHolder<Drawable> createViewHolder(int viewType) {
        return new PageStyleHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PageStyleHolder vh = (PageStyleHolder) ((BaseViewHolder) holder).holder;
        if (currentChecked == position) {
            vh.setChecked();
        }
    }

    public void setPageStyleChecked(PageStyle pageStyle) {
        currentChecked = pageStyle.ordinal();
    }

    @Override
    protected void onItemClick(View view, int pos) {
        super.onItemClick(view, pos);
        currentChecked = pos;
        // Rebinds every row so that the old selection loses its check and the new one gains it.
        notifyDataSetChanged();
    }

    class PageStyleHolder extends ViewHolderImpl<Drawable> {

        private View mReadBg;
        private ImageView mIvChecked;

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_read_bg;
        }

        @Override
        public void initView() {
            mReadBg = findById(R.id.read_bg_view);
            mIvChecked = findById(R.id.read_bg_iv_checked);
        }

        @Override
        public void onBind(Drawable drawable, int pos) {
            mReadBg.setBackground(drawable);
            // The check is hidden on every bind so a recycled row does not keep a check from
            // another position.
            mIvChecked.setVisibility(View.GONE);
        }

        public void setChecked() {
            mIvChecked.setVisibility(View.VISIBLE);
        }
    }
}
