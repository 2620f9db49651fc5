/*
 * Callbacks for an ad detail request and an appInstall request, each split into a success method
 * and a failure method.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;

public interface InstallView extends IBaseView {
    void getAdDetailSuccess(BaseModel<AdModel> model);
    void getAdDetailFailed(int code,String message);

    void appInstallSuccess(BaseModel<String> model);
    void appInstallFailed(int code,String message);
}
