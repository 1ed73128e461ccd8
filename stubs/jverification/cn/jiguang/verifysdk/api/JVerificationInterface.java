/*
 * Stand-in for JiGuang JVerification (one-tap login; cn.jiguang.sdk:jverification is not served): a host service.
 * There is no authorisation page to dismiss; callbacks get code 0.
 */
package cn.jiguang.verifysdk.api;

public class JVerificationInterface {
    public static void dismissLoginAuthActivity() {
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(0, "dismissed");
        }
    }
}
