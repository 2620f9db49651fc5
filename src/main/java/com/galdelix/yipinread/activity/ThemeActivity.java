/*
 * Lets the user pick one of ten theme colors. Each button reads its color resource and passes it
 * with a fixed name to ChangeTheme, which writes the color into the ATE config, saves the color,
 * the name and an is_theme_change flag with Hawk, then reruns initData so this screen repaints at
 * once. SplashActivity.initTheme reads the saved name on the next launch, so each name here must
 * match one of its cases.
 */
package com.galdelix.yipinread.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATE;
import com.afollestad.appthemeengine.Config;
import com.galdelix.yipinread.R;
import com.galdelix.yipinread.base.BaseActivity;
import com.galdelix.yipinread.presenters.BasePresenter;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.hawk.Hawk;

public class ThemeActivity extends BaseActivity {

    @BindView(R.id.iv_left_back)
    ImageView iv_left_back;
    @BindView(R.id.ll_left_img)
    LinearLayout ll_left_img;
    @BindView(R.id.ll_center_text)
    LinearLayout ll_center_text;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_title_bar)
    RelativeLayout title_bar;

    private int main_color = 0xffcc413a;

    @OnClick(R.id.ll_left_img)
    public void goBack(){
        finish();
    }

    @OnClick(R.id.btn_main)
    public void ChangeMain(){
        main_color = getResources().getColor(R.color.main_color);
        ChangeTheme(main_color,"color-theme-main");
    }

    @OnClick(R.id.btn_red)
    public void ChangeRed(){
        main_color = getResources().getColor(R.color.main_color_red);
        ChangeTheme(main_color,"color-theme-red");
    }

    @OnClick(R.id.btn_green)
    public void ChangeGreen(){
        main_color = getResources().getColor(R.color.main_color_green);
        ChangeTheme(main_color,"color-theme-green");
    }

    @OnClick(R.id.btn_blue)
    public void ChangeBlue(){
        // The blue button uses the brown resource; SplashActivity maps color-theme-blue to the
        // same resource, so the two screens agree.
        main_color = getResources().getColor(R.color.main_color_brown);
        ChangeTheme(main_color,"color-theme-blue");
    }

    @OnClick(R.id.btn_pink)
    public void ChangePink(){
        main_color = getResources().getColor(R.color.main_color_pink);
        ChangeTheme(main_color,"color-theme-pink");
    }

    @OnClick(R.id.btn_yellow)
    public void ChangeYellow(){
        main_color = getResources().getColor(R.color.main_color_yellow);
        ChangeTheme(main_color,"color-theme-yellow");
    }

    @OnClick(R.id.btn_orange)
    public void ChangeOrange(){
        main_color = getResources().getColor(R.color.main_color_orange);
        ChangeTheme(main_color,"color-theme-orange");
    }

    @OnClick(R.id.btn_gray)
    public void ChangeGray(){
        main_color = getResources().getColor(R.color.main_color_gray);
        ChangeTheme(main_color,"color-theme-gray");
    }

    @OnClick(R.id.btn_black)
    public void ChangeBlack(){
        main_color = getResources().getColor(R.color.main_color_black);
        ChangeTheme(main_color,"color-theme-black");
    }

    @OnClick(R.id.btn_violet)
    public void ChangeViolet(){
        main_color = getResources().getColor(R.color.main_color_violet);
        ChangeTheme(main_color,"color-theme-violet");
    }

    /**
     *
     * @param theme_color：主色调
     * @param color_string：主色调名称
     */
    private void ChangeTheme(int theme_color,String color_string){

        // getATEKey picks the light or dark config set, so the color is written to whichever mode
        // the dark_theme flag selects.
        Config config =  ATE.config(this, getATEKey());
        config.primaryColor(theme_color);
        config.accentColor(theme_color);
        config.primaryColorDark(theme_color);
        config.commit();

        Hawk.put("main_color",theme_color);
        Hawk.put("main_color_string",color_string);
        // Sets is_theme_change for other screens to read; nothing in this class reads it.
        Hawk.put("is_theme_change",true);
        // initData runs again so the status bar and title bar take the new color without reopening
        // the screen.
        initData();

    }

    @Override
    public void initView() {

        iv_left_back.setVisibility(View.VISIBLE);
        ll_center_text.setVisibility(View.VISIBLE);
        tv_title.setText("换肤");

    }

    @Override
    public void initData() {
        //设置背景
        setThemeForThie();
        refreshUi(this);

        // A primary color of 0 is treated as unset, so the status bar and title bar fall back to
        // R.color.main_color until a theme is committed.
        int mColor = Config.getPrimaryColor() == 0?getResources().getColor(R.color.main_color):Config.getPrimaryColor();
        StatusBarUtil.setColor(this, Config.getPrimaryColor() == 0?getResources().getColor(R.color.main_color):Config.getPrimaryColor(), 0);
        title_bar.setBackgroundColor(mColor);
    }

    protected final String getATEKey() {
        // The dark_theme flag defaults to false, so a fresh install uses the light_theme config.
        return Hawk.get("dark_theme",false) ? "dark_theme" : "light_theme";
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no requests, so it has no presenter and returns null.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme;
    }
}
