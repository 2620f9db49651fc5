/*
 * Base activity that every screen extends to get a presenter, a stored color theme, a portrait
 * layout bound with ButterKnife, analytics session calls, a shared toast, a loading dialog and
 * hiding of the keyboard on taps outside a text field. onCreate fixes the order: the subclass's
 * createPresenter runs first, then the theme is applied, the layout is set and bound, and only
 * then initView and initData run, so both can use mPresenter and the bound views. The show and
 * dismiss methods share one dialog field, which onDestroy closes again after it detaches the
 * presenter.
 */
package com.galdelix.yipinread.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.presenters.BasePresenter;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * Holds the simple name of the runtime subclass, not of this base class, so each screen logs
     * under its own name.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Static, so one toast serves every activity; it is built from the application context, so
     * this static reference does not keep any activity alive.
     */
    private static Toast toast;
    /**
     * The one loading dialog of this activity; each show call replaces it, and the dismiss paths
     * read the field when they run.
     */
    private AlertDialog alertDialog;
    protected P mPresenter;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // The navigation bar color can only be set from API 21 on; older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.nb_read_menu_bg));
        }
        // The theme has to be set before setContentView inflates the views, or they would be built
        // with the manifest theme.
        setThemeForThie();
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding needs the views setContentView just created, and it must finish before initView
        // touches the annotated fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Called at the very start of onCreate; a null result is allowed by the null check in
     * onDestroy.
     */
    protected abstract P createPresenter();

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics SDK sees where each page session
        // starts and ends.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The toast is static and shared by every activity. Only the first call creates it, with the
     * application context and that caller's duration. Later calls replace only the text, so this
     * keeps whatever duration the first toast had.
     */
    public void ToastLong(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setText(msg);
            toast.show();
        } else {
            toast.setText(msg);
            toast.show();
        }
    }

    /**
     * Shares the toast with ToastLong: if a long toast was created first, this call still shows
     * for the long duration and only the text changes.
     */
    public void ToastShort(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(msg);
            toast.show();
        } else {
            toast.setText(msg);
            toast.show();
        }
    }

    /**
     * Replaces any current dialog with a fresh one that the back key can close but taps outside
     * cannot.
     */
    public void showLoadingDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(this).create();
        // A ColorDrawable made with no color is transparent, so only the loading layout shows,
        // without the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(true);
        alertDialog.show();
        // The content view is set after show() because show() is what builds the AlertDialog's own
        // layout; if it were set before, that layout would replace it.
        alertDialog.setContentView(R.layout.loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    //显示加载进度对话框 自定义标题哦
    public void showLoadingDialog(String title) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        alertDialog.setCancelable(false);
        alertDialog.setTitle(title);
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the key, so back and search never reach the dialog's
                // default handling; every other key returns false and is handled normally.
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        alertDialog.show();
        alertDialog.setContentView(R.layout.loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Closes the dialog 500 ms later rather than at once. The runnable reads the alertDialog field
     * when it runs, so it closes whichever dialog is current at that moment. The Handler binds to
     * the calling thread's Looper, so this must be called from a thread that has one, such as the
     * main thread.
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
     * Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture, at its
     * start; the event always goes on to super so the tapped view still receives it.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds. Example: an EditText at left 20, top 100, 200 wide and 50 high spans x 20 to 220 and
     * y 100 to 150; a touch at (230, 120) is outside, so the keyboard hides, while (100, 120) is
     * inside and it stays. The comparisons are strict, so a touch exactly on an edge counts as
     * outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {//判断得到的焦点控件是否包含EditText
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // The token is null when the view is not attached to a window; then nothing is hidden.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with a forced show.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Gives the five title-bar containers of the given activity the btn_selector background. All
     * five ids must exist in that activity's layout: findViewById returns null for a missing one,
     * and the setBackgroundDrawable call on it then throws. The drawables are loaded through this
     * activity's context, not the one passed in.
     */
    public void refreshUi(Activity activity) {//刷新状态

        LinearLayout ll_left_img = activity.findViewById(R.id.ll_left_img);//返回按钮图片
        LinearLayout ll_left_text = activity.findViewById(R.id.ll_left_text);//返回按钮文字
        LinearLayout ll_right_text = activity.findViewById(R.id.ll_right_text);//文本按钮
        LinearLayout ll_right_img_two = activity.findViewById(R.id.ll_right_img_two);//右侧第二按钮
        LinearLayout ll_right_img_one = activity.findViewById(R.id.ll_right_img_one);//右侧按钮
        ll_left_img.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_selector));
        ll_left_text.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_selector));
        ll_right_text.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_selector));
        ll_right_img_two.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_selector));
        ll_right_img_one.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_selector));
    }
    public void setThemeForThie() {//设置主题
        // When nothing is stored, the default name selects AppTheme; a stored value that matches
        // no case calls no setTheme and leaves the manifest theme in place.
        String themeColor = Hawk.get("main_color_string", "color-theme-main");
        switch (themeColor) {
            case "color-theme-main":
                setTheme(R.style.AppTheme);
                break;
            case "color-theme-red":
                setTheme(R.style.et_red_style);
                break;
            case "color-theme-green":
                setTheme(R.style.et_green_style);
                break;
            case "color-theme-blue":
                setTheme(R.style.et_blue_style);
                break;
            case "color-theme-pink":
                setTheme(R.style.et_pink_style);
                break;
            case "color-theme-yellow":
                setTheme(R.style.et_yellow_style);
                break;
            case "color-theme-orange":
                setTheme(R.style.et_orange_style);
                break;
            case "color-theme-gray":
                setTheme(R.style.et_gray_style);
                break;
            case "color-theme-black":
                setTheme(R.style.et_black_style);
                break;
            case "color-theme-violet":
                setTheme(R.style.et_violet_style);
                break;
        }
    }
    /**
     * A still-open loading dialog is closed here so its window does not outlive the activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
