/*
 * Each @JavascriptInterface method passes the page's params and callbackId unchanged to the
 * matching JSInterface method and returns that method's string to the page as the call's result.
 * These methods run on the WebView's JavaScript-interface thread, not on the main thread, so
 * JSInterface implementations that touch views must switch threads themselves. Calls the app
 * starts wait in the callbacks map it shares with BridgeWebView; response removes an entry before
 * invoking it, so each callback fires at most once. returnUserInfo builds a reply with the same
 * message shape as BridgeWebView.sendResponse, but it works on any WebView.
 */
package com.fenvinia.news.utils.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.fenvinia.common.util.ResourcePreloadUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The "android" object of the H5 activity pages: each call of the page (with its parameters and a
 * callback id) goes to the screen's JSInterface; the page's answers to the app's own calls come back
 * through response() to the callbacks that the BridgeWebView keeps.
 */
public class MainJavascrotInterface {

    /**
     * Implemented by the hosting screen. Each method receives the page's params as a raw, unparsed
     * string, plus the id under which any later answer must be sent.
     */
    public interface JSInterface {
        String getUserInfo(String params, String callbackId);

        String doUserLogin(String params, String callbackId);

        String doReLogin(String params, String callbackId);

        String doSharePanel(String params, String callbackId);

        String doChooseImage(String params, String callbackId);

        String doChooseVideo(String params, String callbackId);

        String doChooseAudio(String params, String callbackId);

        String doChooseFile(String params, String callbackId);
    }

    private final Map<String, OnBridgeCallback> callbacks;
    private final BridgeWebView webView;
    private final JSInterface jsInterface;

    public MainJavascrotInterface(Map<String, OnBridgeCallback> callbacks, BridgeWebView webView, JSInterface jsInterface) {
        this.callbacks = callbacks;
        this.webView = webView;
        this.jsInterface = jsInterface;
    }

    @JavascriptInterface
    public String getUserInfo(String params, String callbackId) {
        return jsInterface.getUserInfo(params, callbackId);
    }

    @JavascriptInterface
    public String doUserLogin(String params, String callbackId) {
        return jsInterface.doUserLogin(params, callbackId);
    }

    @JavascriptInterface
    public String doReLogin(String params, String callbackId) {
        return jsInterface.doReLogin(params, callbackId);
    }

    @JavascriptInterface
    public String doSharePanel(String params, String callbackId) {
        return jsInterface.doSharePanel(params, callbackId);
    }

    @JavascriptInterface
    public String doChooseImage(String params, String callbackId) {
        return jsInterface.doChooseImage(params, callbackId);
    }

    @JavascriptInterface
    public String doChooseVideo(String params, String callbackId) {
        return jsInterface.doChooseVideo(params, callbackId);
    }

    @JavascriptInterface
    public String doChooseAudio(String params, String callbackId) {
        return jsInterface.doChooseAudio(params, callbackId);
    }

    @JavascriptInterface
    public String doChooseFile(String params, String callbackId) {
        return jsInterface.doChooseFile(params, callbackId);
    }

    /**
     * The page's answer to a call of the app: the callback waiting under that id gets it, once.
     */
    @JavascriptInterface
    public void response(String data, String responseId) {
        // remove rather than get: a second answer under the same id finds nothing and is dropped,
        // and an unknown id is ignored the same way.
        OnBridgeCallback callback = callbacks.remove(responseId);
        if (callback != null) {
            // The callback runs on the JavaScript-interface thread that delivered the answer, not
            // on the main thread.
            callback.onCallBack(data);
        }
    }

    /**
     * Answers the page's call callbackId with the signed-in user (null when nobody is signed in).
     */
    public static void returnUserInfo(WebView webView, String callbackId) {
        Map<String, Object> message = new HashMap<>();
        message.put("responseId", callbackId);
        // The user model is read when this method runs, so the page receives the state at the time
        // of the reply.
        message.put("responseData", ResourcePreloadUtil.getPreload().getUserInfoModel());
        // Same escaping order as BridgeWebView.sendResponse: backslashes first, then single
        // quotes, so the JSON fits inside the single-quoted script argument.
        String json = JSON.toJSONString(message).replace("\\", "\\\\").replace("'", "\\'");
        String script = "javascript:WebViewJavascriptBridge._handleMessageFromNative('" + json + "');";
        // A main-looper Handler is used because this static method has no view of its own to post
        // through, and evaluateJavascript has to run on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(script, null));
    }
}
