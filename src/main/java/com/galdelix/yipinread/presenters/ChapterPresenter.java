/*
 * Loads a novel's chapter list and hands the result to a ChapterView. The constructor attaches the
 * view. getChapterList sends the novel id as the single "id" field to
 * "/api/v2/novel/getChapterList", and the callback forwards either the whole BaseModel wrapper or
 * the error code and message.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChapterModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.ChapterView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ChapterPresenter extends BasePresenter<ChapterView> {

    public ChapterPresenter(ChapterView view) {

        attachView(view);

    }

    public void getChapterList(String id) {

        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("id", id);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(bodys, "/api/v2/novel/getChapterList");
        // ChapterDetailPresenter makes the same request; only the type of the receiving view
        // differs.
        subscribe(apiService.getChapterList(requestBody), new ApiCallBack<BaseModel<ChapterModel>>() {

            @Override
            public void onSuccess(BaseModel<ChapterModel> model) {

                LogUtils.e("--------------------------");
                view.getChapterListSuccess(model);

            }

            @Override
            public void onFailed(int errorCode, String msg) {

                view.getChapterListFailed(errorCode, msg);

            }
        });

    }


}
