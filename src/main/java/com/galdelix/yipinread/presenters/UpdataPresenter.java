/*
 * Asks the server about an app download by posting type and version to the app download endpoint.
 * It then hands the BaseModel of UpdataModel, or the failure code and message, to the UpdataView
 * attached in the constructor.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.UpdataModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.UpdataView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UpdataPresenter extends BasePresenter<UpdataView> {

    public UpdataPresenter(UpdataView view){
        attachView(view);
    }

    /**
     * type and version are sent unchanged as strings. checkUpdataSuccess receives whatever the
     * server returns, since no version comparison is done here.
     */
    public void checkUpdata(String type,String version){

        HashMap<String,String> params = new HashMap<>();
        params.put("type",type);
        params.put("version",version);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(params,"/api/v2/index/appDownload");

        subscribe(apiService.checkUpdata(requestBody), new ApiCallBack<BaseModel<UpdataModel>>() {
            @Override
            public void onSuccess(BaseModel<UpdataModel> model) {
                LogUtils.e("--------------------------");
                view.checkUpdataSuccess(model);
            }

            @Override
            public void onFailed(int code,String message) {
                view.checkUpdataFailed(code,message);
            }
        });
    }
}
