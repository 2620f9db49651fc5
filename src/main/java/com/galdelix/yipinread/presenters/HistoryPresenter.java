/*
 * Lists and clears the user's reading history. Each method builds a parameter map, turns it into a
 * request body for its endpoint and subscribes with a callback that reports to the attached
 * HistoryView. The list comes back as a BaseModel<ChartsTypeModel>, and clearing returns a
 * BaseModel<String>.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChartsTypeModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.HistoryView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class HistoryPresenter extends BasePresenter<HistoryView> {
    public HistoryPresenter(HistoryView view) {
        super();
        attachView(view);
    }
    /**
     * 历史记录
     */
    public void getHistoryList(int page, int size) {
        // Page and size are sent as decimal strings; page 2 with size 20 becomes "2" and "20".
        // Neither value is bounds-checked here.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", page + "");
        hashMap.put("page_size", size + "");
        RequestBody body = RequestBodyUtil.getRequestBody(hashMap, "/api/v2/novel/getHistoryList");
        subscribe(apiService.getHistoryList(body), new ApiCallBack<BaseModel<ChartsTypeModel>>() {
            @Override
            public void onSuccess(BaseModel<ChartsTypeModel> model) {
                LogUtils.e("--------------------------");
                view.getHistoryListSuccess(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.getHistoryListFailed(code,message);
            }
        });
    }

    /**
     * 清空历史记录
     *
     */
    public void deleteHistory(){
        // Clearing takes no parameters, but an empty map is still passed, so the body is built
        // through the same getRequestBody path as every other request.
        HashMap<String, String> hashMap = new HashMap<>();
        RequestBody body = RequestBodyUtil.getRequestBody(hashMap, "/api/v2/novel/delHistoryList");
        subscribe(apiService.deleteHistory(body), new ApiCallBack<BaseModel<String>>() {

            @Override
            public void onSuccess(BaseModel<String> model) {
                LogUtils.e("--------------------------");
                view.deleteHistorySuccess(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.deleteHistoryFailed(code,message);
            }
        });
    }
}
