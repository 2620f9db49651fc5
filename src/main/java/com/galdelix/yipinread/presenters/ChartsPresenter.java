/*
 * Fetches the ranking overview for one channel and passes it to a ChartsView. getCharts places the
 * channel in a one-field map and posts it to "/api/v2/novel/getTopOverview". The callback forwards
 * the wrapped ChartsModel on success, or the error code and message on failure.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChartsModel;
import com.galdelix.yipinread.net.ApiCallBack;
import com.galdelix.yipinread.presenters.views.ChartsView;
import com.galdelix.yipinread.utils.LogUtils;
import com.galdelix.yipinread.utils.RequestBodyUtil;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ChartsPresenter extends BasePresenter<ChartsView> {

    public ChartsPresenter(ChartsView view) {

        attachView(view);

    }

    public void getCharts(String channel) {

        HashMap<String, String> bodys = new HashMap<>();
        // The channel string is sent as passed, with no conversion.
        bodys.put("channel", channel);
        RequestBody requestBody = RequestBodyUtil.getRequestBody(bodys, "/api/v2/novel/getTopOverview");
        subscribe(apiService.getCharts(requestBody), new ApiCallBack<BaseModel<ChartsModel>>() {

            @Override
            public void onSuccess(BaseModel<ChartsModel> model) {

                LogUtils.e("--------------------------");
                view.getChartsSuccess(model);

            }

            @Override
            public void onFailed(int errorCode, String msg) {

                view.getChartsFailed(errorCode, msg);

            }
        });

    }




}
