/*
 * Common code calls this to show a web page by its title and address.
 */
package com.fenvinia.common.util;

/**
 * Opens a web page in the app's detail screen; set by the news module (DetailUtils).
 */
public interface ShowView {
    void showWebView(String title, String url);
}
