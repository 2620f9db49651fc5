/*
 * Loads one page of a ranking list and records ad clicks from that list's screen.
 * getChartsTypeList turns its channel, type, range and paging arguments, plus a "u" value, into a
 * request for "/api/v2/novel/getTopList" through getRequestBody. The callback passes the wrapped
 * ChartsTypeModel or the error to the ChartsTypeView that the constructor attached. clickAd posts
 * to "/api/v1/a/click" through adApiService and getADRequestBody, and does not report back to the
 * view.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChartsTypeModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.ChartsTypeView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ChartsTypePresenter extends BasePresenter<ChartsTypeView> {

    public ChartsTypePresenter(ChartsTypeView view) {

        attachView(view);

    }

    /**
     * @param channel
     * @param type
     * @param range
     * @param page
     * @param page_size
     */
    public void getChartsTypeList(String channel, int type, int range, int page, int page_size, String packageId, String appName, String ua, String siteCategory) {

        // Numeric arguments are sent as decimal strings, so page 1 and page_size 20 become "1" and
        // "20". Channel goes out as its own field. "u" is built from packageId, appName, ua
        // and siteCategory, in the order UJson takes its four values.
        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("channel", channel);
        bodys.put("type", "" + type);
        bodys.put("range", "" + range);
        bodys.put("page", "" + page);
        bodys.put("page_size", "" + page_size);
        bodys.put("u", RequestBodyUtil.UJson(packageId, appName, ua, siteCategory));
        // The list request uses getRequestBody even though it carries "u". clickAd below builds
        // its body with getADRequestBody.
        RequestBody requestBody = RequestBodyUtil.getRequestBody(bodys, "/api/v2/novel/getTopList");
        subscribe(apiService.getChartsTypeList(requestBody), new ApiCallBack<BaseModel<ChartsTypeModel>>() {

            @Override
            public void onSuccess(BaseModel<ChartsTypeModel> model) {

                LogUtils.e("--------------------------");
                view.getChartsTypeListSuccess(model);

            }

            @Override
            public void onFailed(int errorCode, String msg) {

                view.getChartsTypeListFailed(errorCode, msg);

            }
        });

    }

    /**
     * The ids arrive as strings and are sent unchanged, whereas ChapterDetailPresenter's clickAd
     * takes ints and converts them. Success only writes a log line, and the outcome reaches no
     * view callback.
     */
    public void clickAd(String ad_id, String category_id, String packageId, String appName, String ua, String siteCategory) {

        HashMap<String, String> bodys = new HashMap<>();
        bodys.put("ad_id", ad_id);
        bodys.put("category_id", category_id);
        bodys.put("u", RequestBodyUtil.UJson(packageId, appName, ua, siteCategory));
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
