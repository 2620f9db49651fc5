/*
 * Loads one page of novels within a category and records ad clicks from that screen.
 * getClassifyTypeList sends the category id, type, paging values and a "u" value to
 * "/api/v2/novel/getNovelList". It passes the result, typed as the same ChartsTypeModel that
 * ranking lists use, to the ClassifyTypeView that the constructor attached. clickAd posts to
 * "/api/v1/a/click" with getADRequestBody and does not report to the view.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChartsTypeModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.ClassifyTypeView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ClassifyTypePresenter extends BasePresenter<ClassifyTypeView> {

    public ClassifyTypePresenter(ClassifyTypeView view) {

        attachView(view);

    }


    /**
     *
     * @param category_id
     * @param type
     * @param page
     * @param page_size
     */
    public void getClassifyTypeList(String category_id, int type, int page, int page_size, String packageId, String appName, String ua, String siteCategory) {

        // Works like ChartsTypePresenter's list request, but without channel or range. The ints
        // become decimal strings, so type 2 and page 3 go out as "2" and "3". category_id is sent
        // as given.
        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("category_id", category_id);
        bodys.put("type", "" + type);
        bodys.put("page", "" + page);
        bodys.put("page_size", "" + page_size);
        bodys.put("u", RequestBodyUtil.UJson(packageId,appName,ua,siteCategory));
        RequestBody requestBody = RequestBodyUtil.getRequestBody(bodys, "/api/v2/novel/getNovelList");
        subscribe(apiService.getClassifyTypeList(requestBody), new ApiCallBack<BaseModel<ChartsTypeModel>>() {

            @Override
            public void onSuccess(BaseModel<ChartsTypeModel> model) {

                LogUtils.e("--------------------------");
                view.getClassifyTypeListSuccess(model);

            }

            @Override
            public void onFailed(int errorCode, String msg) {

                view.getClassifyTypeListFailed(errorCode, msg);

            }
        });

    }

    /**
     * Builds the same body as ChartsTypePresenter.clickAd: both ids are strings sent unchanged,
     * and success only writes a log line.
     */
    public void clickAd(String ad_id, String category_id, String packageId, String appName, String ua, String siteCategory) {

        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("ad_id", ad_id);
        bodys.put("category_id", category_id);
        bodys.put("u", RequestBodyUtil.UJson(packageId,appName,ua,siteCategory));
        RequestBody requestBody = RequestBodyUtil.getADRequestBody(bodys, "/api/v1/a/click");
        subscribe(adApiService.clickAd(requestBody), new ApiCallBack<BaseModel<String>>() {

            @Override
            public void onSuccess(BaseModel<String> model) {

                LogUtils.e("--------------------------");

            }

            @Override
            public void onFailed(int errorCode, String msg) {


            }
        });

    }



}
