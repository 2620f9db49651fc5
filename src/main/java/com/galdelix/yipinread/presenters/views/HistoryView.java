/*
 * Callbacks for listing and deleting history. The list result reuses ChartsTypeModel, and a
 * deletion returns a BaseModel of String.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChartsTypeModel;

public interface HistoryView extends IBaseView{
    void getHistoryListSuccess(BaseModel<ChartsTypeModel> model);
    void getHistoryListFailed(int code,String message);

    void deleteHistorySuccess(BaseModel<String> model);
    void deleteHistoryFailed(int code,String message);
}
