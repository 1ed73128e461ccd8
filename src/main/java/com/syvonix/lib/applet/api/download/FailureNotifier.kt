/*
 * A Runnable that fails the call under the callback's own event name. isCanceled is read only when
 * it runs, so a cancel made before then still reports "abort" instead of the IO message.
 */
package com.syvonix.lib.applet.api.download

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import okhttp3.Call
import java.io.IOException

/** Fails a transfer's call with the cause: "abort" when the applet cancelled it. */
internal class FailureNotifier(
    private val callback: ICallback,
    private val error: IOException,
    private val call: Call
) : Runnable {
    override fun run() {
        callback.onFail(apiFail(callback.event.name, if (call.isCanceled()) "abort" else error.message))
    }
}
