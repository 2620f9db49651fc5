/*
 * Callbacks for a feedback request: feedBack takes the result and getFailed takes the code and
 * message.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.BaseModel;

public interface FeedBackView extends IBaseView {
    void feedBack(BaseModel<String> model);
    void getFailed(int code,String message);
}
