/*
 * Backs the featured home screen. getFeatured requests the home index for a channel, two methods
 * fetch ads and clickAd records an ad click. Each builds a string map, turns it into a request
 * body and hands the service call to subscribe with a callback that reports to the attached
 * FeaturedView. getFeatured carries the "u" value from UJson but still goes through getRequestBody
 * and apiService. The ad methods use getADRequestBody and adApiService.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.FeaturedModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.FeaturedView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class FeaturedPresenter extends BasePresenter<FeaturedView> {

    /**
     * Attaches the view at construction, so the success and failure callbacks below have a target
     * as soon as the presenter exists.
     */
    public FeaturedPresenter(FeaturedView view) {
        super();
        attachView(view);
    }

    public void getFeatured(String channel,String packageId, String appName,
                            String ua, String siteCategory){
        // The channel and the UJson result are the only two keys. A successful reply reaches
        // getFeaturedSuccess as BaseModel<FeaturedModel>, and an error reaches getFeaturedFailed
        // with its code and message.
        HashMap<String,String> params = new HashMap<>();
        params.put("channel",channel);
        params.put("u",RequestBodyUtil.UJson(packageId,appName,ua,siteCategory));
        RequestBody body = RequestBodyUtil.getRequestBody(params,"/api/v2/home/index");
        subscribe(apiService.getFeatured(body),new ApiCallBack<BaseModel<FeaturedModel>>(){
            @Override
            public void onSuccess(BaseModel<FeaturedModel> model) {
                LogUtils.e("--------------------------");
                view.getFeaturedSuccess(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.getFeaturedFailed(code,message);
            }
        });
    }
    /**
     * 获取广告
     */
    public void getAdDetailForDantu(String category_id, String packageId, String appName,
                             String ua, String siteCategory) {
        // Sends the same request as getAdDetailForKapianwei below; the two differ only in which
        // view callbacks receive the AdModel or the error.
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
        // Reports a click and nothing more. The ids are turned into strings by concatenation, so 5
        // becomes "5", and neither the success nor the failure reaches the view.
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_id",""+ad_id);
        params.put("category_id",""+categoryId);
        params.put("u", RequestBodyUtil.UJson(packageId, appName, ua, siteCategory));
        RequestBody body = RequestBodyUtil.getADRequestBody(params, "/api/v1/a/click");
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
