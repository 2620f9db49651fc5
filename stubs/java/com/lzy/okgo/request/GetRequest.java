// Stand-in for OkGo's GetRequest: an HTTP GET run on OkHttp's worker thread, results on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetRequest<T> {
    private final OkHttpClient client;
    private final Request.Builder builder;

    public GetRequest(OkHttpClient client, String url) {
        this.client = client;
        this.builder = new Request.Builder().url(url);
    }

    public GetRequest<T> tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    post(callback.convertResponse(response, main), null);
                } catch (Throwable t) {
                    post(null, t);
                } finally {
                    response.close();
                }
            }

            private void post(final T body, final Throwable error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // An error reaches onError without its Throwable, unlike OkGo, whose error
                        // Response carries the exception. Here an HTTP failure status, a network
                        // error and a conversion error all look the same.
                        if (error == null) callback.onSuccess(new Response<>(body));
                        else callback.onError(new Response<T>(null));
                    }
                });
            }
        });
    }
}
