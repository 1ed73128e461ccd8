/*
 * Reads the installed version's name and code from the package manager, looking up this app's own
 * package with no extra flags.
 */
package com.fenvinia.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's version as the package manager gives it.
 */
public class SystemUtils {

    public static String getVerName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            // A failed lookup gives an empty name instead of an exception.
            return "";
        }
    }

    public static Integer getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            // On failure zero is returned in place of the code.
            return 0;
        }
    }
}
