/*
 * Static helpers an Activity calls to lay its page under the status bar, choose the icon shade and
 * size a placeholder view to the bar. setTranslucentStatus and setLightStatusBar both read the
 * decor view's system UI flags first and then add or remove bits. So either can be called after
 * the other without undoing its effect. addStatusViewWithColor takes its height from
 * getStatusBarHeight, which reads the platform's own dimension resource.
 */
package com.lorronex.code.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar helpers: a see-through status bar with the page drawn under it, dark or light
 * status bar icons, and a view standing in for the bar's height.
 */
public class StatusBarUtil {

    /** Draws the page under a transparent status bar. */
    public static void setTranslucentStatus(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when this flag is off and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on. That is why this flag is cleared here and the
        // other one is added below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status bar icons (for a light page) when dark is true, light ones otherwise. */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Gives statusView the status bar's height and the colour colorRes. */
    public static void addStatusViewWithColor(Activity activity, View statusView, int colorRes) {
        if (activity == null || statusView == null) return;
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        // A view with no layout params yet, such as one not added to a parent, keeps its height
        // and only gets the colour.
        if (lp != null) {
            lp.height = getStatusBarHeight(activity);
            statusView.setLayoutParams(lp);
        }
        statusView.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Without the platform resource the id is 0, so the height is 0 and a placeholder sized by
        // it collapses.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
