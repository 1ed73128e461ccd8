/*
 * Static helpers that read app and locale facts from the Context or the JVM: package name, app
 * label, short time-zone name and version name. Each one wraps its lookup in a try block. On
 * failure it logs a warning and returns the empty string it started with, so callers never get an
 * exception from these methods.
 */
package com.calbedor.ta.proguard.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.TimeZone;

/**
 * 应用信息相关的工具类
 */

public class AppUtils {

    /**
     * 获取应用的包名
     */
    public static String getAppPackageName(Context context) {
        String result = "";
        try {
            result = context.getPackageName();
        } catch (Exception e) {
            Logger.w("an exception threw when get app package name.", e);
        }
        return result;
    }

    /**
     * 获取应用名
     */
    public static String getApplicationName(Context context) {
        String result = "";
        try {
            PackageManager packageManager = null;
            ApplicationInfo applicationInfo = null;
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
            // The cast expects a String label. If the label is another CharSequence, the
            // ClassCastException is caught and "" is returned.
            result = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            Logger.w("an exception threw when get application name.", e);
        }
        return result;
    }

    /**
     * 获取手机设置的时区信息
     */
    public static String getTimeZone() {
        String result = "";
        try {
            TimeZone tz = TimeZone.getDefault();
            // Passing false selects the standard-time name, so the result does not change when
            // daylight saving begins or ends.
            result = tz.getDisplayName(false, TimeZone.SHORT);
        } catch (Exception e) {
            Logger.w("an exception threw when get tine zone.", e);
        }
        return result;
    }

    /**
     * 获取应用的版本信息
     */
    public static String getVersionName(Context context) {
        String result = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 16384);
            result = packageInfo.versionName;
        } catch (Exception e) {
            Logger.w("an exception threw when get version name.", e);
        }
        return result;
    }

}
