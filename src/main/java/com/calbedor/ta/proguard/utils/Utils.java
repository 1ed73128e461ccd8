/*
 * Holds general helpers for the SDK: a check for the main process, a null-tolerant map read, and
 * formatting that follows the device locale.
 */
package com.calbedor.ta.proguard.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 通用工具类
 */
public class Utils {

    /**
     * 判断当前进程是否为应用的主进程（进程名与包名相同）
     */
    public static boolean isMainProcess(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    // Only an exact match with the package name counts, so a process named with a
                    // suffix such as :remote is not the main one.
                    if (info.pid == pid) {
                        return context.getPackageName().equals(info.processName);
                    }
                }
            }
        } catch (Exception e) {
            Logger.w("isMainProcess(Context context)", e);
        }
        // Also returns false when the process list is null, the current pid is not in it, or any
        // lookup throws.
        return false;
    }

    /**
     * The value under key as text; null when the map or the value is null.
     */
    public static String getSafeString(Map<String, Object> map, String key) {
        if (map == null) {
            return null;
        }
        Object obj = map.get(key);
        return obj == null ? null : obj.toString();
    }

    /**
     * 将时间戳格式化为TA数据使用的时间格式
     */
    public static String formatTaTime(long timeStamp) {
        // Uses the device's time zone and a 24-hour clock; a new formatter is made per call, so no
        // SimpleDateFormat instance, which is not thread-safe, is shared.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timeStamp));
    }

    public static String formatString(String format, Object... args) {
        // Digits and separators follow the device locale, so %d may not produce ASCII digits.
        return String.format(Locale.getDefault(), format, args);
    }
}
