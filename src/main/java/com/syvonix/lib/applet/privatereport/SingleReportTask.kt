/*
 * Starts one single-report cycle. It builds a retry action and a sender tied to this task, then
 * posts them on the main handler after a random delay.
 */
package com.syvonix.lib.applet.privatereport

import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.PrivateReportReq
import com.syvonix.lib.applet.utils.MainHandler
import kotlin.jvm.internal.Ref

internal class SingleReportTask(
        val reporter: PrivateReporter,
        val retryCount: Ref.IntRef,
        val req: PrivateReportReq
) : () -> Unit {

    override fun invoke() {
        val retry = SingleReportRetry(this)
        val sender = SingleReportSender(this, retry)
        // The delay runs from 0 to 10000 ms inclusive. A retry invokes this method again, so each
        // attempt draws a new delay.
        val randomDelay = (0L..10000L).random()
        FLog.d("PrivateReporter", "singleReport delay : $randomDelay")
        MainHandler.getHandler().postDelayed(SingleReportDelayTask(this, sender), randomDelay)
    }
}
