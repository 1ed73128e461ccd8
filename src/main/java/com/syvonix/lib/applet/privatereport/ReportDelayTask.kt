/*
 * Schedules one report send after a random delay. Each call builds a fresh RetryAction and
 * SendReportTask tied to this task, then posts a PostRetryTask wrapping them on the main handler.
 */
package com.syvonix.lib.applet.privatereport

import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.PrivateReportReq
import com.syvonix.lib.applet.utils.MainHandler
import kotlin.jvm.internal.Ref

internal class ReportDelayTask(
        val reporter: PrivateReporter,
        private val retryCount: Ref.IntRef,
        private val req: PrivateReportReq,
        private val reportLogTask: ReportLogTask
) : () -> Unit {

    override fun invoke() {
        val retryAction = RetryAction(this)
        val sendReportTask = SendReportTask(this, retryAction)
        // The delay is uniform from 0 to 10000 ms inclusive. For example, a draw of 4200 posts the
        // task 4.2 s later.
        val randomDelay = (0L..10000L).random()
        FLog.d("PrivateReporter", "report delay : $randomDelay")
        MainHandler.getHandler().postDelayed(PostRetryTask(this, sendReportTask), randomDelay)
    }

}
