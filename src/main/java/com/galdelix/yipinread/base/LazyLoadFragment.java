/*
 * Base fragment that, each time its view is created, creates its presenter, applies the stored
 * theme to the host activity, inflates and binds the layout, and then runs initView and initData
 * at once, with no visibility check. It also offers one loading dialog, and in onDestroy it
 * unbinds the views, closes that dialog and detaches the presenter.
 */
package com.galdelix.yipinread.base;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.presenters.BasePresenter;
import com.orhanobut.hawk.Hawk;

public abstract class LazyLoadFragment<P extends BasePresenter> extends Fragment {
    private AlertDialog alertDialog;
    /**
     * The inflated root, returned by onCreateView and cleared in onDestroy.
     */
    private View convertView;//缓存fragment的视图View属性

    private boolean isVisible = false;//判断当前的fragmeng是否可见
    private boolean isFirstLoad = true;// 是否第一次加载
    private boolean isPrepared = false; //是否按准备好，即view是否可见
    private Unbinder unbinder;
    protected P mPresenter;

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("fragment", "   " + this.getClass().getSimpleName());
        mPresenter = createPresenter();
        // Runs before inflation, so the host activity already carries the stored theme when this
        // layout is built; an unknown stored value leaves the theme unchanged.
        setThemeForThie();
        convertView = inflater.inflate(getLayoutId(), container, false);
        // Binding must happen before initView and initData so the annotated fields are set when
        // they run.
        unbinder = ButterKnife.bind(this, convertView);
        isPrepared = true;
        initView();
        // Called directly, so data loads every time onCreateView runs, including each time the
        // view is recreated.
        initData();
        return convertView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract P createPresenter();


    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("fragment", "   " + this.getClass().getSimpleName());
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("fragment", "context   " + this.getClass().getSimpleName());
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("fragment", "hidden:" + hidden + "   ," + this.getClass().getSimpleName());
    }


    /**
     * Views are unbound, the loading dialog is closed at once, and the presenter is detached.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreateView never ran; the check lets a fragment destroyed without
        // a view pass through.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Drops the cached root so this fragment no longer keeps the view hierarchy reachable.
        convertView = null;
    }


    /**
     * Replaces any open dialog with a fresh transparent one; back closes it and taps outside do
     * not, and its layout is set after show() so the AlertDialog's own layout does not replace it.
     */
    public void showLoadingDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(true);
        alertDialog.show();
        alertDialog.setContentView(R.layout.loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Closes the dialog after 500 ms; the runnable reads the field then, so it closes whichever
     * dialog is current, and it must be called on a thread with a Looper.
     */
    public void dismissLoadingDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    alertDialog.dismiss();
                }
            }, 500);
        }
    }

    /**
     * Changes the theme of the whole host activity, using the same stored key and default as the
     * other base classes; getActivity() must be non-null.
     */
    public void setThemeForThie() {//设置主题
        String themeColor = Hawk.get("main_color_string", "color-theme-main");
        switch (themeColor) {
            case "color-theme-main":
                getActivity().setTheme(R.style.AppTheme);
                break;
            case "color-theme-red":
                getActivity().setTheme(R.style.et_red_style);
                break;
            case "color-theme-green":
                getActivity().setTheme(R.style.et_green_style);
                break;
            case "color-theme-blue":
                getActivity().setTheme(R.style.et_blue_style);
                break;
            case "color-theme-pink":
                getActivity().setTheme(R.style.et_pink_style);
                break;
            case "color-theme-yellow":
                getActivity().setTheme(R.style.et_yellow_style);
                break;
            case "color-theme-orange":
                getActivity().setTheme(R.style.et_orange_style);
                break;
            case "color-theme-gray":
                getActivity().setTheme(R.style.et_gray_style);
                break;
            case "color-theme-black":
                getActivity().setTheme(R.style.et_black_style);
                break;
            case "color-theme-violet":
                getActivity().setTheme(R.style.et_violet_style);
                break;
        }
    }
}
