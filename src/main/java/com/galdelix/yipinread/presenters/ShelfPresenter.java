/*
 * Sends the shelf screen's requests: a page of favourite novels, and adding or removing
 * favourites. Each method builds a parameter map and wraps it with RequestBodyUtil.getRequestBody
 * and its endpoint path. It then subscribes the apiService call with an ApiCallBack that passes
 * the BaseModel, or the failure code and message, to the ShelfView attached in the constructor.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ShelfModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.ShelfView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ShelfPresenter extends BasePresenter<ShelfView> {

    public ShelfPresenter(ShelfView view) {
        attachView(view);
    }

    /**
     * page and page_size arrive as strings and are sent as given, unlike
     * SearchPresenter.getSearchList, which takes ints and converts them. The list is read from the
     * favourite-list endpoint.
     */
    public void getShelfList(String page, String page_size) {

        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", page_size);

        RequestBody requestBody = RequestBodyUtil.getRequestBody(params, "/api/v2/novel/getFavouriteList");

        subscribe(apiService.getShelfList(requestBody), new ApiCallBack<BaseModel<ShelfModel>>() {
            @Override
            public void onSuccess(BaseModel<ShelfModel> model) {
                LogUtils.e("--------------------------");
                view.getShelfListSuccess(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.getShelfListFailed(code, message);
            }
        });
    }

    /**
     * This matches the search screen's version, but the results go to ShelfView.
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
}
