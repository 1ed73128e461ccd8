/*
 * Checks whether a package is installed and starts its launcher activity, both through the
 * PackageManager of the Application held by UtilsInit, so UtilsInit.init must run first.
 */
package com.eldero.android.utilslibrary;

import android.content.Intent;
import android.content.pm.PackageManager;

public class AppUtils {
    public static boolean isInstallApp(String packageName) {
        try {
            UtilsInit.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(String packageName) {
        Intent intent = UtilsInit.getApp().getPackageManager().getLaunchIntentForPackage(packageName);
        // When there is no launch intent (the package is not installed or has no launcher
        // activity), nothing happens.
        if (intent != null) {
            // The activity is started from the Application context, not from an Activity, so it
            // needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UtilsInit.getApp().startActivity(intent);
        }
    }
}
