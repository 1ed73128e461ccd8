/*
 * Forwards web-page requests to a shared static ShowView and does nothing while none is set.
 */
package com.fenvinia.common.util;

public class BaseDetailUtils {
    protected static ShowView mShowView;

    public static void showWebView(String url, String title){
        if(mShowView != null){
            mShowView.showWebView(title, url);
        }
    }
}
