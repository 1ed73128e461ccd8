/*
 * Runs on the executor and invokes the sender's retry action.
 */
package com.syvonix.lib.applet.privatereport

internal class FailureRetryRunnable(private val retry: FailureRetry) : Runnable {
    override fun run() {
        retry.callback.sender.retry.invoke()
    }

}
