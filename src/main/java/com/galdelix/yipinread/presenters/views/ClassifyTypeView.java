/*
 * Callback pair for a classify type list. The success result reuses ChartsTypeModel rather than a
 * type of its own.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChartsTypeModel;

public interface ClassifyTypeView extends IBaseView {
    void getClassifyTypeListSuccess(BaseModel<ChartsTypeModel> model);
    void getClassifyTypeListFailed(int code,String message);
}
