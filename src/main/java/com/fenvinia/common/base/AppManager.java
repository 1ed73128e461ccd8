/*
 * Keeps one process-wide record of open activities in a static stack, newest on top. Activities
 * push themselves when created and pop themselves when destroyed, and the other methods read or
 * finish entries by exact class. onLoginOut hands off to AccountManger, and isAppOnForeground asks
 * the system for the running processes.
 */
package com.fenvinia.common.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.fenvinia.common.util.AccountManger;
import java.util.List;
import java.util.Stack;

/**
 * The stack of open activities; BaseActivity adds and removes itself.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        // Returns null on an empty stack rather than letting lastElement throw
        // NoSuchElementException.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public boolean isActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Only the exact class matches; a subclass of cls does not count.
            if (activity.getClass().equals(cls)) return true;
        }
        return false;
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so removing from activityStack inside the loop does not throw
        // ConcurrentModificationException; every open activity of the class is finished, not only
        // the first.
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    /** The server refused the user's token: the user is logged out (stored login dropped, LOGOUT posted). */
    public void onLoginOut() {
        AccountManger.INSTANCE.logout();
    }

    /** Whether this app's process runs in the foreground. */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list counts as not in the foreground.
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}
