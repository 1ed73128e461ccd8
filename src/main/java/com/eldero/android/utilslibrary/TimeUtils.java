/*
 * Formats epoch milliseconds with the given pattern, in the device's default locale and time zone.
 */
package com.eldero.android.utilslibrary;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String formatDate(long millis, String pattern) {
        // Makes a new formatter on every call, since one SimpleDateFormat is not safe to share
        // across threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
