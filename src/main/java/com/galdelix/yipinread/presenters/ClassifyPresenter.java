/*
 * Fetches the list of novel categories and hands it to a ClassifyView. getClassify posts an empty
 * field map to "/api/v2/novel/getCategoryList", so this class supplies no request fields. The
 * callback forwards the wrapped list of ClassifyModel, or the error code and message.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ClassifyModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.ClassifyView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

public class ClassifyPresenter extends BasePresenter<ClassifyView> {

    public ClassifyPresenter(ClassifyView view) {

        attachView(view);

    }

    public void getClassify() {

        HashMap<String, String> bodys = new HashMap<>();
        RequestBody requestBody = RequestBodyUtil.getRequestBody(bodys, "/api/v2/novel/getCategoryList");
        // The result type is an ArrayList, so the view receives all categories at once in one
        // BaseModel.
        subscribe(apiService.getClassify(requestBody), new ApiCallBack<BaseModel<ArrayList<ClassifyModel>>>() {

            @Override
            public void onSuccess(BaseModel<ArrayList<ClassifyModel>> model) {

                LogUtils.e("--------------------------");
                view.getClassifySuccess(model);

            }

            @Override
            public void onFailed(int errorCode, String msg) {

                view.getClassifyFailed(errorCode, msg);

            }
        });

    }


}
