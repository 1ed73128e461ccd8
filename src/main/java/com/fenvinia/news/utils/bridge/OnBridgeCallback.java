/*
 * A single method that is given the page's raw answer string; response calls it at most once per
 * id.
 */
package com.fenvinia.news.utils.bridge;

/**
 * Told of the page's answer to a call from the app through the JS bridge.
 */
public interface OnBridgeCallback {
    void onCallBack(String data);
}
