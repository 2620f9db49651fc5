/*
 * Ties three reader options to the shared ReadSettingManager. initView first loads each control
 * from the stored value, then attaches listeners that write every change straight back, so nothing
 * is saved on exit. The view fields are never assigned in this class, so they must already be
 * bound when initView runs.
 */
package com.galdelix.yipinread.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdelix.yipinread.R;
import com.galdelix.yipinread.base.BaseActivity;
import com.galdelix.yipinread.presenters.BasePresenter;
import com.galdelix.yipinread.utils.local.ReadSettingManager;

/**
 * More reader settings: volume-key paging, full screen and Chinese conversion. BooksReadActivity
 * reads them again when this screen returns.
 */
public class MoreSettingActivity extends BaseActivity<BasePresenter> {
    RelativeLayout mRlVolume;
    SwitchCompat mScVolume;
    RelativeLayout mRlFullScreen;
    SwitchCompat mScFullScreen;
    RelativeLayout mRlConvertType;
    Spinner mScConvertType;
    RelativeLayout title_bar;
    ImageView iv_left_back;
    LinearLayout ll_center_text;
    TextView tv_title;

    /**
     * Finishes without setting a result.
     */
    public void goBack() {
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_setting;
    }

    @Override
    public void initView() {
        final ReadSettingManager manager = ReadSettingManager.getInstance();
        // Stored values are applied before any listener is attached, so loading the screen does
        // not write the same values back.
        mScVolume.setChecked(manager.isVolumeTurnPage());
        mScFullScreen.setChecked(manager.isFullScreen());
        // The spinner position is used as the convert type value itself. Item 0 means type 0, and
        // so on, so the entry order must match the stored values.
        mScConvertType.setSelection(manager.getConvertType());
        // Each switch change is saved right away through the manager.
        mScVolume.setOnCheckedChangeListener((v, checked) -> manager.setVolumeTurnPage(checked));
        mScFullScreen.setOnCheckedChangeListener((v, checked) -> manager.setFullScreen(checked));
        // Tapping anywhere on a row toggles its switch. That fires the switch's listener, so the
        // row and the switch share one save path.
        mRlVolume.setOnClickListener(v -> mScVolume.toggle());
        mRlFullScreen.setOnClickListener(v -> mScFullScreen.toggle());
        mScConvertType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // If the spinner reports the initial selection, this writes back the same stored
                // value.
                manager.setConvertType(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Nothing to load here; all state comes from ReadSettingManager in initView.
     */
    @Override
    public void initData() {
    }
}
