/*
 * Colours the status bar of an activity window.
 */
package com.eldero.android.widget.statusbar;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarCompat {
    public static void setStatusBarColor(Activity activity, int statusColor) {
        // Without this flag the window does not draw the bar background, and the colour is
        // ignored.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(statusColor);
    }
}
