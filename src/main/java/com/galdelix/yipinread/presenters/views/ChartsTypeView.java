/*
 * Callback pair for a charts type list request: it receives the ChartsTypeModel result or a
 * failure code and message.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChartsTypeModel;

public interface ChartsTypeView extends IBaseView {
    void getChartsTypeListSuccess(BaseModel<ChartsTypeModel> model);
    void getChartsTypeListFailed(int code,String message);
}
