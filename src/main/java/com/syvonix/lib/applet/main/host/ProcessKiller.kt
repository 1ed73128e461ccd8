/*
 * When run, ends the current process by killing its own pid.
 */
package com.syvonix.lib.applet.main.host

import android.os.Process

internal object ProcessKiller : Runnable {
    override fun run() {
        Process.killProcess(Process.myPid())
    }
}
