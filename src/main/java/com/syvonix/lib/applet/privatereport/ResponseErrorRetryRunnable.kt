/*
 * Invokes the sender's retry action on the executor thread.
 */
package com.syvonix.lib.applet.privatereport

internal class ResponseErrorRetryRunnable(private val retry: ResponseErrorRetry) : Runnable {
    override fun run() {
        retry.callback.sender.retry.invoke()
    }

}
