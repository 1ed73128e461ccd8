/*
 * Posted on the main handler after the random delay, it moves the send onto the reporter's
 * executor.
 */
package com.syvonix.lib.applet.privatereport

internal class SingleReportDelayTask(private val task: SingleReportTask, val sender: SingleReportSender) : Runnable {
    override fun run() {
        task.reporter.getThreadPool3().execute(SingleReportDelayRunnable(this))
    }

}
