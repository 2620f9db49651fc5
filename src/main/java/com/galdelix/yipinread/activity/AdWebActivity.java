/*
 * Loads the "url" extra into a WebView that initView has already set up, and copies each page
 * title into the title bar. The back arrow, and a back press with no page history left, both go
 * through close. close decides whether MainActivity must be started before this screen finishes.
 */
package com.galdelix.yipinread.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.base.BaseActivity;
import com.galdelix.yipinread.presenters.BasePresenter;

/**
 * Shows an ad's page: extra "url". With "type" 1 it was opened from the splash screen, which has
 * finished, so leaving goes on to MainActivity.
 */
public class AdWebActivity extends BaseActivity {
    private WebView webView;
    private TextView tv_title;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_web;
    }

    @Override
    public void initView() {
        tv_title = findViewById(R.id.tv_title);
        findViewById(R.id.iv_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        webView = findViewById(R.id.web_view);
        // JavaScript and DOM storage are both switched on so that script-driven ad pages can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tv_title.setText(title);
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's page history. Only when no history is left does
        // it leave the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    private void close() {
        // A missing "type" extra reads as 0, so only an explicit 1 starts MainActivity. Any other
        // value just finishes and returns to whatever screen is below.
        if (getIntent().getIntExtra("type", 0) == 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy. This relies on initView having assigned
        // webView.
        webView.destroy();
        super.onDestroy();
    }
}
