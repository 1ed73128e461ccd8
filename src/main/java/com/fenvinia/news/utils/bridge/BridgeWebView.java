/*
 * Owns the map from callback id to OnBridgeCallback that the bridge's interface consumes, and
 * builds the JavaScript call that delivers an answer to the page. sendResponse wraps value and
 * callbackId in a message object, serialises it with fastjson and passes it to
 * WebViewJavascriptBridge._handleMessageFromNative.
 */
package com.fenvinia.news.utils.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * The web view of the H5 pages that talk to the app through the JS bridge: it keeps the callbacks
 * waiting for the page's answers, by callback id, for the bridge's JavaScript interfaces.
 */
public class BridgeWebView extends WebView {

    /**
     * Shared by reference with MainJavascrotInterface, whose response method removes each entry
     * when the page answers.
     */
    private final Map<String, OnBridgeCallback> callbacks = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Map<String, OnBridgeCallback> getCallbacks() {
        return callbacks;
    }

    /** Answers the page's call callbackId with value (as JSON), the way the bridge's answers go. */
    public void sendResponse(Object value, String callbackId) {
        Map<String, Object> message = new HashMap<>();
        message.put("responseId", callbackId);
        message.put("responseData", value);
        // Backslashes are doubled before the quotes are escaped, so the JSON survives inside a
        // single-quoted JavaScript string; in the other order, the backslash added in front of
        // each quote would be doubled too and the quote would end the string.
        String json = com.alibaba.fastjson.JSON.toJSONString(message).replace("\\", "\\\\").replace("'", "\\'");
        String script = "javascript:WebViewJavascriptBridge._handleMessageFromNative('" + json + "');";
        // post moves the evaluation onto the view's UI thread, so this method can also be called
        // from a JavaScript-interface thread.
        post(() -> evaluateJavascript(script, null));
    }
}
