package com.galdelix.yipinread.views.page;

import android.graphics.Color;

/**
 * Page colours. The day styles come first, in the order of the settings dialog's list; NIGHT is
 * last and is not offered there.
 */
public enum PageStyle {
    BG_0(0xFF2C2C2C, 0xFFCEC29C),
    BG_1(0xFF2F332D, 0xFFCCEBCC),
    BG_2(0xFF92918C, 0xFFAAAAAA),
    BG_3(0xFF383429, 0xFFD1CEC5),
    BG_4(0xFF627176, 0xFF001C27),
    NIGHT(0x99FFFFFF, Color.BLACK);

    final int textColor;
    final int bgColor;

    PageStyle(int textColor, int bgColor) {
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
