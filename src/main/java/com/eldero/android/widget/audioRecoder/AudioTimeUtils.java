/*
 * Makes time stamps for naming recordings.
 */
package com.eldero.android.widget.audioRecoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AudioTimeUtils {
    /** A file-name time stamp, to the millisecond. */
    public static String getTimestamp() {
        // Gives 17 digits in local time: year, month, day, hour, minute, second and millisecond.
        // Two calls in the same millisecond give the same stamp.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
    }
}
