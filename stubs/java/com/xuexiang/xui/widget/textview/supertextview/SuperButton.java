// Stand-in for XUI's SuperButton: a plain Button (no shape attributes).
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class SuperButton extends AppCompatButton {

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
