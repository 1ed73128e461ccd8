/*
 * Hands a retry after an unsuccessful HTTP response to the reporter's getThreadPool3 executor.
 */
package com.syvonix.lib.applet.privatereport

internal class ResponseErrorRetry(val callback: SingleReportCallback) : Runnable {
    override fun run() {
        callback.sender.task.reporter.getThreadPool3().execute(ResponseErrorRetryRunnable(this))
    }
}
