/*
 * Supplies the transformer that request Observables pass through with compose before subscribing,
 * as BaseRequest.post does.
 */
package com.eldero.android.utils.http.common;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    /** The request runs on the io threads and its answer comes back on the main thread. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
