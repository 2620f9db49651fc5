// Stand-in for OkGo's Callback: what a request hands its result to.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.model.Response;

public interface Callback<T> {
    /** Runs on the worker thread; progress goes to the main thread through {@code main}. */
    T convertResponse(okhttp3.Response response, Handler main) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
