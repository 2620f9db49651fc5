/*
 * The profile tab, whose rows open login, feedback, settings, history or the share sheet. Login
 * state is read from Hawk's "token" entry, where an empty or absent token means signed out. showUI
 * uses that entry to choose between the phone number from "phone" and the login button. The check
 * runs on first load and again on every resume. The status bar is switched to light mode on first
 * load and whenever the tab is shown again.
 */
package com.galdelix.yipinread.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.activity.FeedbackActivity;
import com.galdelix.yipinread.activity.HistoryActivity;
import com.galdelix.yipinread.activity.LoginActivity;
import com.galdelix.yipinread.activity.SettingActivity;
import com.galdelix.yipinread.base.LazyLoadFragment;
import com.galdelix.yipinread.presenters.BasePresenter;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.tip.ToastUtils;

public class MineFragment extends LazyLoadFragment {

    @BindView(R.id.btn_login)
    SuperButton btn_login;

    @BindView(R.id.tv_user_mobile)
    TextView tv_user_mobile;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * This fires only for the view in this layout with the given id, and a required id that is
     * absent makes binding throw.
     */
    @OnClick(R.id.btn_login)
    public void userInfoOrLogin(){
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @OnClick(R.id.ll_feedback)
    public void feedback(){
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    @OnClick(R.id.ll_share)
    public void share(){
        // The share card is a web link. It uses the launcher icon as its thumbnail and has a fixed
        // title and description.
        UMImage image = new UMImage(getActivity(), R.mipmap.ic_launcher);

        UMWeb  web = new UMWeb("https://downloads.example/h5/downloadGuide");
        web.setTitle("77小说");
        web.setThumb(image);
        web.setDescription("没有什么比免费看书来得更爽啦～");
        // The share sheet offers four platforms. Results go to shareListener, whose only active
        // callback is onError.
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(shareListener)
                .open();
    }

    @OnClick(R.id.ll_setting)
    public void goSetting(){
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @OnClick(R.id.ll_history)
    public void history(){
        // History needs a session. With no token the user is sent to login instead, and
        // HistoryActivity is not opened.
        if(TextUtils.isEmpty(Hawk.get("token",""))){
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        startActivity(new Intent(getActivity(), HistoryActivity.class));
    }

    @Override
    protected void initView() {

    }

    /**
     * Built when the fragment instance is created, so it is already set by the time share() can
     * run. Start, success and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @desc 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @desc 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Shows the failure's message as a toast.
            ToastUtils.toast(t.getMessage());
        }

        /**
         * @desc 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void initData() {
        StatusBarUtil.setLightMode(getActivity());  //修改状态栏字体颜色

        showUI();
    }

    private void showUI() {
        // Hawk.get falls back to "" when no token is stored, so a missing key and an empty token
        // both show the login button.
        if(TextUtils.isEmpty(Hawk.get("token",""))){
            tv_user_mobile.setVisibility(View.GONE);
            btn_login.setVisibility(View.VISIBLE);
        }else{
            tv_user_mobile.setVisibility(View.VISIBLE);
            tv_user_mobile.setText(Hawk.get("phone",""));
            btn_login.setVisibility(View.GONE);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){

        }else{
            // Reapplies light status-bar mode each time the tab becomes visible again, matching
            // what initData does on first load.
            StatusBarUtil.setLightMode(getActivity());  //修改状态栏字体颜色
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running the check on resume updates the header after the user comes back from
        // LoginActivity or other screens.
        showUI();
    }
}
