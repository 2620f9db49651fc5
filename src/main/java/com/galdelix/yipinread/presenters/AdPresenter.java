/*
 * Requests the detail of one ad category and reports the outcome to an AdView. The constructor
 * attaches the view. getAdDetail puts category_id into a one-field map, turns it into a request
 * body for the "/api/v1/a/getDetail" path, and sends success and failure back to that view.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.AdView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class AdPresenter extends BasePresenter<AdView> {

    public AdPresenter(AdView view) {

        attachView(view);

    }

    /**
     * "/api/v1/a/getDetail"
     *
     * @param category_id
     */
    public void getAdDetail(String category_id) {

        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("category_id", category_id);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(bodys, "/api/v1/a/getDetail");
        // On success the whole BaseModel wrapper goes to the view unopened; on failure the error
        // code and message pass through unchanged.
        subscribe(adApiService.getAdDetail(requestBody), new ApiCallBack<BaseModel<AdModel>>() {

            @Override
            public void onSuccess(BaseModel<AdModel> model) {

                LogUtils.e("--------------------------");
                view.getAdDetailSuccess(model);

            }

            @Override
            public void onFailed(int errorCode, String msg) {

                view.getAdDetailFailed(errorCode, msg);

            }
        });

    }


}
