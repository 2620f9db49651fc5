/*
 * Submits user feedback. feedBack builds a parameter map, leaves out blank novel and chapter ids,
 * posts the map to the feedback endpoint and reports the reply to the attached FeedBackView
 * through feedBack or getFailed.
 */
package com.galdelix.yipinread.presenters;

import android.text.TextUtils;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.FeedBackView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {
    public FeedBackPresenter(FeedBackView view) {
        super();
        attachView(view);
    }

    /***
     * 意见反馈
     */
    public void feedBack(String novel_id,String chapter_id,String contact ,String content ){
        HashMap<String,String> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so feedback that is not tied to a novel
        // or chapter omits these keys instead of sending empty values.
        if(!TextUtils.isEmpty(novel_id)){
            params.put("novel_id", novel_id);
        }
        if(!TextUtils.isEmpty(chapter_id)){
            params.put("chapter_id",chapter_id);
        }
        // contact and content are put unconditionally, even when they are null or empty.
        params.put("contact",contact);
        params.put("content",content);
        RequestBody body  = RequestBodyUtil.getRequestBody(params,"/api/v2/user/feedback");
        subscribe(apiService.feedBack(body),new ApiCallBack<BaseModel<String>>(){
            @Override
            public void onSuccess(BaseModel<String> model) {
                LogUtils.e("--------------------------");
                view.feedBack(model);
            }

            @Override
            public void onFailed(int code, String message) {
                view.getFailed(code,message);
            }
        });
    }
}
