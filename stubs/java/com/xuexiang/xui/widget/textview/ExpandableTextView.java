// Stand-in for XUI's ExpandableTextView: shows its child TextView (@id/expandable_text) cut to 8 lines, with its
// child ImageButton (@id/expand_collapse) shown only for longer text, toggling between collapsed and expanded.
package com.xuexiang.xui.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelix.yipinread.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 8;
    private TextView mTv;
    private ImageButton mButton;
    private boolean mCollapsed = true, mRelayout;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTv = findViewById(R.id.expandable_text);
        mButton = findViewById(R.id.expand_collapse);
        mButton.setImageResource(R.drawable.xui_ic_expand_more_black_12dp);
        mButton.setOnClickListener(this);
    }

    public void setText(CharSequence text) {
        mRelayout = true;
        mTv.setText(text);
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        // The change happens at once and the 8-line limit is fixed. XUI's ExpandableTextView
        // animates the height change and reads the collapsed line count, animation time and icons
        // from attributes.
        mCollapsed = !mCollapsed;
        mButton.setImageResource(mCollapsed ? R.drawable.xui_ic_expand_more_black_12dp : R.drawable.xui_ic_expand_less_black_12dp);
        mTv.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        mButton.setVisibility(GONE);
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTv.getLineCount() <= MAX_COLLAPSED_LINES) return;
        if (mCollapsed) mTv.setMaxLines(MAX_COLLAPSED_LINES);
        mButton.setVisibility(VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
