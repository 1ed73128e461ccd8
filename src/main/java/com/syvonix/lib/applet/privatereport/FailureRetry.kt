/*
 * Hands a failure retry posted on the main handler to the reporter's getThreadPool3 executor.
 */
package com.syvonix.lib.applet.privatereport

internal class FailureRetry(val callback: SingleReportCallback) : Runnable {
    override fun run() {
        callback.sender.task.reporter.getThreadPool3().execute(FailureRetryRunnable(this))
    }
}
