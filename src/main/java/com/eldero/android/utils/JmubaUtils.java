/*
 * Writes app entries and page visits to the debug log, but only after initAnalytics has set the
 * static initialized flag. Before that, every call is silent except preInitAnalytics, which always
 * logs.
 */
package com.eldero.android.utils;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

/**
 * Page-visit statistics of the JS SDK (the "jmuba" analytics, a host service): kept here as a log
 * of the app entered and the pages visited.
 */
public class JmubaUtils {
    private static final String TAG = "JmubaUtils";
    private static boolean initialized;
    private static String currentApp;

    public static void preInitAnalytics(Context context) {
        Log.d(TAG, "preInit " + (context == null ? "" : context.getPackageName()) + " channel=" + Constant.JMUBA_CHANNEL_ID);
    }

    public static void initAnalytics() {
        initialized = true;
    }

    public static void enterApp(String url, String keyValue, String appName) {
        // Recorded even before initialization, so a later exitApp still knows which app it is
        // leaving.
        currentApp = appName;
        if (initialized) {
            Log.d(TAG, "enterApp " + appName + " " + keyValue + " " + url);
        }
    }

    public static void exitApp() {
        // Nothing is logged when no app is current, so repeated exitApp calls log only once; the
        // current app is cleared either way.
        if (initialized && currentApp != null) {
            Log.d(TAG, "exitApp " + currentApp);
        }
        currentApp = null;
    }

    public static void onPageStarted(WebView view, String url) {
        if (initialized) {
            Log.d(TAG, "pageStarted " + url);
        }
    }

    public static void onPageFinished(WebView view, String url) {
        if (initialized) {
            Log.d(TAG, "pageFinished " + url);
        }
    }
}
