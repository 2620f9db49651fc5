package com.galdelix.yipinread.net;

import com.galdelix.yipinread.models.BaseModel;
import com.galdelix.yipinread.utils.LogUtils;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Turns a response into onSuccess (code 200) or onFailed with the server's code and msg. A network
 * failure gives code -999, an HTTP error status its status code, anything else -1.
 */
public abstract class ApiCallBack<T extends BaseModel> extends Subscriber<T> {

    public abstract void onSuccess(T model);

    public abstract void onFailed(int code, String msg);

    @Override
    public void onNext(T model) {
        if (model.getCode() == 200) {
            onSuccess(model);
        } else {
            onFailed(model.getCode(), model.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("ApiCallBack", e);
        if (e instanceof HttpException) {
            onFailed(((HttpException) e).code(), "服务器错误：" + ((HttpException) e).code());
        } else if (e instanceof IOException) {
            onFailed(-999, "网络连接失败，请检查网络");
        } else {
            onFailed(-1, "数据解析失败");
        }
    }

    @Override
    public void onCompleted() {
    }
}
