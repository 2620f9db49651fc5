/*
 * Callbacks that ShelfPresenter calls for the favourite list page and for favourite changes. The
 * favourite pair matches the one in SearchView.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ShelfModel;

public interface ShelfView extends IBaseView {
    void getShelfListSuccess(BaseModel<ShelfModel> model);
    void getShelfListFailed(int code,String message);

    void setIsFavouriteSuccess(BaseModel<String> model);
    void setIsFavouriteFailed(int code,String message);
}
