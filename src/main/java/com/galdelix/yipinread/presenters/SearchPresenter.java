/*
 * Builds and sends the search screen's network requests: hot search terms, paged search results,
 * favourite changes, and ad detail and ad click reports. Each public method fills a string map of
 * parameters and turns it into a RequestBody through RequestBodyUtil, together with the endpoint
 * path. It then hands the service call and an ApiCallBack to the inherited subscribe. The
 * callbacks forward either the BaseModel result or the failure code and message to the SearchView
 * attached in the constructor. Novel requests use apiService and getRequestBody; ad requests use
 * adApiService and getADRequestBody.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.HotSearchModel;
import com.galdelix.yipinread.models.SearchModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.SearchView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class SearchPresenter extends BasePresenter<SearchView> {

    /**
     * Attaching here sets the inherited view field before any request can be made, so the
     * callbacks below have a view to report to.
     */
    public SearchPresenter(SearchView view) {
        attachView(view);
    }

    public void getHotSearch() {

        // This request takes no parameters, but the empty map still goes through getRequestBody so
        // the body is built the same way as the other requests.
        HashMap<String, String> params = new HashMap<>();

        RequestBody requestBody = RequestBodyUtil.getRequestBody(params, "/api/v2/novel/getHotSearchList");

        // On success the whole BaseModel wrapper goes to the view unchanged; on failure the view
        // gets only the code and message that ApiCallBack supplies.
        subscribe(apiService.getHotSearch(requestBody), new ApiCallBack<BaseModel<HotSearchModel>>() {
            @Override
            public void onSuccess(BaseModel<HotSearchModel> model) {
                LogUtils.e("--------------------------");
                view.getHotSearchSuccess(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.getHotSearchFailed(code, message);
            }
        });
    }

    /**
     * Numbers are sent as decimal strings: page 2 with pageSize 20 becomes "page"="2" and
     * "page_size"="20". k is sent as given under the key "k".
     */
    public void getSearchList(String k, int page, int pageSize) {

        HashMap<String, String> params = new HashMap<>();
        params.put("k", k);
        params.put("page", "" + page);
        params.put("page_size", "" + pageSize);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(params, "/api/v2/novel/getSearchList");

        subscribe(apiService.getSearchList(requestBody), new ApiCallBack<BaseModel<SearchModel>>() {
            @Override
            public void onSuccess(BaseModel<SearchModel> model) {
                LogUtils.e("--------------------------");
                view.getSearchListSuccess(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.getSearchListFailed(code, message);
            }
        });
    }

    /**
     * This is the same request as ShelfPresenter.setIsFavourite. novel_ids and action are sent
     * unchanged, and the outcome is reported through SearchView's favourite pair.
     */
    public void setIsFavourite(String novel_ids, String action) {

        HashMap<String, String> params = new HashMap<>();
        params.put("novel_ids", novel_ids);
        params.put("action", action);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(params, "/api/v2/novel/favourite");

        subscribe(apiService.setIsFavourite(requestBody), new ApiCallBack<BaseModel<String>>() {
            @Override
            public void onSuccess(BaseModel<String> model) {
                LogUtils.e("--------------------------");
                view.setIsFavouriteSuccess(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.setIsFavouriteFailed(code, message);
            }
        });
    }


    /**
     * Ad requests go through adApiService and getADRequestBody, not the novel API. The four values
     * are packed into the single "u" parameter.
     */
    public void getAdDetail(String categoryId, String packageId, String appName, String ua, String siteCategory) {

        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", categoryId);
        params.put("u", RequestBodyUtil.UJson(packageId, appName, ua, siteCategory));

        RequestBody requestBody = RequestBodyUtil.getADRequestBody(params, "/api/v1/a/getDetail");

        subscribe(adApiService.getAdDetail(requestBody), new ApiCallBack<BaseModel<AdModel>>() {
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
     * Unlike getAdDetail, the ids arrive as ints and are sent as decimal strings, so adId 7
     * becomes "7". The success result is only logged and never passed to the view, which is why
     * SearchView has no click callbacks.
     */
    public void clickAd(int adId, int categoryId, String packageId, String appName, String ua, String siteCategory) {

        HashMap<String, String> params = new HashMap<>();

        params.put("ad_id", "" + adId);
        params.put("category_id", "" + categoryId);
        params.put("u", RequestBodyUtil.UJson(packageId, appName, ua, siteCategory));

        RequestBody requestBody = RequestBodyUtil.getADRequestBody(params, "/api/v1/a/click");

        subscribe(adApiService.clickAd(requestBody), new ApiCallBack<BaseModel<String>>() {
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
