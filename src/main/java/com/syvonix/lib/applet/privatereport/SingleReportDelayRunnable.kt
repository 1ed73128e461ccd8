/*
 * Runs on the executor and performs the actual send through the sender.
 */
package com.syvonix.lib.applet.privatereport

internal class SingleReportDelayRunnable(private val delayTask: SingleReportDelayTask) : Runnable {
    override fun run() {
        delayTask.sender.invoke()
    }
}
