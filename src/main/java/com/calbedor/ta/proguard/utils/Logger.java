/*
 * Sends all SDK log output through android.util.Log under one tag. Only iForDeveloper checks the
 * LOG_FOR_DEVELOPER switch; every other method, eForDeveloper included, always writes.
 */
package com.calbedor.ta.proguard.utils;

import android.util.Log;

/**
 * Log output of the SDK. The *ForDeveloper messages are meant for the app developer: the info ones
 * are shown only while LOG_FOR_DEVELOPER is on (the configure's debug mode), errors always.
 */
public class Logger {
    private static final String TAG = "TASDK";

    /**
     * Read on every iForDeveloper call, so a change takes effect from the next message; it is
     * false until something sets it.
     */
    public static boolean LOG_FOR_DEVELOPER = false;

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String msg, Throwable tr) {
        Log.w(TAG, msg, tr);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }

    public static void iForDeveloper(String msg) {
        if (LOG_FOR_DEVELOPER) {
            Log.i(TAG, msg);
        }
    }

    public static void eForDeveloper(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
