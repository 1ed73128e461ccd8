/*
 * Reads the status bar height and changes the window flags of an activity for full screen, status
 * bar colour and icon shade. Every call works on the window directly and keeps no state.
 */
package com.eldero.android.utilslibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;

public class BarUtils {
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // Looks up the platform's own dimension by name. An id of 0 means it was not found, so the
        // height falls back to 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void hideStatusBar(Activity activity, boolean hide) {
        if (hide) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Colours the status bar; isLightMode gives it dark icons. */
    public static void setStatusBarColor(Activity activity, int color, boolean isLightMode) {
        // The window must draw the system bar background itself, otherwise the colour set on the
        // next line has no effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared; all other visibility flags already on
        // the decor view are kept.
        flags = isLightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
