/*
 * Loads and updates one novel's detail screen. Each public method puts its arguments into a string
 * map, turns the map and an endpoint path into a request body, and hands the matching service call
 * to subscribe. The callback passed with it forwards success or failure to a same-named pair of
 * methods on the attached DetailView. Novel requests go through getRequestBody and apiService. Ad
 * requests go through getADRequestBody and adApiService and carry an extra "u" value built by
 * UJson. Results come back through the view, not through return values, so the view must be
 * attached first; the constructor does this.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChapterModel;
import com.galdelix.yipinread.models.DetailModel;
import com.galdelix.yipinread.models.OtherSameModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.DetailView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class DetailPresenter extends BasePresenter<DetailView> {

    /**
     * Attaches the view right after the base constructor, so the callbacks that report results
     * have a view to call without a separate setup step.
     */
    public DetailPresenter(DetailView view) {
        super();
        attachView(view);
    }

    /**
     * @param id 小说id
     */
    public void getChapterList(String id) {
        // Builds a one-entry map keyed "id". The chapter list arrives as BaseModel<ChapterModel>
        // through getChapterListSuccess, and any error arrives as a code and message through
        // getChapterListFailed.
        HashMap<String,String> params = new HashMap<>();
        params.put("id",id);
        RequestBody body = RequestBodyUtil.getRequestBody(params,"/api/v2/novel/getChapterList");
        subscribe(apiService.getChapterList(body),new ApiCallBack<BaseModel<ChapterModel>>(){
            @Override
            public void onSuccess(BaseModel<ChapterModel> model) {
                // Logs a fixed separator line, then passes the model to the view unchanged; the
                // presenter keeps no copy of any result.
                LogUtils.e("--------------------------");
                view.getChapterListSuccess(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.getChapterListFailed(code,message);
            }
        });
    }

    public void getDetail(String id){
        HashMap<String,String> params = new HashMap<>();
        params.put("id",id);
        // Sends the same single "id" request shape as getChapterList, but to the detail endpoint,
        // and the view receives a BaseModel<DetailModel>.
        RequestBody body = RequestBodyUtil.getRequestBody(params,"/api/v2/novel/getNovelDetail");
        subscribe(apiService.getDetail(body),new ApiCallBack<BaseModel<DetailModel>>(){
            @Override
            public void onSuccess(BaseModel<DetailModel> model) {
                LogUtils.e("--------------------------");
                view.getDetailSuccess(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.getDetailFailed(code,message);
            }
        });
    }

    /***
     * 相同类型
     * @param category_id  分类id
     * @param not_ids 需要过滤的小说id
     */
    public void getOtherSame(String category_id,String not_ids){
        // Both keys are put every time, so a null not_ids is still stored in the map as a null
        // value. not_ids holds the novel ids to leave out of the same-category list, and the
        // presenter passes it through as given.
        HashMap<String,String> params = new HashMap<>();
        params.put("category_id",category_id);
        params.put("not_ids",not_ids);
        RequestBody body = RequestBodyUtil.getRequestBody(params,"/api/v2/novel/getSameCategoryNovelList");
        subscribe(apiService.getOtherSame(body),new ApiCallBack<BaseModel<OtherSameModel>>(){
            @Override
            public void onSuccess(BaseModel<OtherSameModel> model) {
                LogUtils.e("--------------------------");
                view.getOtherSameSuccess(model);
            }
            @Override
            public void onFailed(int code, String message) {
                view.getOtherSameFailed(code,message);
            }
        });
    }

    /**
     * 收藏小说/取消收藏
     */
    public void setIsFavourite(String novel_ids, String action){
        // One endpoint serves both adding and removing a favourite, so the action string chooses
        // which; both strings are sent as given and the reply is a BaseModel<String>.
        HashMap<String,String> params = new HashMap<>();
        params.put("novel_ids",novel_ids);
        params.put("action",action);
        RequestBody body = RequestBodyUtil.getRequestBody(params,"/api/v2/novel/favourite");
        subscribe(apiService.setIsFavourite(body),new ApiCallBack<BaseModel<String>>(){
            @Override
            public void onSuccess(BaseModel<String> model) {
                LogUtils.e("--------------------------");
                view.setIsFavouriteSuccess(model);
            }
            @Override
            public void onFailed(int code, String message) {
                view.setIsFavouriteFailed(code,message);
            }
        });
    }

    /**
     * 设置评分
     */
    public void setScore( String id,String score){
        // The score travels as a string, so any formatting or range check must happen before this
        // call; the presenter sends it unchanged.
        HashMap<String,String> params = new HashMap<>();
        params.put("id",id);
        params.put("score",score);
        RequestBody body = RequestBodyUtil.getRequestBody(params,"/api/v2/novel/score");
        subscribe(apiService.setScore(body),new ApiCallBack<BaseModel<String>>(){
            @Override
            public void onSuccess(BaseModel<String> model) {
                LogUtils.e("--------------------------");
                view.setScoreSuccess(model);
            }
            @Override
            public void onFailed(int code, String message) {
                view.setScoreFailed(code,message);
            }
        });
    }

    /***
     * 推荐小说
     */
    public void setRecommend(String id){
        // Sends only the novel id, and reports the BaseModel<String> reply or the error to the
        // recommend callbacks.
        HashMap<String,String> params = new HashMap<>();
        params.put("id",id);
        RequestBody body = RequestBodyUtil.getRequestBody(params,"/api/v2/novel/recommend");
        subscribe(apiService.setRecommend(body),new ApiCallBack<BaseModel<String>>(){
            @Override
            public void onSuccess(BaseModel<String> model) {
                LogUtils.e("--------------------------");
                view.setRecommendSuccess(model);
            }
            @Override
            public void onFailed(int code, String message) {
                view.setRecommendFailed(code,message);
            }
        });
    }

    /**
     * 获取广告
     */
    public void getAdDetailForDantu(String category_id, String packageId, String appName,
                             String ua, String siteCategory) {
        // Requests an ad for category_id, plus a "u" entry that UJson builds from the package id,
        // app name, ua and site category. getAdDetailForKapianwei sends exactly the same request
        // to the same endpoint, so which of the two methods the caller uses decides which pair of
        // view callbacks receives the AdModel.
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
        // The request is identical to getAdDetailForDantu; only the view callbacks below differ.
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
        // The int ids become strings by concatenation; for example, ad_id 42 and categoryId 7 are
        // sent as "42" and "7".
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_id",""+ad_id);
        params.put("category_id",""+categoryId);
        params.put("u", RequestBodyUtil.UJson(packageId, appName, ua, siteCategory));
        RequestBody body = RequestBodyUtil.getADRequestBody(params, "/api/v1/a/click");
        // The outcome never reaches the view. Success only logs and failure is dropped, so the
        // caller gets no signal either way.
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
