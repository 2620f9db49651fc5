/*
 * Marker interface that the callback interfaces extend; it declares no methods.
 */
package com.galdelix.yipinread.presenters.views;

import com.galdelix.yipinread.models.BaseModel;

public interface IBaseView<M extends BaseModel> {
}
