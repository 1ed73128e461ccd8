/*
 * Connects an Rx String stream to a RequestCallBack. Each emitted body goes to onSuccess and a
 * terminal error goes to onFail; subscription and completion are ignored. With a null callback
 * both results are dropped silently.
 */
package com.eldero.android.utils.http.observer;

import com.eldero.android.utils.http.callback.RequestCallBack;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/** Passes a String answer, or the failure, to a RequestCallBack. */
public class CallbackObserver implements Observer<String> {
    private final RequestCallBack<String> callBack;

    public CallbackObserver(RequestCallBack<String> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String s) {
        if (callBack != null) {
            callBack.onSuccess(s);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callBack != null) {
            // A failure that is not an HTTP error, such as a timeout, carries no status, so it
            // reports -1.
            int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
            callBack.onFail(code, e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
