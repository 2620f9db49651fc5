/*
 * Centred prompt that can't be cancelled, with a title, body text, optional checkbox and two
 * buttons, each forwarding to the OnClickListener. Title, content and checkbox visibility are
 * copied into views only in onCreate, which runs on first show. The setters must therefore be
 * called before the first show; later calls don't change the views.
 */
package com.galdelix.yipinread.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galdelix.yipinread.R;

public class CheckUpdataDialog extends Dialog {


    private Button btn_cancel, btn_commit;
    private TextView tv_title, tv_contant;
    private CheckBox cb_hint;


    private String title;//提示标题
    private String contant;//提示内容

    /**
     * Defaults to false, so the checkbox stays hidden unless setVisibility(true) is called.
     */
    private boolean isShow;//是否显示提示框

    public OnClickListener onClickListener;


    private Activity activity;

    public CheckUpdataDialog(Activity activity) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
    }


    public interface OnClickListener {

        void onCancelClick(boolean isCheck);

        void onCommitClick();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_updata);
        tv_title = findViewById(R.id.tv_title);
        tv_contant = findViewById(R.id.tv_contant);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_commit = findViewById(R.id.btn_commit);
        cb_hint = findViewById(R.id.cb_hint);
        setViewLocation();
        setCanceledOnTouchOutside(false);
        // Back and outside taps are ignored, so only the two buttons respond.
        setCancelable(false);
        tv_title.setText(title);
        tv_contant.setText(contant);
        // GONE rather than INVISIBLE, so a hidden checkbox takes no space in the layout.
        if(isShow){
            cb_hint.setVisibility(View.VISIBLE);
        }else {
            cb_hint.setVisibility(View.GONE);
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The checkbox state is passed even while the box is hidden.
                    onClickListener.onCancelClick(cb_hint.isChecked());
                }
            }
        });
        // Neither button dismisses the dialog; the listener has to do that.
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCommitClick();
                }
            }
        });
    }


    private void setViewLocation() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }


    public CheckUpdataDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }



    /**
     * Overloads Dialog's setTitle with a String parameter; it only stores the text for onCreate.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContant(String contant) {
        this.contant = contant;
    }

    /**
     * True maps to VISIBLE and false to GONE when onCreate runs.
     */
    public void setVisibility(boolean b) {
        this.isShow = b;
    }
}
