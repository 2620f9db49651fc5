/*
 * Phone and SMS-code login screen built on LoginPresenter, which answers through the LoginView
 * callbacks. Asking for a code disables the code button until the presenter replies; on success a
 * 60-second CountTimer runs and shows the seconds left. The countdown survives leaving the screen:
 * onDestroy saves the exit time and the seconds left in Hawk, and initData either resumes from the
 * remainder or clears it. A successful login saves the user's fields in Hawk and closes the screen
 * one second later.
 */
package com.galdelix.yipinread.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.galdelix.yipinread.models.UserModel;
import com.galdelix.yipinread.presenters.LoginPresenter;
import com.galdelix.yipinread.presenters.views.LoginView;
import com.galdelix.yipinread.utils.LogUtils;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.hawk.Hawk;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.Timer;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.et_mobile)
    TextInputEditText etMobile;
    @BindView(R.id.iv_verify_code)
    TextView ivVerifyCode;
    @BindView(R.id.til_mobile)
    TextInputLayout tilMobile;
    @BindView(R.id.et_verifycode)
    TextInputEditText etVerifycode;
    @BindView(R.id.til_verifycode)
    TextInputLayout tilVerifycode;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.btn_login)
    LinearLayout btnLogin;
    /**
     * Length of the resend countdown in seconds, started after a code is sent.
     */
    private static final int COUNT = 60;
    private static int CURR_COUNT = 0;
    /**
     * Stays null until a countdown starts; onDestroy saves the remaining time only when it is
     * non-null.
     */
    private CountTimer countTimer;
    /**
     * Seconds last shown by onTick; onDestroy saves it under "countTime".
     */
    private int time;

    private static Timer countdownTimer;


    @BindView(R.id.ll_title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;
    @BindView(R.id.ll_center_text)
    LinearLayout ll_center_text;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        iv_left_back.setVisibility(View.VISIBLE);
        ll_center_text.setVisibility(View.VISIBLE);

        tv_title.setText("登录");
    }

    @Override
    public void initData() {
        refreshUI();


        // Seconds since the epoch, cast to int so it can be compared with the stored
        // "oldTimeStamp".
        int nowStamp = (int) (System.currentTimeMillis() / 1000);
        LogUtils.e("进入时的时间戳：" + nowStamp);
        // Both stored values default to 0; a stored countTime of 0 means that no countdown is
        // pending, whatever the timestamp.
        int oldStamp = Hawk.get("oldTimeStamp", 0);
        int timePassed = nowStamp - oldStamp;
        LogUtils.e("两次时间戳的差值：" + timePassed);//秒
        int oldCountTime = Hawk.get("countTime", 0);
        if (oldCountTime == 0) {
            ivVerifyCode.setText("获取验证码");
            ivVerifyCode.setClickable(true);
        } else if (timePassed > oldCountTime) {//说明退出后，已经超过了读秒的时间了
            // The saved count has run out, so it is cleared, as onFinish does.
            Hawk.put("countTime", 0);
            ivVerifyCode.setText("获取验证码");
            ivVerifyCode.setClickable(true);
        } else {//否则，直接从读秒还剩的时间开始读秒就行了
            // Example: 25 s were left at exit and 10 s have passed, so a 15,000 ms timer resumes
            // the countdown at 14 s.
            countTimer = new CountTimer((oldCountTime - timePassed) * 1000, 1000);
            countTimer.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUI();
    }

    public void refreshUI() {
        setThemeForThie();
        refreshUi(LoginActivity.this);

        int color = (Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor());
        StatusBarUtil.setColor(this, Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor(), 0);
        // The button background is reset on each refresh, together with the theme colours below.
        btnLogin.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_selector));

        title_bar.setBackgroundColor(color);


        ivVerifyCode.setTextColor(color);
        tvUserProtocol.setTextColor(color);
    }


    @OnClick({R.id.btn_login, R.id.iv_verify_code, R.id.tv_user_conceal, R.id.tv_user_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both inputs are trimmed and only checked for emptiness; the format is left to
                // the server.
                String mobile = etMobile.getText().toString().trim();
                String verifyCode = etVerifycode.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.toast("手机号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.toast("验证码不能为空！");
                    return;
                }

                showLoadingDialog();
                mPresenter.login(mobile, verifyCode);
                break;
            case R.id.iv_verify_code:
                String mobile_2 = etMobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobile_2)) {
                    ToastUtils.toast("手机号不能为空！");
                    return;
                }
                showLoadingDialog();
                // Disabled while the request runs; both verify callbacks enable it again.
                ivVerifyCode.setClickable(false);

                mPresenter.getVerifyCode(mobile_2);
                break;
            case R.id.tv_user_conceal:
                //隐私政策
                startActivity(new Intent(LoginActivity.this, AgreementActivity.class).putExtra("type", "隐私政策"));
                break;
            case R.id.tv_user_protocol:
                //用户使用协议
                startActivity(new Intent(LoginActivity.this, AgreementActivity.class).putExtra("type", "使用协议"));
                break;
        }
    }

    @Override
    public void getVerifyCodeSuccess(BaseModel<String> model) {
        dismissLoadingDialog();
        // Enabled here, but the countdown's first onTick soon disables it again.
        ivVerifyCode.setClickable(true);
        ToastUtils.toast("验证码发送成功！");
        LogUtils.e("获取短信验证码成功：" + model.toString());

        //倒计时开始
        countTimer = new CountTimer(COUNT * 1000, 1000);
        countTimer.start();

    }

    @Override
    public void getVerifyCodeFailed(int code, String message) {
        dismissLoadingDialog();
        ivVerifyCode.setClickable(true);
        ToastUtils.toast(message);
        LogUtils.e("获取短信验证码失败：" + message);
    }

    @Override
    public void loginSuccess(BaseModel<UserModel> model) {
        dismissLoadingDialog();

        LogUtils.e("登录成功：" + model.toString());

        // Sets feiqicanRefresh to true, then stores the user's id, phone, username, nickname and
        // token in Hawk.
        Hawk.put("feiqicanRefresh", true);

        UserModel userModel = model.getData();
        Hawk.put("id", userModel.getId());
        Hawk.put("phone", userModel.getPhone());
        Hawk.put("username", userModel.getUsername());
        Hawk.put("nickname", userModel.getNickname());
        Hawk.put("token", userModel.getToken());


        // The handler belongs to the calling thread, and the screen closes 1000 ms after the login
        // succeeds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void loginFailed(int code, String message) {
        // A failed login keeps the screen open and shows the server's message.
        dismissLoadingDialog();
        ToastUtils.toast(message);
        LogUtils.e("登录失败：" + message);
    }

    /**
     * Inner class, so it updates the enclosing activity's button and its time field directly.
     */
    class CountTimer extends CountDownTimer {
        //调用时需要传入millisInFuture和countDownInterval
        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: millisUntilFinished of 59,990 rounds to 60 s, minus 1 gives 59, so the
            // button shows "59s后重新发送".
            time = (int) (Math.round((double) millisUntilFinished / 1000) - 1);
            ivVerifyCode.setText(String.valueOf(time) + "s后重新发送");
            ivVerifyCode.setClickable(false);


            ivVerifyCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.main_color_gray));
        }

        @Override
        public void onFinish() {
            Log.e("Tag", "倒计时完成");
            // Zero tells initData on a later visit that no countdown is pending.
            Hawk.put("countTime", 0);

            ivVerifyCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.main_color));
            ivVerifyCode.setText("重新发送");
            ivVerifyCode.setClickable(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //退出时当前的时间戳
        int newStamp = (int) (System.currentTimeMillis() / 1000);
        LogUtils.e("退出时的时间戳：" + newStamp);
        Hawk.put("oldTimeStamp", newStamp);
        if (countTimer != null) {
            // Saves the seconds last shown, for initData to resume from, and cancels the timer so
            // it stops ticking after the activity is destroyed.
            Hawk.put("countTime", time);
            countTimer.cancel();
        }
    }

    @OnClick(R.id.ll_left_img)
    public void goBack() {
        // The back arrow only closes this screen and does not change the saved countdown state.
        finish();
    }
}
