/*
 * Settings screen that lets the user go back, open the theme and agreement screens, log out, clear
 * the app cache and check for a newer app version. The @OnClick methods are the entry points for
 * taps, wired up by the matching view-binding class. The update check goes through
 * UpdataPresenter, which reports back via checkUpdataSuccess or checkUpdataFailed. If the server's
 * version differs, the flow continues to a confirm dialog, an install-packages permission request,
 * an OkGo file download with a progress dialog, and finally an install intent. builder,
 * mDownloadDialog and mProgress are shared between those callbacks, and theme colours are
 * reapplied on every resume.
 */
package com.galdelix.yipinread.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.appthemeengine.Config;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.base.BaseActivity;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.UpdataModel;
import com.galdelix.yipinread.presenters.UpdataPresenter;
import com.galdelix.yipinread.presenters.views.UpdataView;
import com.galdelix.yipinread.utils.FileCacheUtils;
import com.galdelix.yipinread.utils.IntentUtil;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.local.update.DbController;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.orhanobut.hawk.Hawk;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.File;
import java.util.List;

public class SettingActivity extends BaseActivity<UpdataPresenter> implements UpdataView {

    @BindView(R.id.ll_title_bar)
    RelativeLayout title_bar;
    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;
    @BindView(R.id.ll_center_text)
    LinearLayout ll_center_text;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_clear_num)
    TextView tv_clear_num;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_user_protocol)
    TextView tv_user_protocol;
    @BindView(R.id.tv_user_conceal)
    TextView tv_user_conceal;



    /**
     * Reused by both the logout dialog and the update confirm dialog. Each of those calls replaces
     * it with a new builder.
     */
    private AlertDialog.Builder builder;
    private DbController mDbController;
    /**
     * Progress dialog for the APK download, where null means none is showing. downloadProgress
     * creates it on its first call, and onSuccess and onError clear it.
     */
    private AlertDialog mDownloadDialog;
    /**
     * Progress bar inside mDownloadDialog, set when that dialog is built. It receives
     * progress.fraction scaled to the 0 to 100 range.
     */
    private ProgressBar mProgress;

    @OnClick(R.id.ll_left_img)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.ll_change_theme)
    public void changeTheme(){
        Intent intent = new Intent(this, ThemeActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_agreement)
    public void goAgreement() {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("type", "免责声明");
        startActivity(intent);
    }

    @OnClick(R.id.ll_check_updata)
    public void checkUpdata() {
        // The loading dialog stays up until checkUpdataSuccess or checkUpdataFailed dismisses it.
        // The version literal sent here also appears in initView and checkUpdataSuccess, so all
        // three must change together.
        showLoadingDialog();
        mPresenter.checkUpdata("1","v1.1.2");
    }

    @OnClick(R.id.logout)
    public void logout() {
        builder = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("是否确认退出登录？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the stored login values one key at a time, then sets the
                        // feiqicanRefresh flag to true before finishing. No server call is made;
                        // logout only touches local Hawk storage.
                        Hawk.delete("id");
                        Hawk.delete("phone");
                        Hawk.delete("username");
                        Hawk.delete("nickname");
                        Hawk.delete("token");
                        Hawk.delete("isChecked");
                        Hawk.put("feiqicanRefresh", true);
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @OnClick(R.id.ll_clear)
    public void clearCache() {
        showLoadingDialog("清理中...");
        // The Handler is created on the click's thread, which is the UI thread. The work therefore
        // runs there after 2000 ms, keeping the loading dialog visible that long and letting the
        // TextView be updated directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FileCacheUtils.cleanApplicationData(getApplicationContext());
                try {
                    Hawk.put("feiqicanRefresh", true);
                    // The label is set to a fixed 0.0KB instead of measuring the cache again after
                    // cleaning.
                    tv_clear_num.setText("0.0KB");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismissLoadingDialog();
            }
        }, 2000);
    }

    @Override
    protected UpdataPresenter createPresenter() {
        return new UpdataPresenter(this);
    }

    public void getASVersionName() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {

        iv_left_back.setVisibility(View.VISIBLE);
        ll_center_text.setVisibility(View.VISIBLE);
        tv_title.setText("设置");
        tv_version.setText("v1.1.2");
        try{
            // Shows the cache directory's size as formatted by FileCacheUtils. Any failure is only
            // logged, leaving the label with its layout text.
            tv_clear_num.setText(FileCacheUtils.getCacheSize(new File(this.getCacheDir().getPath())));
        }catch (Exception e){
            e.printStackTrace();
        }
        tv_user_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tv_user_protocol.getPaint().setAntiAlias(true);// 抗锯齿
        tv_user_conceal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        tv_user_conceal.getPaint().setAntiAlias(true);// 抗锯齿


    }

    @Override
    public void initData() {
        // initData and onResume both call refreshUI, so a theme picked in ThemeActivity is applied
        // when the user returns here.
        refreshUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUI();
    }

    /**
     * One handler serves both links. The clicked view's id picks which agreement type is passed to
     * AgreementActivity.
     */
    @OnClick({R.id.tv_user_conceal, R.id.tv_user_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_conceal:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("type", "隐私政策");
                startActivity(intent);
                break;
            case R.id.tv_user_protocol:
                Intent intent2 = new Intent(this, AgreementActivity.class);
                intent2.putExtra("type", "使用协议");
                startActivity(intent2);
                break;
        }
    }
    public void refreshUI(){
        setThemeForThie();
        refreshUi(SettingActivity.this);
        // A primary colour of 0 is treated as unset and falls back to R.color.main_color. The same
        // choice is made again for the status bar, with alpha 0 so no darkening is laid over the
        // colour.
        int primaryColor = Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor();
        StatusBarUtil.setColor(SettingActivity.this,
                Config.getPrimaryColor() == 0 ? getResources().getColor(R.color.main_color) : Config.getPrimaryColor(),0);
        title_bar.setBackgroundColor(primaryColor);
    }

    @Override
    public void checkUpdataSuccess(BaseModel<UpdataModel> baseModel) {
        LogUtils.e("检查更新成功：" + baseModel.toString());
        // The comparison is exact string equality. So a server version of v1.1.2 only shows a
        // no-update toast, while any other string, such as v1.1.3, goes on to updateApp.
        String version = baseModel.getData().getVersion();
        dismissLoadingDialog();
        if (version.equals("v" + "1.1.2")) {
            ToastUtils.toast("暂无更新");
        } else {
            String apk_url = baseModel.getData().getFile_url();
            updateApp(apk_url);
        }
    }

    @Override
    public void checkUpdataFailed(int code, String msg) {
        LogUtils.e("检查更新失败：" + msg);
        dismissLoadingDialog();
        ToastUtils.toast(msg);
    }

    private void updateApp(String apk_url) {
        dismissLoadingDialog();
        builder = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("发现新的版本，是否下载更新？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                            // Installing a downloaded APK needs REQUEST_INSTALL_PACKAGES. The
                            // download starts only when every requested permission is granted; a
                            // partial grant just shows a toast.
                            XXPermissions.with(SettingActivity.this)
                                    .permission("android.permission.REQUEST_INSTALL_PACKAGES")
                                    .request(new OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> granted, boolean all) {
                                            dialogInterface.dismiss();
                                            if (all) {
                                                downloadApp(apk_url);
                                            } else {
                                                ToastUtils.toast("获取权限成功，部分权限未正常授予");
                                            }
                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean never) {
                                            dialogInterface.dismiss();
                                            // never is true when the user chose not to be asked
                                            // again. In that case the only route left is the
                                            // system settings screen opened here.
                                            if (never) {
                                                ToastUtils.toast("被永久拒绝授权，请手动授予权限");
                                                XXPermissions.gotoPermissionSettings(SettingActivity.this);
                                            } else {
                                                ToastUtils.toast("获取权限失败");
                                            }
                                        }
                                    });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    private void downloadApp(String url) {
        // The request is tagged with this activity so it can be cancelled by that tag.
        // FileCallback writes the response to a file and hands it over in onSuccess.
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // 下载完成，进行相关逻辑操作
                        String absolutePath = response.body().getAbsolutePath();
                        // Passes the saved file's absolute path to IntentUtil, which builds the
                        // intent that starts the system installer.
                        Intent intent = IntentUtil.getInstallAppIntent(SettingActivity.this, absolutePath);
                        startActivity(intent);
                        dismissLoadingDialog();
                        mDownloadDialog.dismiss();
                        mDownloadDialog = null;
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Progress callbacks arrive repeatedly, so the dialog is built only on the
                        // first one and reused after that. setCancelable(false) keeps the user
                        // from dismissing it mid-download.
                        if (mDownloadDialog == null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
                            builder.setTitle("正在更新");

                            View view = LayoutInflater.from(SettingActivity.this).inflate(
                                    R.layout.item_progress, null);
                            mProgress = view.findViewById(R.id.update_progress);
                            builder.setView(view);
                            mDownloadDialog = builder.create();
                            mDownloadDialog.setCancelable(false);
                            mDownloadDialog.show();
                        }

                        // fraction runs from 0 to 1. For example, 0.375 times 100 is 37.5, which
                        // the int cast truncates to 37.
                        mProgress.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // onError can fire before any progress was reported, so the dialog may not
                        // exist yet and is checked for null first.
                        if (mDownloadDialog != null) {
                            mDownloadDialog.dismiss();
                            mDownloadDialog = null;
                        }
                        ToastUtils.toast("下载失败，请稍后再试");
                    }
                });
    }
}
