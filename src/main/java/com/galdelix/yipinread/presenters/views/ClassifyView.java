/*
 * Callback pair for a classify request. Its success result wraps an ArrayList of ClassifyModel
 * instead of a single model.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.models.ClassifyModel;

import java.util.ArrayList;

public interface ClassifyView extends IBaseView{
    void getClassifySuccess(BaseModel<ArrayList<ClassifyModel>> models);
    void getClassifyFailed(int code,String message);
}
