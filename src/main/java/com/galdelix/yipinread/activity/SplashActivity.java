/*
 * Runs the launch screen: on first start it shows an agreement dialog, then requests storage and
 * phone-state permissions, stores the device identifiers with Hawk and asks the presenter for a
 * splash ad and, on the first open only, an install report. Presenter results come back through
 * the InstallView callbacks, which show or hide the ad and start a visible 6-second countdown plus
 * a 5-second delayed jump to MainActivity. The countdown timer and the Handler are shared by the
 * exit paths: skip, ad click to the web page and onDestroy cancel both, so leaving by one path
 * does not also fire the delayed jump.
 */
package com.galdelix.yipinread.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATE;
import com.afollestad.appthemeengine.Config;
import com.galdelix.yipinread.MyApplication;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.base.BaseActivityForSplash;
import com.galdelix.yipinread.dialogs.AgreementDialog;
import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.presenters.InstallPresenter;
import com.galdelix.yipinread.presenters.views.InstallView;
import com.galdelix.yipinread.service.DownloadService;
import com.galdelix.yipinread.utils.DensityUtil;
import com.galdelix.yipinread.utils.G;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.tip.ToastUtils;

import java.util.List;

public class SplashActivity extends BaseActivityForSplash<InstallPresenter> implements InstallView {

    public static final String KEY_IS_DISPLAY = "key_is_display";
    public static final String KEY_ENABLE_ALPHA_ANIM = "key_enable_alpha_anim";

