/*
 * Helpers for working with other apps: a check for an installed package by name, and a launcher
 * for scheme URLs.
 */
package com.eldero.android.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class CommonUtils {
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // A missing package throws NameNotFoundException, and a package hidden by package
            // visibility rules is reported as absent too.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Hands a scheme URL (map, payment apps) to the app that handles it. */
    public static void openThird(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the context may not be an activity; starting an activity from a
        // non-activity context without this flag fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no installed app handles this scheme
        }
    }
}
