/*
 * Only getBridgeTag, handleInvoke and handlePublish must be written. A synchronous call answers
 * null by default, and calls from plain web pages do nothing by default. A bridge that ignores
 * plain web pages therefore needs no code for them.
 */
package com.syvonix.lib.applet.jsbridge;

/**
 * What a web view's JS bridge (JSInterface) hands its calls to: API calls of the applet's service
 * or page ("invoke", with a callback id; a synchronous call answers at once), published events,
 * and the same two from plain web pages inside the applet.
 */
public interface IJSBridge {

    /** The tag the bridge logs under. */
    String getBridgeTag();

    default String handleInvokeSync(String event, String params) {
        return null;
    }

    void handleInvoke(String event, String params, String callbackId);

    void handlePublish(String event, String params, String viewIds);

    default void handleWebInvoke(String event, String params, String callbackId) {
    }

    default void handleWebPublish(String event, String params, String viewIds) {
    }
}
