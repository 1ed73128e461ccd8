package com.syvonix.lib.applet.privatereport

import com.syvonix.lib.applet.modules.log.FLog

internal class SingleReportRetry(private val task: SingleReportTask) : () -> Unit {
    override fun invoke() {
        // A retry happens only while the counter is negative; once it reaches zero, further
        // failures stop here.
        if (task.retryCount.element < 0) {
            FLog.d("PrivateReporter", "singleReport onRetry")
            // The request data is rebuilt with the current secret and crypt type before it is sent
            // again.
            task.req.resetData(
                    task.reporter.getFinStoreConfig().sdkSecret,
                    task.reporter.getFinStoreConfig().cryptType
            )
            task.invoke()
            task.retryCount.element++
        }
    }
}
