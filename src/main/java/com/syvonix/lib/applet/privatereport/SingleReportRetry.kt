package com.syvonix.lib.applet.privatereport

import com.syvonix.lib.applet.modules.log.FLog

internal class SingleReportRetry(private val task: SingleReportTask) : () -> Unit {
    override fun invoke() {
        // A retry happens only while the counter, which starts at 0, is below 1; once it reaches
        // 1, further failures stop here.
        if (task.retryCount.element < 1) {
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
