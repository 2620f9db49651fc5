/*
 * Callbacks that SearchPresenter calls: one success and failure pair each for the hot search,
 * search list, favourite and ad detail requests. SearchPresenter.clickAd reports to none of them.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.AdModel;
import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.HotSearchModel;
import com.galdelix.yipinread.models.SearchModel;

public interface SearchView extends IBaseView {
    void getHotSearchSuccess(BaseModel<HotSearchModel> model);
    void getHotSearchFailed(int code,String message);

    void getSearchListSuccess(BaseModel<SearchModel> model);
    void getSearchListFailed(int code,String message);

    void setIsFavouriteSuccess(BaseModel<String> model);
    void setIsFavouriteFailed(int code,String message);

    void getAdDetailSuccess(BaseModel<AdModel> model);
    void getAdDetailFailed(int code,String message);
}
