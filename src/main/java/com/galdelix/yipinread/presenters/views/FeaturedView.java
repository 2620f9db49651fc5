/*
 * Callbacks for a featured content request and two separate ad detail requests. Each has a success
 * method with a BaseModel and a failure method with a code and message.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.FeaturedModel;

public interface FeaturedView extends IBaseView {
    void getFeaturedSuccess(BaseModel<FeaturedModel> model);
    void getFeaturedFailed(int code,String message);

    void getAdDetailForDantuSuccess(BaseModel<AdModel> model);
    void getAdDetailForDantuFailed(int code,String message);

    void getAdDetailForKapianweiSuccess(BaseModel<AdModel> model);
    void getAdDetailForKapianweiFailed(int code,String message);
}
