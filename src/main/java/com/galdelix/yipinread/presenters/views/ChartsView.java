/*
 * Callback pair for a charts request, receiving a BaseModel of ChartsModel or a failure code and
 * message.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChartsModel;

public interface ChartsView extends IBaseView {
    void getChartsSuccess(BaseModel<ChartsModel> model);
    void getChartsFailed(int code,String message);
}
