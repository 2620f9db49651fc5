/*
 * Callbacks for requesting a verify code and for logging in. A successful login delivers a
 * BaseModel of UserModel.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.UserModel;

public interface LoginView extends IBaseView {

    void getVerifyCodeSuccess(BaseModel<String> model);
    void getVerifyCodeFailed(int code,String message);

    void loginSuccess(BaseModel<UserModel> model);
    void loginFailed(int code,String message);
}
