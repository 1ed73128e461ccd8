/*
 * Receives a typed result, or an error number and a message.
 */
package com.eldero.android.utils.http.callback;

public interface RequestCallBack<T> {
    void onSuccess(T result);

    void onFail(int errorNo, String errorMsg);
}
