/*
 * Shows a bottom action sheet for one shelved novel, with its cover, title, author and latest
 * chapter, plus five rows that each forward a tap to a listener. setDetail must supply the item
 * before the dialog is first shown, because onCreate reads it right away. setOnClickBottomListener
 * returns the dialog for chaining and may also be called later, since each click checks the
 * listener at tap time. setViewLocation uses the activity's display metrics to stretch the window
 * to full width and offset it downward.
 */
package com.galdelix.yipinread.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.models.NovelsItemModel;
import com.galdelix.yipinread.utils.G;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class ShelfItemDialog extends Dialog {

    private Activity activity;
    private LinearLayout ll_detail;
    private LinearLayout ll_chapter;
    private LinearLayout ll_delete;
    private LinearLayout ll_share;
    private LinearLayout ll_cancel;
    private RadiusImageView iv_imgurl;
    private TextView tv_title;
    private TextView tv_auther;
    private TextView tv_last_chapter;
    /**
     * Item shown in the dialog; it is set only through setDetail.
     */
    private NovelsItemModel booksItemModel;

    public ShelfItemDialog(Activity activity) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shelf_item);
        iv_imgurl = findViewById(R.id.iv_imgurl);
        tv_title = findViewById(R.id.tv_title);
        tv_auther = findViewById(R.id.tv_auther);
        tv_last_chapter = findViewById(R.id.tv_last_chapter);
        ll_detail = findViewById(R.id.ll_detail);
        ll_chapter = findViewById(R.id.ll_chapter);
        ll_delete = findViewById(R.id.ll_delete);
        ll_share = findViewById(R.id.ll_share);
        ll_cancel = findViewById(R.id.ll_cancel);
        setViewLocation();
        setCanceledOnTouchOutside(true);

        // A cover made only of digits gets the placeholder drawable; any other value is loaded as
        // an image URL.
        if (!TextUtils.isDigitsOnly(booksItemModel.getCover()))
            G.setImgUrl(activity, booksItemModel.getCover(), iv_imgurl);
        else
            G.img(activity, R.drawable.ic_book_loading, iv_imgurl);
        tv_title.setText(booksItemModel.getTitle());
        tv_auther.setText(booksItemModel.getAuthor());
        // Prefixes "最新：" to the latest chapter title; Java string concatenation turns a null title
        // into "最新：null".
        tv_last_chapter.setText("最新：" + booksItemModel.getLast_chapter_title());
        // Each row only forwards the tap; the dialog does not dismiss itself here, so closing it
        // is up to whoever handles the callback.
        ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onDetailClick();
                }
            }
        });
        ll_chapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onChapterClick();
                }
            }
        });
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onDeleteClick();
                }
            }
        });
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onShareClick();
                }
            }
        });
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onCancelClick();
                }
            }
        });
    }

    private void setViewLocation() {

        // Reads the activity's current display size in pixels, so the offset follows the actual
        // screen height.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Setting y to the full screen height pushes the window as far down as the system allows,
        // so it sits against the bottom edge.
        lp.y = screenHeight;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the edited layout attributes to this dialog's window.
        onWindowAttributesChanged(lp);
    }

    public ShelfItemDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * While this is null, taps on every row are ignored.
     */
    public OnClickBottomListener onClickBottomListener;

    public void setDetail(NovelsItemModel booksItemModel) {
        this.booksItemModel = booksItemModel;
    }

    public interface OnClickBottomListener {
        void onDetailClick();

        void onChapterClick();

        void onDeleteClick();

        void onShareClick();

        void onCancelClick();
    }
}
