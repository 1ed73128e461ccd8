/*
 * Offers typed reads and writes on one private preferences file used by the SDK. Writes go through
 * apply, so a later read in the same process sees the new value at once while the disk write
 * finishes in the background.
 */
package com.calbedor.ta.proguard.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的本地存储（SharedPreferences）工具类
 */
public class SharedPrefsUtils {
    private static final String PREFS_NAME = "com.tasdk.prefs";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE makes the file readable only by this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        // Reading a key that was stored with a different type throws ClassCastException.
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntegerPreference(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setIntegerPreference(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLongPreference(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void setLongPreference(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getStringPreference(Context context, String key) {
        // Unlike the other getters this one takes no default: a missing key returns null.
        return prefs(context).getString(key, null);
    }

    public static void setStringPreference(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
