/*
 * Feeds TagModel items to a xui flow-layout tag adapter. Each tag inflates item_lable, the
 * tv_tag_item TextView itself serves as the view holder, and convert writes the tag's label into
 * it.
 */
package com.galdelix.yipinread.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.models.TagModel;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

/**
 *
 * 书籍标签adapter
 *
 */
public class LableAdapter extends BaseTagAdapter<TagModel, TextView> {

    private final Context mContext;

    public LableAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_lable;
    }

    @Override
    protected TextView newViewHolder(View view) {
        // The TextView returned here is the holder object that convert later receives.
        return view.findViewById(R.id.tv_tag_item);
    }

    @Override
    protected void convert(TextView holder, TagModel data, int position) {
        holder.setText(data.getLable());
    }
}
