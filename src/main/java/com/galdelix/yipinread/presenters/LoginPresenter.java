/*
 * Runs a phone-and-code login in two steps. getVerifyCode asks the SMS endpoint to send a code to
 * the phone, and login then sends the phone together with that code. Each method builds a string
 * map, turns it into a request body and subscribes with a callback that reports to the attached
 * LoginView.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.UserModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.LoginView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        super();
        attachView(view);
    }

    public void getVerifyCode(String phone){
        // Sends the phone under the key "phone". The reply is a BaseModel<String>, and failures
        // arrive as a code and message through getVerifyCodeFailed.
        HashMap<String,String> params = new HashMap<>();
        params.put("phone",phone);
        RequestBody body = RequestBodyUtil.getRequestBody(params,"/api/v2/tools/sendSms");
        subscribe(apiService.getVerifyCode(body),new ApiCallBack<BaseModel<String>>(){
            @Override
            public void onSuccess(BaseModel<String> model) {
                LogUtils.e("--------------------------");
                view.getVerifyCodeSuccess(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.getVerifyCodeFailed(code,message);
            }
        });
    }

    public void login(String phone,String code){
        // On success the view receives a BaseModel<UserModel>, and this presenter keeps none of
        // it.
        HashMap<String,String> params = new HashMap<>();
        params.put("phone",phone);
        params.put("code",code);
        RequestBody body = RequestBodyUtil.getRequestBody(params,"/api/v2/user/login");
        subscribe(apiService.login(body),new ApiCallBack<BaseModel<UserModel>>(){
            @Override
            public void onSuccess(BaseModel<UserModel> model) {
                LogUtils.e("--------------------------");
                view.loginSuccess(model);
            }
            // Inside this callback, code names the error code parameter, which hides the
            // verification code argument of login.
            @Override
            public void onFailed(int code, String message) {
                view.loginFailed(code,message);
            }
        });
    }
}
