/*
 * Finds this process's name among the running app processes by pid and compares it with the
 * package name. When the service or the entry is missing, it assumes the main process.
 */
package com.syvonix.lib.applet.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/** Whether this runs in the app's main process (the one named after the package). */
fun Context.isMainProcess(): Boolean {
    val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return true
    val name = am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName ?: return true
    return name == packageName
}
