/*
 * Gives each presenter a view reference and two Retrofit service proxies, one for the reader host
 * and one for the ad host, both built on one shared OkHttp client. Requests go through subscribe,
 * which runs the observable on the io scheduler, delivers results on the Android main thread and
 * keeps the subscription in one composite. detachView cancels them all and then sets view to null,
 * so code running after it finds no view.
 */
package com.galdelix.yipinread.presenters;

import com.galdelix.yipinread.base.Constant;
import com.galdelix.yipinread.presenters.views.Ipresenter;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * MVP base. apiService: reader host, adApiService: ad host; the system properties yipinread.host /
 * yipinread.adhost replace Constant.HOST / ADHOST. detachView cancels all requests.
 */
public class BasePresenter<V> implements Ipresenter<V> {
    /**
     * Static, so every presenter and both services share one connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected V view;
    /**
     * Built once per presenter instance, when it is constructed; the system property is read at
     * that moment.
     */
    protected Constant apiService = create(System.getProperty("yipinread.host", Constant.HOST));
    protected Constant adApiService = create(System.getProperty("yipinread.adhost", Constant.ADHOST));
    /**
     * Once unsubscribed, a CompositeSubscription cancels any subscription added later at once, so
     * subscribe after detachView does no work on this presenter.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private static Constant create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Constant.class);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // Cancels the requests first, so no callback still holds the view.
        unSubscribe();
        view = null;
    }

    @Override
    public void subscribe(Observable observable, Subscriber subscriber) {
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    public void unSubscribe() {
        mCompositeSubscription.unsubscribe();
    }
}
