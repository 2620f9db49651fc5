/*
 * Presenter contract: attach and detach a view, and subscribe or unsubscribe RxJava observables
 * with their subscribers.
 */
package com.galdelix.yipinread.presenters.views;

import rx.Observable;
import rx.Subscriber;

public interface Ipresenter<V>  {

    void attachView(V view);
    void detachView();

    void subscribe(Observable observable, Subscriber subscriber);
    void unSubscribe();
}
