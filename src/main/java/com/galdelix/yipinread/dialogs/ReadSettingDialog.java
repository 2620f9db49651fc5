/*
 * A bottom sheet. onCreate wires each control to ReadSettingManager and applies every change at
 * once. The seek bar and auto checkbox drive BrightnessUtils on the host activity. The swatch list
 * passes the chosen PageStyle to the PageLoader. The "more" link starts MoreSettingActivity for a
 * result on the host activity, under BooksReadActivity.REQUEST_MORE_SETTING. Brightness and auto
 * are read from and written to the same manager instance shared with the rest of the app.
 */
package com.galdelix.yipinread.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.activity.BooksReadActivity;
import com.galdelix.yipinread.activity.MoreSettingActivity;
import com.galdelix.yipinread.adapter.PageStyleAdapter;
import com.galdelix.yipinread.utils.BrightnessUtils;
import com.galdelix.yipinread.utils.local.ReadSettingManager;
import com.galdelix.yipinread.views.page.PageLoader;
import com.galdelix.yipinread.views.page.PageStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader settings at the bottom of the screen: brightness or follow the system, page background,
 * and the way to the more-settings screen.
 */
public class ReadSettingDialog extends Dialog {
    private final Activity mActivity;
    private final PageLoader mPageLoader;
    private final ReadSettingManager mSettingManager = ReadSettingManager.getInstance();

    public ReadSettingDialog(Activity activity, PageLoader pageLoader) {
        super(activity, R.style.BottomDialog);
        mActivity = activity;
        mPageLoader = pageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_setting);
        // Gravity and layout are set on the window after setContentView: full width, content
        // height, pinned to the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final SeekBar sbBrightness = findViewById(R.id.read_setting_sb_brightness);
        final CheckBox cbAuto = findViewById(R.id.read_setting_cb_brightness_auto);
        // Initial values are set before the listeners are attached, so opening the dialog neither
        // saves nor applies brightness.
        sbBrightness.setProgress(mSettingManager.getBrightness());
        cbAuto.setChecked(mSettingManager.isBrightnessAuto());
        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made in code, such as setProgress above, are ignored. Only drags by the
                // user save and apply a value.
                if (fromUser) {
                    // Unchecking auto fires the checkbox listener when auto was on. That listener
                    // saves auto as off and applies the old stored value. The next two lines then
                    // store and apply the new one. Example: stored 40 with auto on, drag to 70;
                    // the checkbox applies 40, then 70 is saved and applied. If auto was already
                    // off, nothing fires.
                    cbAuto.setChecked(false);
                    mSettingManager.setBrightness(progress);
                    BrightnessUtils.setBrightness(mActivity, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        cbAuto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mSettingManager.setAutoBrightness(isChecked);
            if (isChecked) {
                // Following the system hands brightness back to the default. The stored manual
                // value is left as it is.
                BrightnessUtils.setDefaultBrightness(mActivity);
            } else {
                // Turning auto off restores the last manual brightness that was saved.
                BrightnessUtils.setBrightness(mActivity, mSettingManager.getBrightness());
            }
        });

        // one swatch per day style, in enum order; NIGHT (last) is switched by the night button
        List<Drawable> backgrounds = new ArrayList<>();
        // With N styles, swatch positions run 0..N-2.
        for (int i = 0; i < PageStyle.values().length - 1; i++) {
            backgrounds.add(new ColorDrawable(PageStyle.values()[i].getBgColor()));
        }
        PageStyleAdapter adapter = new PageStyleAdapter();
        adapter.refreshItems(backgrounds);
        adapter.setPageStyleChecked(mSettingManager.getPageStyle());
        // A swatch position indexes PageStyle.values() directly. This holds because the swatches
        // were built in enum order from index 0.
        adapter.setOnItemClickListener((view, pos) -> mPageLoader.setPageStyle(PageStyle.values()[pos]));
        RecyclerView rvBg = findViewById(R.id.read_setting_rv_bg);
        rvBg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvBg.setAdapter(adapter);

        findViewById(R.id.read_setting_tv_more).setOnClickListener(v -> {
            // Started from mActivity rather than from the dialog's context, so the result comes
            // back to that activity under REQUEST_MORE_SETTING.
            mActivity.startActivityForResult(new Intent(mActivity, MoreSettingActivity.class),
                    BooksReadActivity.REQUEST_MORE_SETTING);
            // The dialog is dismissed so the reader shows without it when the settings screen
            // closes.
            dismiss();
        });
    }

    /**
     * Read from the settings, so it answers before the dialog was first shown.
     */
    public boolean isBrightFollowSystem() {
        return mSettingManager.isBrightnessAuto();
    }
}
