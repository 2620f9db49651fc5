// Stand-in for XUI's MultiLineEditText: a box holding a multi-line EditText of at most 240 characters.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

public class MultiLineEditText extends FrameLayout {
    private final EditText mEditText;

    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        // The 240 limit is fixed and no count is shown, while XUI reads the limit from attributes
        // and shows a count.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(240)});
        addView(mEditText, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public String getContentText() {
        return mEditText.getText().toString();
    }

    public void setContentText(String content) {
        mEditText.setText(content);
    }
}
