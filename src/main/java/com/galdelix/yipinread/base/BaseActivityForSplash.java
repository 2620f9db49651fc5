package com.galdelix.yipinread.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.galdelix.yipinread.presenters.BasePresenter;

/**
 * Base of the splash screen. Same order as BaseActivity (presenter, layout, binding, initView,
 * initData), but the subclass applies the theme itself and tracks analytics itself.
 */
public abstract class BaseActivityForSplash<P extends BasePresenter> extends AppCompatActivity {
    protected P mPresenter;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
