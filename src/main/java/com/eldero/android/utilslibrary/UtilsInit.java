/*
 * Keeps the Application in a static field that the other utilities read.
 */
package com.eldero.android.utilslibrary;

import android.app.Application;
import android.content.Context;

/** Holds the Application for the utilities; set once by ElderoJSSDK.initJSSDK. */
public class UtilsInit {
    private static Application sApp;

    public static void init(Context context) {
        if (context != null) {
            // Storing the application context ties the value to the process rather than to an
            // Activity. A null context leaves any earlier value in place.
            sApp = (Application) context.getApplicationContext();
        }
    }

    public static Application getApp() {
        return sApp;
    }
}
