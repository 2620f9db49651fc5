package com.galdelix.yipinread.presenters.views;

/**
 * Show and hide loading methods; none of the callback interfaces shown here extend it.
 */
public interface IView {
    void showLoading();
    void hideLoading();
}
