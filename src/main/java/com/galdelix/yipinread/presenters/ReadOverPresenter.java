/*
 * Drives a ReadOverTypeView. getChartsTypeListV1 fetches one page of ranked novels from the v1
 * top-list endpoint, two methods fetch ads and clickAd records an ad click. Each builds a string
 * map, turns it into a request body and subscribes with a callback. List and ad results go to the
 * attached view, but click results do not.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChartsTypeModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.ReadOverTypeView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ReadOverPresenter extends BasePresenter<ReadOverTypeView> {

    /**
     * Attaches the view at construction, so list and ad results have a target when their callbacks
     * run.
     */
    public ReadOverPresenter(ReadOverTypeView view) {
        super();
        attachView(view);
    }

    /**
     * 排行榜小说列表
     *
     * @param channel 频道
     */
    public void getChartsTypeListV1(String channel, int type, int range, int page, int size) {
        // All five values are sent as strings; for example, type 1, range 2, page 1 and size 20
        // become "1", "2", "1" and "20". The meaning of the type and range values is not defined
        // in this class.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("channel", channel);
        hashMap.put("type", type + "");
        hashMap.put("range", range + "");
        hashMap.put("page", page + "");
        hashMap.put("page_size", size + "");
        RequestBody body = RequestBodyUtil.getRequestBody(hashMap, "/api/v1/novel/getTopList");
        // The v1 endpoint and service method are used here, while the view callbacks keep the
        // plain getChartsTypeList names without V1.
        subscribe(apiService.getChartsTypeListV1(body), new ApiCallBack<BaseModel<ChartsTypeModel>>() {
            @Override
            public void onSuccess(BaseModel<ChartsTypeModel> model) {
                LogUtils.e("--------------------------");
                view.getChartsTypeListSuccess(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.getChartsTypeListFailed(code,message);
            }
        });
    }

    /**
     * 获取广告
     */
    public void getAdDetailForDantu(String category_id, String packageId, String appName,
                             String ua, String siteCategory) {
        // Sends the same category and UJson request as getAdDetailForKapianwei; only the callbacks
        // that receive the AdModel or the error differ.
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", category_id);
        params.put("u", RequestBodyUtil.UJson(packageId, appName, ua, siteCategory));
        RequestBody body = RequestBodyUtil.getADRequestBody(params, "/api/v1/a/getDetail");
        subscribe(adApiService.getAdDetail(body), new ApiCallBack<BaseModel<AdModel>>() {
            @Override
            public void onSuccess(BaseModel<AdModel> model) {
                LogUtils.e("--------------------------");
                view.getAdDetailForDantuSuccess(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.getAdDetailForDantuFailed(code, message);
            }
        });
    }
    /**
     * 获取广告
     */
    public void getAdDetailForKapianwei(String category_id, String packageId, String appName,
                             String ua, String siteCategory) {
        // The request is identical to getAdDetailForDantu above, and the result goes to the
        // Kapianwei pair of view methods.
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", category_id);
        params.put("u", RequestBodyUtil.UJson(packageId, appName, ua, siteCategory));
        RequestBody body = RequestBodyUtil.getADRequestBody(params, "/api/v1/a/getDetail");
        subscribe(adApiService.getAdDetail(body), new ApiCallBack<BaseModel<AdModel>>() {
            @Override
            public void onSuccess(BaseModel<AdModel> model) {
                LogUtils.e("--------------------------");
                view.getAdDetailForKapianweiSuccess(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.getAdDetailForKapianweiFailed(code, message);
            }
        });
    }

    /**
     * 广告统计
     */
    public void clickAd(int ad_id, int categoryId, String packageId, String appName,
                        String ua, String siteCategory) {
        // The ids become strings by concatenation, so categoryId 3 is sent as "3".
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_id",""+ad_id);
        params.put("category_id",""+categoryId);
        params.put("u", RequestBodyUtil.UJson(packageId, appName, ua, siteCategory));
        RequestBody body = RequestBodyUtil.getADRequestBody(params, "/api/v1/a/click");
        // Neither outcome reaches the view: success only logs and failure is dropped.
        subscribe(adApiService.clickAd(body), new ApiCallBack<BaseModel<String>>() {
            @Override
            public void onSuccess(BaseModel<String> model) {
                LogUtils.e("--------------------------");
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }
}
