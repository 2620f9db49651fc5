/*
 * Shows a centred rating dialog for one novel. The caller passes the novel with setDetail and a
 * listener with setOnClickListener before showing it. onCreate then binds the views, fills in the
 * cover, title and current score, and wires up the star bar and both buttons. The score is kept on
 * a scale twice the star count, and the latest value goes to the listener when commit is pressed.
 */
package com.galdelix.yipinread.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.models.NovelModel;
import com.galdelix.yipinread.utils.G;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class ScoreDialog extends Dialog {

    private Activity activity;
    private RadiusImageView iv_imgurl;
    private TextView tv_title;
    private TextView tv_score;
    private Button btn_cancel;
    private Button btn_commit;
    private ScaleRatingBar simpleRatingBar;
    private NovelModel novelModel;
    /**
     * Score on the doubled scale shown in the text; onCreate replaces it with the model's score,
     * and each star change replaces it again.
     */
    private float score = 1f;

    public ScoreDialog(Activity activity) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score);
        iv_imgurl = findViewById(R.id.iv_imgurl);
        tv_title = findViewById(R.id.tv_title);
        tv_score = findViewById(R.id.tv_score);
        simpleRatingBar = findViewById(R.id.simpleRatingBar);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_commit = findViewById(R.id.btn_commit);
        setViewLocation();
        setCanceledOnTouchOutside(true);

        // A cover made only of digits gets the placeholder drawable; any other value is loaded as
        // an image URL.
        if (!TextUtils.isDigitsOnly(novelModel.getCover()))
            G.setImgUrl(activity, novelModel.getCover(), iv_imgurl);
        else
            G.img(activity, R.drawable.ic_book_loading, iv_imgurl);
        tv_title.setText(novelModel.getTitle());
        // Float.parseFloat throws NumberFormatException if the model's score string is not a
        // number.
        score = Float.parseFloat(novelModel.getScore());
        tv_score.setText("您的评分：" + score + "分");
        // Stars are half the score, so a score of 7 shows 3.5 stars.
        simpleRatingBar.setRating(score / 2);
        simpleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar simpleRatingBar, float v, boolean b) {
                // For example, 4 stars becomes 8.0, which is shown as "8.0分" and later passed to
                // onCommitClick.
                score = v * 2;
                tv_score.setText("您的评分：" + score + "分");
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCommitClick(score);
                }
            }
        });
    }

    private void setViewLocation() {

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    public ScoreDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public OnClickListener onClickListener;

    /**
     * Must be called before the dialog is first shown, because onCreate reads this model straight
     * away.
     */
    public void setDetail(NovelModel novelModel) {
        this.novelModel = novelModel;
    }

    public interface OnClickListener {
        void onCommitClick(float score);

        void onCancelClick();
    }
}
