/*
 * Reports the app install and serves ads for the install flow. appInstall posts source, device ids
 * and version to the install tracking endpoint, getAdDetail fetches an ad and clickAd records a
 * click. Each builds a string map, turns it into a request body and subscribes with a callback.
 * Install and ad-detail results go to the attached InstallView, but click results do not.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.InstallView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class InstallPresenter extends BasePresenter<InstallView> {

    /**
     * Attaches the view at construction so the install and ad callbacks can report to it.
     */
    public InstallPresenter(InstallView view) {
        super();
        attachView(view);
    }

    public void appInstall(String source,String os,String imei,String androidId,String version){
        HashMap<String,String> params = new HashMap<>();
        // Only the exact value "qtt" is sent through; any other source, including "", becomes
        // "other". Because equals is called on source, a null source throws NullPointerException
        // before any request is built.
        params.put("source",source.equals("qtt")?source:"other");
        params.put("os",os);
        // imei and androidId go out under the keys "imei" and "androidid" exactly as given, with
        // no filtering of empty or null values.
        params.put("imei",imei);
        params.put("androidid",androidId);
        params.put("version",version);
        RequestBody body = RequestBodyUtil.getRequestBody(params,"/api/v2/index/tjAppInstall");
        subscribe(apiService.appInstall(body),new ApiCallBack<BaseModel<String>>(){
            @Override
            public void onSuccess(BaseModel<String> model) {
                LogUtils.e("--------------------------");
                view.appInstallSuccess(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.appInstallFailed(code,message);
            }
        });
    }

    /**
     * 获取广告
     */
    public void getAdDetail(String category_id, String packageId, String appName,
                             String ua, String siteCategory) {
        // This presenter has a single ad lookup, reported through getAdDetailSuccess or
        // getAdDetailFailed.
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", category_id);
        params.put("u", RequestBodyUtil.UJson(packageId, appName, ua, siteCategory));
        RequestBody body = RequestBodyUtil.getADRequestBody(params, "/api/v1/a/getDetail");
        subscribe(adApiService.getAdDetail(body), new ApiCallBack<BaseModel<AdModel>>() {
            @Override
            public void onSuccess(BaseModel<AdModel> model) {
                LogUtils.e("--------------------------");
                view.getAdDetailSuccess(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.getAdDetailFailed(code, message);
            }
        });
    }

    /**
     * 广告统计
     */
    public void clickAd(int ad_id, int categoryId, String packageId, String appName,
                        String ua, String siteCategory) {
        // The ids are stringified by concatenation, so ad_id 12 is sent as "12". The callbacks
        // below only log on success and ignore failure, so the view hears nothing.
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
