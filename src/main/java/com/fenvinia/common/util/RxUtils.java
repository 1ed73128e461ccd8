/*
 * Two ObservableTransformers for compose(). One subscribes on the io scheduler and observes on the
 * Android main thread. The other replaces any error with the ResponseException that
 * ResponseException.handleException builds from it.
 */
package com.fenvinia.common.util;

import com.fenvinia.common.http.ResponseException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers of the Retrofit requests (RxJava 2): run on io and deliver on the main thread; turn
 * a failure into a ResponseException with its code and message.
 */
public class RxUtils {

    public static <T> ObservableTransformer<T, T> observableToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        // The cast selects the Function overload of onErrorResumeNext over the ObservableSource
        // one.
        return upstream -> upstream.onErrorResumeNext(
                (io.reactivex.functions.Function<Throwable, Observable<T>>) t -> Observable.error(ResponseException.handleException(t)));
    }
}
