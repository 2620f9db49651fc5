/*
 * Callbacks that UpdataPresenter calls with the app download check result or the failure code and
 * message.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.UpdataModel;

public interface UpdataView extends IBaseView {
    void checkUpdataSuccess(BaseModel<UpdataModel> model);
    void checkUpdataFailed(int code,String message);
}