    @BindView(R.id.mWelcomeLayout)
    RelativeLayout mWelcomeLayout;
    @BindView(R.id.iv_start)
    ImageView iv_start;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.ll_ad)
    RelativeLayout ll_ad;

    /**
     * Drives the "跳过 N" label only and never navigates, since onFinish just logs.
     */
    private CountTimer countTimer;//计时器
    /**
     * Seconds last shown on the skip label, recomputed on every tick.
     */
    private int time = 0;//用来记录倒计时时间
    /**
     * Created only after all permissions are granted, so it stays null, and the null checks
     * matter, if the user skips or leaves earlier; it carries only the delayed jump, so
     * removeCallbacksAndMessages(null) cancels exactly that.
     */
    private Handler handler;

    /**
     * Ad returned by getAdDetailSuccess; the ad click listener reads its id, category, links and
     * load type at click time.
     */
    private AdModel data;

    private AgreementDialog agreementDialog;

    /**
     * Skip button, with the click wired in SplashActivity_ViewBinding: cancels the countdown and
     * the pending 5-second jump before opening MainActivity itself, otherwise the Handler would
     * start a second MainActivity after this one.
     */
    @OnClick(R.id.iv_start)
    public void start(){
        if (countTimer != null) {
            countTimer.cancel();
        }
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }

        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void initView() {
        // Applies the saved theme name before any view colors are used; the default name makes a
        // fresh install use the main color.
        initTheme(Hawk.get("main_color_string", "color-theme-main"));
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // The ad fills the display width and leaves 150 dp below it: if dp2px gives 450 px for 150
        // dp, a 1920 px tall display gives the ad 1470 px.
        int height = display.getHeight() - DensityUtil.dp2px(this,150);
        ViewGroup.LayoutParams params = iv_ad.getLayoutParams();
        params.width = width;
        params.height = height;
        iv_ad.setLayoutParams(params);
    }

    @Override
    public void initData() {
        // isFirstStart stays true until the agreement dialog's close button is pressed, so the
        // dialog reappears on every launch until then.
        boolean isFirstStart = Hawk.get("isFirstStart",true);
        if(isFirstStart) {
            agreementDialog = new AgreementDialog(this);
            agreementDialog.setOnClickListener(new AgreementDialog.OnClickListener() {
                @Override
                public void onCloseClick() {
                    // The flag is written before the permission request, so the next launch goes
                    // straight to initCheckPermissions even if this one ends in finish().
                    Hawk.put("isFirstStart",false);
                    initCheckPermissions();
                    agreementDialog.dismiss();

                }
            });
            agreementDialog.show();
        }else {
            initCheckPermissions();
        }
    }

    /**
     * Asks for storage and phone-state permissions together; only the all-granted branch goes on
     * to the ad and install requests.
     */
    private void initCheckPermissions() {
        //检查存储空间权限
        //检查电话权限
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            // Phone state is checked again on its own because getImei and
                            // getDeviceId need READ_PHONE_STATE and throw a SecurityException
                            // without it.
                            if (ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                ToastUtils.toast("获取权限失败");
                                finish();
                                return;
                            }
                            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                            String imei;
                            // getImei exists only from API 26 (O); older releases use getDeviceId.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                                imei = telephonyManager.getImei();
                            }else {
                                imei = telephonyManager.getDeviceId();
                            }
                            LogUtils.e("imei:" + imei);
                            // Stored so the ad click listener can read imei and androidid later
                            // without asking the TelephonyManager again.
                            Hawk.put("imei",imei);

                            String androidId = MyApplication.getApp().getAndroidId(SplashActivity.this);
                            LogUtils.e("AndroidId:" + androidId);
                            Hawk.put("androidid",androidId);

                            // Must be created before either presenter call, because
                            // appInstallSuccess and appInstallFailed post the delayed jump on it.
                            handler = new Handler();
                            String id = Hawk.get("id","");
                            mPresenter.getAdDetail("1",id,imei,androidId,"v1.1.2");

                            // isFirstOpen is cleared only in appInstallSuccess, so the install
                            // report is sent again on each launch until one succeeds; while it is
                            // pending the countdown waits for its result, otherwise it starts here
                            // at once.
                            if (Hawk.get("isFirstOpen",true)){
                                String data = "other";
                                String dataType = "0";
                                mPresenter.appInstall(data,dataType,imei,androidId,"v1.1.2");
                            } else {
                                tv_start.setVisibility(View.VISIBLE);
                                // 6000 ms total with 1000 ms ticks; onTick turns this into the
                                // labels 5 down to 0.
                                countTimer = new CountTimer(6000,1000);
                                countTimer.start();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                        finish();
                                    }
                                },5000);
                            }
                        } else {
                            ToastUtils.toast("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick marks a permanent denial, so the system settings page is opened
                        // instead of closing the screen.
                        if (quick) {
                            ToastUtils.toast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(SplashActivity.this);
                        } else {
                            ToastUtils.toast("获取权限失败");
                            finish();
                        }
                    }
                });
    }

    @Override
    protected InstallPresenter createPresenter() {
        return new InstallPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the Umeng analytics session covers the time this
        // screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private ColorDrawable colorDrawable;
    private int main_color;
    /**
     * Maps a saved theme name to a color resource and writes that one color to the ATE config as
     * primary, accent and dark primary. The names must match those ThemeActivity saves under
     * main_color_string; an unknown name matches no case and leaves main_color at its previous
     * value, which is 0 on the first call.
     */
    private void initTheme(String main_color_string){
        switch (main_color_string){
            case "color-theme-main":
                main_color = getResources().getColor(R.color.main_color);
                break;
            case "color-theme-red":
                main_color = getResources().getColor(R.color.main_color_red);
                break;
            case "color-theme-green":
                main_color = getResources().getColor(R.color.main_color_green);
                break;
            case "color-theme-blue":
                // color-theme-blue maps to the brown resource here, the same pairing ThemeActivity
                // uses, so both screens agree.
                main_color = getResources().getColor(R.color.main_color_brown);
                break;
            case "color-theme-pink":
                main_color = getResources().getColor(R.color.main_color_pink);
                break;
            case "color-theme-yellow":
                main_color = getResources().getColor(R.color.main_color_yellow);
                break;
            case "color-theme-orange":
                main_color = getResources().getColor(R.color.main_color_orange);
                break;
            case "color-theme-gray":
                main_color = getResources().getColor(R.color.main_color_gray);
                break;
            case "color-theme-black":
                main_color = getResources().getColor(R.color.main_color_black);
                break;
            case "color-theme-violet":
                main_color = getResources().getColor(R.color.main_color_violet);
                break;
        }

        colorDrawable = new ColorDrawable(main_color);
        colorDrawable.setColor(main_color);

        Config config =  ATE.config(this, MyApplication.getATEKey());
        config.primaryColor(main_color);
        config.accentColor(main_color);
        config.primaryColorDark(main_color);
        config.commit();
    }

    @Override
    public void appInstallSuccess(BaseModel<String> s) {
        LogUtils.e("安装统计请求成功:" + s.toString());
        Hawk.put("isFirstOpen",false);
        tv_start.setVisibility(View.VISIBLE);
        countTimer = new CountTimer(6000,1000);
        countTimer.start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        },5000);
    }

    @Override
    public void appInstallFailed(int type, String msg) {
        LogUtils.e("安装统计请求失败:" + msg);
        tv_start.setVisibility(View.VISIBLE);
        countTimer = new CountTimer(6000,1000);
        countTimer.start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        },5000);
    }

    @Override
    public void getAdDetailSuccess(BaseModel<AdModel> s) {
        LogUtils.e("获取广告图片成功:" + s.toString());
        data = s.getData();
        // s.getData() is tested first, so data.getCover_big_path() is never reached with data
        // null.
        if (s.getData() == null || TextUtils.isEmpty(data.getCover_big_path())){
            ll_ad.setVisibility(View.GONE);
        }else {
            ll_ad.setVisibility(View.VISIBLE);
            G.setImgUrl3(SplashActivity.this,data.getCover_big_path(),iv_ad);
            iv_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //保存点击广告的信息，进行统计
                    String id = Hawk.get("id","");
                    String imei = Hawk.get("imei","");
                    String androidid = Hawk.get("androidid","");
                    // Identifiers come from Hawk, written in initCheckPermissions; empty strings
                    // are sent if they were never stored.
                    mPresenter.clickAd(data.getId(),data.getCategory_id(),id,imei,androidid,"v1.1.2");

                    // Load type 1 opens the ad link in AdWebActivity and 2 downloads an app; any
                    // other value only sends the click report above.
                    if (data.getLoad_type() == 1){
                        //1 网页
                        if (countTimer != null) {
                            // Timer and jump are cancelled first so MainActivity is not opened
                            // behind the web page once 5 seconds pass.
                            countTimer.cancel();
                        }
                        if (handler != null){
                            handler.removeCallbacksAndMessages(null);
                        }

                        Intent intent = new Intent(SplashActivity.this, AdWebActivity.class);
                        intent.putExtra("url",data.getLink());
                        intent.putExtra("type",1);
                        startActivity(intent);
                        finish();
                    }else if (data.getLoad_type() == 2){
                        //2 apk
                        boolean isDownload = RequestBodyUtil.isServiceExisted(SplashActivity.this, "com.galdelix.yipinread.service.DownloadService");
                        // The running-service check looks the service up by an exact class name
                        // string, so that string must follow any rename or move of
                        // DownloadService; while the service runs, a second download is refused
                        // with a toast.
                        if (isDownload){
                            //如果服务还在
                            LogUtils.e("服务还在，ll_ad_one暂时不能点击");
                            ToastUtils.toast("下载中，请稍后再试。");
                        }else {
                            //如果服务已结束
                            LogUtils.e("服务已结束，ll_ad_one可以点击");
                            Intent mIntent = new Intent(SplashActivity.this, DownloadService.class);
                            mIntent.putExtra("url",data.getLink_android());//下载地址
                            mIntent.putExtra("title",data.getTitle());//标题
                            mIntent.putExtra("imgUrl",data.getCover_small_path());//图片路径
                            // Unlike the web case, the countdown and delayed jump keep running, so
                            // the splash still moves on to MainActivity while the service
                            // downloads.
                            startService(mIntent);
                            ToastUtils.toast("开始下载...");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void getAdDetailFailed(int type, String msg) {
        LogUtils.e("获取广告图片失败:" + msg);
        // Failure only hides the ad area; the countdown and jump are started by the install path,
        // not here.
        ll_ad.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so onTick cannot write to tv_start after the screen is gone, and drops the
        // pending redirect so a screen left early opens no MainActivity.
        super.onDestroy();
        if (countTimer != null) {
            countTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    class CountTimer extends CountDownTimer {
        public CountTimer(long millisInFuture, long countDownInterval) {
            //millisInFuture:总时长，单位毫秒。例：当要写一个30秒倒计时的时候，就写 30*1000
            //countDownInterval:隔多长时间执行一次onTick（）方法
            super(millisInFuture, countDownInterval);
        }

        @Override
        //onTick（）会每隔一段时间进入一次，然后每次改变按钮上的提示语
        public void onTick(long millisUntilFinished) {
            // Rounds to whole seconds and subtracts one: the first tick at about 6000 ms left
            // gives round(6.0) - 1 = 5 and about 1000 ms left gives 0, so the label counts 5 down
            // toward 0 as the 5-second jump nears. Rounding absorbs small tick delays, e.g. 4995
            // ms left still gives 4.
            time = (int) (Math.round((millisUntilFinished)/1000.0)-1);
            tv_start.setText("跳过 " + String.valueOf(time));
        }

        @Override
        public void onFinish() {
            // Only logs; navigation is done by the Handler's delayed Runnable, not by the timer.
            Log.e("Tag","倒计时完成");
        }
    }
}
