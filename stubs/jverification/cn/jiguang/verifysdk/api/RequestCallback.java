/*
 * Stand-in for JiGuang JVerification (one-tap login; cn.jiguang.sdk:jverification is not served): a host service.
 * There is no authorisation page to dismiss; callbacks get code 0.
 */
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
