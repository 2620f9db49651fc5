/*
 * Hosts the bottom-tab home screen: three fragments (shelf, shop, mine) share one container and
 * are switched by hiding and showing rather than replacing, while tab icons and labels are
 * recolored to mark the choice. initView builds the fragment map, adds the shelf fragment and
 * highlights its tab; initData then asks UpdataPresenter for an update check, whose result arrives
 * through checkUpdataSuccess or checkUpdataFailed. The selected tab index is stored with Hawk
 * under feiqitab_position on each selection and read back in onResume to restore it. An update
 * runs through a prompt dialog, an install-permission request, an OkGo download with a progress
 * dialog and finally an install intent.
 */
package com.galdelix.yipinread.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.appthemeengine.Config;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.base.BaseActivity;
import com.galdelix.yipinread.dialogs.CheckUpdataDialog;
import com.galdelix.yipinread.fragment.MineFragment;
import com.galdelix.yipinread.fragment.ShelfFragment;
import com.galdelix.yipinread.fragment.ShopFragemnt;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.UpdataModel;
import com.galdelix.yipinread.presenters.UpdataPresenter;
import com.galdelix.yipinread.presenters.views.UpdataView;
import com.galdelix.yipinread.utils.IntentUtil;
import com.galdelix.yipinread.utils.LogUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity<UpdataPresenter> implements UpdataView {

    @BindView(R.id.icon_sj)
    ImageView iconSj;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.tab_sj)
    LinearLayout tabSj;
    @BindView(R.id.icon_shop)
    ImageView iconShop;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tab_shop)
    LinearLayout tabShop;
    @BindView(R.id.icon_mine)
    ImageView iconMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tab_mine)
    LinearLayout tabMine;
    @BindView(R.id.tabs_rg)
    LinearLayout tabsRg;

    @BindView(R.id.line)
    View line;

    /**
     * Maps each page constant to its fragment; filled once by initFrag and read by changeTab, so
     * each page keeps one fragment instance for the activity's life.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    private ShelfFragment shelfFragment;
    private MineFragment mineFragment;
    private ShopFragemnt shopFragemnt;

    //是否点击退出
    private boolean isExit = false;

    /**
     * Container view id that every tab fragment is added to.
     */
    private int fragmentContentId = R.id.fragment_content;
    /**
     * 当前选择的tab页
     */
    private int currentTab;
    /**
     * These constants are both the keys of fragments and the values stored under
     * feiqitab_position; selectedTab and onResume switch on the same values.
     */
    public final static int PAGE_SHELF = 0;
    public final static int PAGE_SHOP = 1;
    public final static int PAGE_MINE = 2;

    private AlertDialog.Builder builder;
    private CheckUpdataDialog dialog;
    /**
     * Copy of the Hawk flag isChecked read in updateApp; true after a non-forced prompt was
     * cancelled with checked set, which suppresses later optional prompts.
     */
    private boolean isChecked = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected UpdataPresenter createPresenter() {
        return new UpdataPresenter(this);
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // The map must be filled before defaultFragment reads the shelf entry from it.
        initFrag();
        defaultFragment();
        selectedTab(MainActivity.PAGE_SHELF);
    }

    /**
     * 添加fragment
     */
    private void initFrag() {
        fragments.put(PAGE_SHELF, new ShelfFragment());
        fragments.put(PAGE_SHOP, new ShopFragemnt());
        fragments.put(PAGE_MINE, new MineFragment());
    }

    /**
     * 加载默认的fragment
     */
    private void defaultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the shelf fragment is added now; the other two are added on their first visit in
        // changeTab.
        transaction.add(fragmentContentId, fragments.get(PAGE_SHELF));
        // Set here so the first tab switch has a fragment to hide.
        currentTab = PAGE_SHELF;
        transaction.commit();
    }

    @Override
    public void initData() {
        // The version literal passed here is the same one checkUpdataSuccess compares against, so
        // both must change together.
        mPresenter.checkUpdata("1", "v1.1.2");
    }

    /**
     * 书架
     */
    @OnClick(R.id.tab_sj)
    public void setTab_sj() {
        changeTab(PAGE_SHELF);

    }

    /**
     * 商城
     */
    @OnClick(R.id.tab_shop)
    public void setTab_shop() {
        changeTab(PAGE_SHOP);
    }

    /**
     * 我的
     */
    @OnClick(R.id.tab_mine)
    public void setTab_mine() {
        changeTab(PAGE_MINE);
    }

    /**
     * Switches pages by hiding the current fragment and showing the target in one transaction,
     * adding the target first if it was never added. The parameter shadows the field, so
     * this.currentTab is the old page until it is reassigned. Example: on the shelf, tapping shop
     * adds ShopFragemnt, hides the shelf, shows shop, sets currentTab to 1 and stores 1 via
     * selectedTab.
     */
    private void changeTab(int currentTab) {
        // Returning early on the same tab avoids hiding and showing one fragment, and makes the
        // onResume restore a no-op when the stored tab is already current.
        if (this.currentTab == currentTab) {
            return;
        }
        // fragments.get gives null for anything other than the three page constants, so only those
        // may be passed in.
        Fragment fragment = fragments.get(currentTab);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (!fragment.isAdded()) {
            transaction.add(fragmentContentId, fragment);
        }

        transaction.hide(fragments.get(this.currentTab));
        transaction.show(fragments.get(currentTab));
        this.currentTab = currentTab;
        // Recolors the tabs and saves the index before the transaction is committed.
        selectedTab(this.currentTab);
        // Skipped while the activity is finishing; commitAllowingStateLoss lets the switch go
        // through even after state has been saved, though it is then not part of that saved state.
        if (!isFinishing()) {
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Resets all three tabs to the unselected drawable and black tint, then gives the chosen tab
     * its selected drawable and the theme color; an index outside the constants leaves every tab
     * unselected but is still stored.
     */
    private void selectedTab(int tab) {
        int color;
        // A primary color of 0 is treated as none, so main_color is used instead.
        if (Config.getPrimaryColor() == 0) {
            color = getResources().getColor(R.color.main_color);
        } else {
            color = Config.getPrimaryColor();
        }
        // Saving on every selection is what lets onResume return to the last tab.
        Hawk.put("feiqitab_position", tab);
        //图标
        iconSj.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_sj));
        iconShop.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_shop));
        iconMine.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_mine));
        //文字颜色
        iconSj.setColorFilter(ContextCompat.getColor(this, R.color.main_color_black));
        iconShop.setColorFilter(ContextCompat.getColor(this, R.color.main_color_black));
        iconMine.setColorFilter(ContextCompat.getColor(this, R.color.main_color_black));
        tvSj.setTextColor(ContextCompat.getColor(this, R.color.main_color_black));
        tvShop.setTextColor(ContextCompat.getColor(this, R.color.main_color_black));
        tvMine.setTextColor(ContextCompat.getColor(this, R.color.main_color_black));

        switch (tab) {
            case PAGE_SHELF:
                iconSj.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_sj_select));
                iconSj.setColorFilter(color);
                tvSj.setTextColor(color);
                break;
            case PAGE_SHOP:
                iconShop.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_shop_select));
                iconShop.setColorFilter(color);
                tvShop.setTextColor(color);
                break;
            case PAGE_MINE:
                iconMine.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_mine_select));
                iconMine.setColorFilter(color);
                tvMine.setTextColor(color);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to exitBy2Click; other keys do nothing here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * The first press sets isExit, shows a toast and schedules a reset 2000 ms later on a Timer; a
     * second press inside that window stores channel "1" with Hawk and finishes. Example: presses
     * at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show the toast again.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000); // 2秒后重置退出状态
        } else {
            Hawk.put("channel", "1");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the tab saved by selectedTab, defaulting to the shelf; the setTab call switches
        // fragments, and selectedTab below redoes the recolor even when changeTab returned early
        // because that tab was already current.
        int id = Hawk.get("feiqitab_position", PAGE_SHELF);
        switch (id) {
            case PAGE_SHELF:
                setTab_sj();
                break;

            case PAGE_SHOP:
                setTab_shop();
                break;
            case PAGE_MINE:
                setTab_mine();
                break;

            default:
                break;
        }
        selectedTab(id);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * 检查更新
     *
     * @param baseModel
     */
    @Override
    public void checkUpdataSuccess(BaseModel<UpdataModel> baseModel) {
        LogUtils.e("检查更新成功：" + baseModel.toString());
        // An update is offered whenever the server's version string differs from "v1.1.2"; an
        // equal string means no dialog.
        if (!baseModel.getData().getVersion().equals("v" + "1.1.2")) {
            updateApp(baseModel.getData().getFile_url(), baseModel.getData().getForce_update());
        }
    }

    @Override
    public void checkUpdataFailed(int code, String msg) {
        LogUtils.e("检查更新失败：" + msg);
    }


    /**
     * 版本更新
     *
     * @param apk_url
     */
    private void updateApp(final String apk_url, final int force_update) {

        // A new dialog is built on each call and kept in the field because the listener below
        // dismisses it.
        dialog = new CheckUpdataDialog(this);
        dialog.setTitle("温馨提示");
        // force_update equal to 1 selects the forced text and setVisibility(false); any other
        // value is handled as optional.
        if (force_update == 1) {//强制更新
            dialog.setContant("发现新的版本，请及时下载更新，避免影响使用。");
            dialog.setVisibility(false);
        } else {
            dialog.setContant("发现新的版本，是否下载更新？");
            dialog.setVisibility(true);
        }

        dialog.setOnClickListener(new CheckUpdataDialog.OnClickListener() {
            @Override
            public void onCancelClick(boolean checked) {
                dialog.dismiss();
                if (force_update == 1) {//强制更新
                    finish();
                } else {
                    //非强制更新
                    Hawk.put("isChecked", checked);
                }
            }

            @Override
            public void onCommitClick() {

                // Requests the install-packages permission; the download starts only once it is
                // granted.
                XXPermissions.with(MainActivity.this)
                        // 申请安装包权限
                        .permission("android.permission.REQUEST_INSTALL_PACKAGES")
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                dialog.dismiss();
                                downloadApp(apk_url);
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                // quick is true when the permission is denied for good, so the
                                // user is sent to the app's permission settings instead.
                                if (quick) {
                                    ToastUtils.toast("被永久拒绝授权，请手动授予权限");
                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.gotoPermissionSettings(MainActivity.this);
                                } else {
                                    ToastUtils.toast("获取权限失败");
                                }
                            }
                        });
            }
        });

        // Forced updates always show the prompt; optional ones show it only while the stored
        // isChecked flag is false, otherwise the dialog is dropped unshown.
        if (force_update == 1) {
            LogUtils.e("强制更新");
            dialog.show();
        } else {
            isChecked = Hawk.get("isChecked", false);
            if (!isChecked) {
                LogUtils.e("非强制更新, 弹窗提醒");
                dialog.show();
            } else {
                LogUtils.e("非强制更新，不弹窗提醒");
                dialog = null;
            }

        }

    }


    /**
     * okgo下载APK
     *
     * @param url
     */
    private void downloadApp(String url) {
        // Downloads url with this activity as the OkGo tag; the progress dialog is created on the
        // first progress callback, updated as a percentage and dismissed on success or error.
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // The saved file's path goes to IntentUtil to build the install intent,
                        // which is started before the dialogs close.
                        String path = response.body().getAbsolutePath();
                        Intent intent = IntentUtil.getInstallAppIntent(MainActivity.this, path);
                        startActivity(intent);
                        dismissLoadingDialog();
                        mDownloadDialog.dismiss();
                        mDownloadDialog = null;

                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // 这里回调下载进度
                        if (mDownloadDialog == null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                            builder.setTitle("版本更新");
                            builder.setMessage("正在下载，请稍后...");
                            View v = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_progress, null);
                            mProgress = v.findViewById(R.id.update_progress);
                            builder.setView(v);
                            mDownloadDialog = builder.create();
                            //设置为不可取消
                            mDownloadDialog.setCancelable(false);
                            mDownloadDialog.show();

                        }
                        // fraction runs from 0 to 1, so 0.375 becomes 37 on the bar after the int
                        // cast truncates.
                        mProgress.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Checked for null because an error can arrive before any progress
                        // callback created the dialog.
                        if (mDownloadDialog != null) {
                            mDownloadDialog.dismiss();
                            mDownloadDialog = null;
                        }
                        ToastUtils.toast("下载失败，请稍后再试");
                    }
                });

    }


    /**
     * Shared by downloadProgress, onSuccess and onError; reset to null whenever the download
     * dialog is dismissed.
     */
    private AlertDialog mDownloadDialog;
    private ProgressBar mProgress;


}
