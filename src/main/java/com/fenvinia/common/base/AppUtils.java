/*
 * Small helpers that act on the activity at the top of AppManager's stack.
 */
package com.fenvinia.common.base;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity helpers over AppManager's stack of open activities.
 */
public class AppUtils {
    public static final AppUtils instance = new AppUtils();

    private AppUtils() {
    }

    /** Whether an activity of the class is open. */
    public boolean isActivityExist(Class<?> cls) {
        return AppManager.getAppManager().isActivity(cls);
    }

    /** Brings the open activity of the class to the front, closing the pages above it. */
    public void returnToActivity(Class<?> cls) {
        Activity current = AppManager.getAppManager().currentActivity();
        if (current == null) return;
        Intent intent = new Intent(current, cls);
        // With both flags an open instance of cls is reused and the activities above it finish; if
        // none is open, a new one starts, and with no current activity nothing happens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        current.startActivity(intent);
    }
}
