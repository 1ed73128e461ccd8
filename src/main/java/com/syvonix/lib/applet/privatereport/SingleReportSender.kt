/*
 * Sends one private report. It serializes the reporter's store config to JSON and enqueues an
 * asynchronous call carrying that config, the task's request and the compression type.
 */
package com.syvonix.lib.applet.privatereport

import com.syvonix.lib.applet.network.api.ApiServiceProvider
import com.syvonix.lib.applet.modules.common.gSon

internal class SingleReportSender(
        val task: SingleReportTask,
        val retry: SingleReportRetry
) : () -> Unit {

    override fun invoke() {
        val finStoreFinAppConfig = task.reporter.getFinStoreConfig()
        val config = gSon.toJson(finStoreFinAppConfig)
        val privateReportCall = ApiServiceProvider.getApiService().reportPrivateApm(
                config,
                task.req,
                task.reporter.getCompressionType()
        )
        // Each send gets a new callback, whose retry paths reach back through this sender to its
        // retry action.
        privateReportCall.enqueue(SingleReportCallback(this))
    }
}
