/*
 * Success and failure callbacks for loading a chapter list as a BaseModel of ChapterModel.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ChapterModel;

public interface ChapterView extends IBaseView {
    void getChapterListSuccess(BaseModel<ChapterModel> model);
    void getChapterListFailed(int code,String message);
}
