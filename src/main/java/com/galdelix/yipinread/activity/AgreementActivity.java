/*
 * A static text screen. initData reads the "type" extra, shows it as the title and maps it to one
 * of three string resources. The back arrow just finishes.
 */
package com.galdelix.yipinread.activity;

import android.view.View;
import android.widget.TextView;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.base.BaseActivity;
import com.galdelix.yipinread.presenters.BasePresenter;

/**
 * Shows one document chosen by the String extra "type" ("使用协议", "隐私政策" or "免责声明"),
 * which is also the title.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        String type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.tv_title)).setText(type);
        // equals is called on the literal, so a null or unknown type does not throw. It falls
        // through to the user agreement text.
        int text = "隐私政策".equals(type) ? R.string.agreement_privacy
                : "免责声明".equals(type) ? R.string.agreement_disclaimer : R.string.agreement_user;
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }
}
