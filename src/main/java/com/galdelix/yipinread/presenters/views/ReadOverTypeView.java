/*
 * Callbacks for a charts type list plus two separate ad detail requests. The list pair has the
 * same signatures as ChartsTypeView, and each ad pair receives either an AdModel or a code and
 * message.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChartsTypeModel;

public interface ReadOverTypeView extends IBaseView {
    void getChartsTypeListSuccess(BaseModel<ChartsTypeModel> model);
    void getChartsTypeListFailed(int code,String message);

    void getAdDetailForDantuSuccess(BaseModel<AdModel> model);
    void getAdDetailForDantuFailed(int code,String message);

    void getAdDetailForKapianweiSuccess(BaseModel<AdModel> model);
    void getAdDetailForKapianweiFailed(int code,String message);
}
