/*
 * Shows a centred consent dialog whose text joins a fixed notice with two tappable titles, each
 * opening AgreementActivity with a "type" extra set to that title. All text and spans are built in
 * onCreate. Back and outside taps are disabled, so the close area is the only exit. That area only
 * forwards to the OnClickListener if one is set; the dialog never dismisses itself, so the
 * listener must do so.
 */
package com.galdelix.yipinread.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.activity.AgreementActivity;
import com.galdelix.yipinread.models.NovelModel;

public class AgreementDialog extends Dialog {


    private LinearLayout ll_close;
    private TextView tv_agreement;


    private SpannableString spanString1, spanString2, spanStart;
    private float score = 1.0f;//评分

    private NovelModel novelModel;
    /**
     * Public and also set by setOnClickListener; while it is null, tapping close does nothing.
     */
    public OnClickListener onClickListener;


    private Activity activity;

    /**
     * The activity is kept to launch AgreementActivity and to resolve the link colour.
     */
    public AgreementDialog(Activity activity) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
    }


    public interface OnClickListener {

        void onCloseClick();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        tv_agreement = findViewById(R.id.tv_agreement);
        ll_close = findViewById(R.id.ll_close);
        setViewLocation();
        // Both calls are needed: the first blocks outside taps and the second blocks the back key.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        spanStart = new SpannableString("1.在浏览使用时，我们会收集、使用设备标示信息用于推荐。\n2.我们可能会申请设备权限，用于丰富信息推荐及数据统计。\n3.你可以查看完整版");
        spanString1 = new SpannableString("《使用协议》");
        // The span covers the whole bracketed title, from 0 to its length, so a tap anywhere on it
        // opens the agreement screen.
        spanString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AgreementActivity.class);
                intent.putExtra("type", "使用协议");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link drawing, then swaps in main_color and removes the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(activity, R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 0, spanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The append order builds the paragraph: notice, first title, connector, second title,
        // closing text.
        tv_agreement.append(spanStart);
        tv_agreement.append(spanString1);
        tv_agreement.append("和");
        spanString2 = new SpannableString("《隐私政策》");
        // Same as the first span, but the "type" extra carries the second title.
        spanString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AgreementActivity.class);
                intent.putExtra("type", "隐私政策");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(activity, R.color.main_color));
                ds.setUnderlineText(false);
            }
        }, 0, spanString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.append(spanString2);
        tv_agreement.append("以使了解我们收集、使用、存储信息的情况，以及对信息对保护措施。\n\n如果您同意请点击下面对按钮以接受我们的服务。");
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpans, so the
        // titles would do nothing.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCloseClick();
                }
            }
        });
    }



    private void setViewLocation() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }





    /**
     * Returns this so calls can be chained, as in new
     * AgreementDialog(a).setOnClickListener(l).show().
     */
    public AgreementDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

}
