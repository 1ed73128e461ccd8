// Stand-in for LogUtils (com.apkfuns.logutils, not served by any registry reachable here): the
// members the app calls, written to android.util.Log under the caller's class name.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    private static String tag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String cls = trace.length > 2 ? trace[2].getClassName() : "LogUtils";
        return cls.substring(cls.lastIndexOf('.') + 1);
    }

    /**
     * Joins the arguments with spaces; LogUtils itself takes a first string as a format for the
     * rest.
     */
    private static String text(Object... args) {
        if (args == null || args.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (Object o : args) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        return sb.toString();
    }

    public static void d(Object... args) {
        Log.d(tag(), text(args));
    }

    public static void i(Object... args) {
        Log.i(tag(), text(args));
    }

    public static void e(Object... args) {
        Log.e(tag(), text(args));
    }
}
