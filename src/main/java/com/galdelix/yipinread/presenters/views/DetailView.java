package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChapterModel;
import com.galdelix.yipinread.models.DetailModel;
import com.galdelix.yipinread.models.OtherSameModel;

/**
 * Callbacks for a view that shows one novel: its detail, favourite, recommend and score actions,
 * similar novels, chapter list, and two separate ad requests. Each pair has a success method that
 * takes a BaseModel and a failure method that takes the code and message.
 */
public interface DetailView extends IBaseView {
    void getDetailSuccess(BaseModel<DetailModel> model);
    void getDetailFailed(int code,String message);

    void setIsFavouriteSuccess(BaseModel<String> model);
    void setIsFavouriteFailed(int code,String message);

    void setRecommendSuccess(BaseModel<String> model);
    void setRecommendFailed(int code,String message);

    void setScoreSuccess(BaseModel<String> model);
    void setScoreFailed(int code,String message);

    void getOtherSameSuccess(BaseModel<OtherSameModel> model);
    void getOtherSameFailed(int code,String message);

    void getChapterListSuccess(BaseModel<ChapterModel> model);
    void getChapterListFailed(int code,String message);

    /**
     * Both ad pairs carry AdModel. Their distinct names let the implementing view tell which of
     * the two ad requests returned.
     */
    void getAdDetailForDantuSuccess(BaseModel<AdModel> model);
    void getAdDetailForDantuFailed(int code,String message);

    void getAdDetailForKapianweiSuccess(BaseModel<AdModel> model);
    void getAdDetailForKapianweiFailed(int code,String message);
}
