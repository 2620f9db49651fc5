/*
 * Screen where a signed-in user sends a feedback message plus a contact, optionally tied to a book
 * and a chapter passed in the launching Intent. initView reads the Intent extras into not_id and
 * chapter_id, and shows the book card and the chapter line only when those ids are non-empty.
 * feedBack validates the inputs, checks for a stored token and hands the ids and text to
 * FeedBackPresenter. Results arrive through the FeedBackView callbacks feedBack(BaseModel) and
 * getFailed, and both close the loading dialog. refreshUI reapplies the theme's primary colour at
 * start and on every resume.
 */
package com.galdelix.yipinread.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.appthemeengine.Config;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.base.BaseActivity;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.presenters.FeedBackPresenter;
import com.galdelix.yipinread.presenters.views.FeedBackView;
import com.galdelix.yipinread.utils.G;
import com.galdelix.yipinread.utils.LogUtils;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.hawk.Hawk;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.tip.ToastUtils;

public class FeedbackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackView {

    @BindView(R.id.ll_title_bar)
    RelativeLayout title_bar;

    // 头部标题相关
    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;
    @BindView(R.id.ll_center_text)
    LinearLayout ll_center_text;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Re-read from Hawk on each submit. Only its emptiness is checked here, and it is not passed
     * to the presenter.
     */
    private String token;
    /**
     * initView replaces these defaults with getStringExtra results, which are null for a missing
     * extra. TextUtils.isEmpty treats null like an empty string.
     */
    private String not_id = "";
    private String chapter_id = "";

    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.et_content)
    MultiLineEditText et_content;

    @BindView(R.id.iv_imgurl)
    RadiusImageView ivImgurl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_auther)
    TextView tvAuther;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.ll_chapter)
    LinearLayout llChapter;
    @BindView(R.id.tv_chapter_name)
    TextView tvChapterName;


    @OnClick(R.id.ll_left_img)
    public void goBack() {
        finish();
    }

    /**
     * Checks run in order: empty contact, then empty content, then missing token. Each stops at
     * the first failure with a toast. The contact is trimmed, so only spaces counts as empty, but
     * the content is checked exactly as getContentText returns it. Without a token it opens
     * LoginActivity instead, and the typed text stays in the fields.
     */
    @OnClick(R.id.btn_commit)
    public void feedBack() {
        String contact = et_contact.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.toast("请输入您的联系方式！");
            return;
        }
        String content = et_content.getContentText();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.toast("请填写您需要反馈的内容");
            return;
        }

        token = Hawk.get("token", "");
        if (!TextUtils.isEmpty(token)) {
            // Shown before the request, and closed again in feedBack(BaseModel) or getFailed.
            showLoadingDialog();
            mPresenter.feedBack(not_id, chapter_id, contact, content);
        } else {
            ToastUtils.toast("请登录后再提交反馈。");
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        iv_left_back.setVisibility(View.VISIBLE);
        ll_center_text.setVisibility(View.VISIBLE);
        tv_title.setText("问题反馈");

        Intent intent = getIntent();
        not_id = intent.getStringExtra("not_id");
        String name = intent.getStringExtra("title");
        String auther = intent.getStringExtra("auther");
        String img_url = intent.getStringExtra("cover");
        String group_title = intent.getStringExtra("group_title");
        chapter_id = intent.getStringExtra("chapter_id");
        String title = intent.getStringExtra("chapter_title");
        String desc = intent.getStringExtra("desc");
        String update_time = intent.getStringExtra("time");

        // The book card appears only for a non-empty not_id. The cover falls back to the local
        // ic_book_loading drawable when the url is empty or missing.
        if (!TextUtils.isEmpty(not_id)) {
            llItem.setVisibility(View.VISIBLE);
            tvName.setText(name);
            if (!TextUtils.isEmpty(img_url)) {
                G.setImgUrl(this, img_url, ivImgurl);
            } else {
                G.img(this, R.drawable.ic_book_loading, ivImgurl);
            }
            tvAuther.setText(auther);
            tvDesc.setText(desc);
            tvTime.setText(update_time);
        } else {
            llItem.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(chapter_id)) {
            llChapter.setVisibility(View.VISIBLE);
            // group_title and title are joined with no separator. A missing extra appears as the
            // text "null" through string concatenation.
            tvChapterName.setText("当前阅读章节：" + group_title + title);
        } else {
            llChapter.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        refreshUI();
    }


    /**
     * Reapplies the theme each time the screen returns, so a colour changed elsewhere shows here.
     * initData covers the first start.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshUI();
    }

    public void refreshUI() {
        setThemeForThie();
        refreshUi(this);

        // A primary colour of 0 is treated as unset and replaced by main_color. The status bar
        // gets the same colour with statusBarAlpha 0, so no darkening is added.
        int color_primary = Config.getPrimaryColor() == 0?getResources().getColor(R.color.main_color):Config.getPrimaryColor();
        StatusBarUtil.setColor(this, Config.getPrimaryColor() == 0?getResources().getColor(R.color.main_color):Config.getPrimaryColor(),0);
        title_bar.setBackgroundColor(color_primary);
    }


    /**
     * Only logs the message. The user sees no toast, and the typed text is kept for another try.
     */
    @Override
    public void getFailed(int errorCode, String message) {
        dismissLoadingDialog();
        LogUtils.e("----------error Start----------------");
        LogUtils.e(message);
        LogUtils.e("----------error  End ----------------");

    }

    /**
     * Clearing both inputs means a repeated tap on submit now stops at the empty-contact check.
     */
    @Override
    public void feedBack(BaseModel<String> data) {
        LogUtils.e("意见反馈提交成功" + data.toString());
        et_contact.setText("");
        et_content.setContentText("");

        ToastUtils.toast("反馈成功！");

        dismissLoadingDialog();
    }
}
