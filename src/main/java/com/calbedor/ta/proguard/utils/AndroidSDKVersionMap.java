/*
 * Turns an Android API level into a readable label, for example 27 into "Android 8.1"; the
 * runnables send this label as the os field. A lazily built singleton holds a fixed table for
 * levels 1 to 27. Both get overloads bypass the table for levels at or above P and build the label
 * from Build.VERSION.RELEASE. Keys below P that are missing from the table return null or the
 * caller's default.
 */
package com.calbedor.ta.proguard.utils;

import android.os.Build;
import android.util.SparseArray;

public class AndroidSDKVersionMap extends SparseArray<String> {

    private static AndroidSDKVersionMap sSDKVersionMap;

    public AndroidSDKVersionMap() {
        put(1, "Android 1.0");
        put(2, "Android 1.1");
        put(3, "Android 1.5");
        put(4, "Android 1.6");
        put(5, "Android 2.0");
        put(6, "Android 2.0.1");
        put(7, "Android 2.1");
        put(8, "Android 2.2");
        put(9, "Android 2.3");
        put(10, "Android 2.3.3");
        put(11, "Android 3.0");
        put(12, "Android 3.1");
        put(13, "Android 3.2");
        put(14, "Android 4.0");
        put(15, "Android 4.0.3");
        put(16, "Android 4.1");
        put(17, "Android 4.2");
        put(18, "Android 4.3");
        put(19, "Android 4.4");
        put(20, "Android 4.4W");
        put(21, "Android 5.0");
        put(22, "Android 5.1.1");
        put(23, "Android 6.0");
        put(24, "Android 7.0");
        put(25, "Android 7.1.2");
        put(26, "Android 8.0");
        put(27, "Android 8.1");
    }

    /**
     * Double-checked lazy creation: the unsynchronized check skips the lock once the table exists.
     */
    public static AndroidSDKVersionMap getInstance() {
        if (sSDKVersionMap != null) {
            return sSDKVersionMap;
        }
        synchronized (AndroidSDKVersionMap.class) {
            if (sSDKVersionMap == null) {
                sSDKVersionMap = new AndroidSDKVersionMap();
            }
        }
        return sSDKVersionMap;
    }

    @Override
    public String get(int key) {
        // The label comes from the running device rather than from the key. For example, on a
        // device whose release is "10", any key of P or above gives "Android 10".
        if (key >= Build.VERSION_CODES.P) {
            return "Android " + Build.VERSION.RELEASE;
        }
        return super.get(key);
    }

    @Override
    public String get(int key, String valueIfKeyNotFound) {
        if (key >= Build.VERSION_CODES.P) {
            return "Android " + Build.VERSION.RELEASE;
        }
        return super.get(key, valueIfKeyNotFound);
    }
}
