/*
 * Parses the server's date strings into milliseconds and formats dates, ages and durations for
 * display. All of it uses SimpleDateFormat in Locale.CHINA with the device's default time zone.
 * getDateTime tries each pattern in DATE_TIME_FORMATS through getDateByFormat. The display helpers
 * funnel into date2Str, and the duration helpers into two String.format patterns.
 */
package com.fenvinia.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the pages show them.
 */
public class DateUtil {
    /**
     * Ordered longest first, because SimpleDateFormat.parse needs only a leading match. Putting
     * yyyy-MM-dd first would accept a full timestamp and drop its time.
     */
    private static final String[] DATE_TIME_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** A date the server sends, in any of its formats (or as milliseconds), in milliseconds; 0 if unreadable. */
    public static long getDateTime(String time) {
        if (time == null || time.isEmpty()) return 0;
        // A string of ten or more digits is taken as milliseconds as it stands.
        if (time.matches("\\d{10,}")) return Long.parseLong(time);
        for (String format : DATE_TIME_FORMATS) {
            // Makes offsets readable by the Z pattern: +08:00 becomes +0800, and a trailing Z
            // becomes +0000.
            Date date = getDateByFormat(time.replaceAll("([+-]\\d\\d):(\\d\\d)$", "$1$2").replace("Z", "+0000"), format);
            if (date != null) return date.getTime();
        }
        return 0;
    }

    public static Date getDateByFormat(String time, String format) {
        if (time == null) return null;
        try {
            // A new SimpleDateFormat is made per call, since a shared instance isn't thread-safe.
            return new SimpleDateFormat(format, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            // Returns null for unparseable input, so getDateTime moves on to the next pattern.
            return null;
        }
    }

    public static String date2Str(Date date, String format) {
        if (date == null) return "";
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String getStringFormatDateTime(Date date, String format) {
        return date2Str(date, format);
    }

    public static String longTimeToStrDataTime(long time, String format) {
        return date2Str(new Date(time), format);
    }

    public static String longTimeToStrDataTime(long time) {
        return longTimeToStrDataTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** "刚刚", "n分钟前", "n小时前", "n天前", else the date. */
    public static String getTimeFormatText(Date date) {
        if (date == null) return "";
        // A future date gives a negative diff and so shows "刚刚". A date 90 minutes ago is at least
        // an hour but under a day, so it shows "1小时前".
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L, hour = 60 * minute, day = 24 * hour;
        if (diff < minute) return "刚刚";
        if (diff < hour) return diff / minute + "分钟前";
        if (diff < day) return diff / hour + "小时前";
        if (diff < 7 * day) return diff / day + "天前";
        return date2Str(date, "yyyy-MM-dd");
    }

    /** getTimeFormatText for a time in milliseconds. */
    public static String getTimeFormatText(long time) {
        // Non-positive times give an empty string.
        return time <= 0 ? "" : getTimeFormatText(new Date(time));
    }

    /** Like getTimeFormatText for a time in milliseconds, with the month and day after a week. */
    public static String getTimeFormatTextRecommend(long time) {
        long diff = System.currentTimeMillis() - time;
        // Past seven days this shows month and day. Below that, getTimeFormatText's own seven-day
        // cutoff is never reached, so its yyyy-MM-dd branch isn't used from here.
        if (diff >= 7 * 24 * 3600 * 1000L) return date2Str(new Date(time), "MM-dd");
        return getTimeFormatText(new Date(time));
    }

    /** Milliseconds as "mm:ss". */
    public static String longTimeToStrTime(long millis) {
        // Truncates to whole seconds, so 1999 ms shows 00:01.
        return secToMinuteTimeString(millis / 1000);
    }

    /** Seconds as "mm:ss" (minutes may pass 59). */
    public static String secToMinuteTimeString(int seconds) {
        return secToMinuteTimeString((long) seconds);
    }

    public static String secToMinuteTimeString(long seconds) {
        // For example, 3725 s gives 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Seconds as "hh:mm:ss". */
    public static String secToTimeString(int seconds) {
        // For example, 3725 s gives 01:02:05.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Seconds as "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String secToTime(int seconds) {
        // 3599 gives 59:59, and 3600 gives 01:00:00.
        if (seconds < 3600) return secToMinuteTimeString(seconds);
        return secToTimeString(seconds);
    }
}
