/*
 * Turns a failed log zip into an empty id, so the submit flow that waits on callback still goes
 * on; the failure survives only as a log line.
 */
package com.syvonix.lib.applet.modules.feedback

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.log.FLog

/**
 * A log archive that could not be made is no error for the report: the callback gets an empty id
 * and the submit goes on.
 */
internal class LogUploadFailureHandler(
    private val callback: FinCallback<String>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        FLog.e("FeedBackSubmitActivity", "zip log failed: ${throwable.message}")
        // An empty string, not an error, is what tells the callback there is no log archive.
        callback.onSuccess("")
    }
}
