/*
 * Callback pair for a view that only fetches ad details: it receives either the AdModel result or
 * a failure code and message.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;

public interface AdView extends IBaseView {
    void getAdDetailSuccess(BaseModel<AdModel> model);
    void getAdDetailFailed(int code,String message);
}
