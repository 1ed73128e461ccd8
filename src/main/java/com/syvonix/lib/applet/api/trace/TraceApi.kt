/*
 * Lets an applet switch trace recording on and off through the single setTraceEnable event, and
 * appends trace text to a file while recording is on. toggleTrace sets the traceEnabled flag,
 * asking the user first when FinAppProcessClient supplies a trace handler. appendTrace checks that
 * flag and writes on a background task through doAsync. The two share traceEnabled and traceFile:
 * the file is created on the first write after enabling and is cleared when tracing is turned off,
 * so a later enable writes to a new file.
 */
package com.syvonix.lib.applet.api.trace

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.sdk.api.AppletTraceHandler
import com.syvonix.lib.applet.utils.FileConstants
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException

class TraceApi(
    private val host: Host
) : BaseApi(host.getActivity()) {

    /**
     * Only toggleTrace sets this flag, and appendTrace drops every call while it is false.
     */
    private var traceEnabled = false
    /**
     * Null until the first write after enabling, and set back to null on disable so the next write
     * builds a new timestamped path.
     */
    private var traceFile: File? = null

    override fun apis(): Array<String> {
        return arrayOf(
            "setTraceEnable"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        if (event == "setTraceEnable") {
            toggleTrace(param, callback)
        }
    }

    /**
     * A missing "enable" key reads as false through optBoolean, so an empty param counts as a
     * disable request and fails unless tracing is on. Enabling twice or disabling while off is
     * answered with fail rather than ignored.
     */
    private fun toggleTrace(obj: JSONObject, callback: ICallback) {
        val enable = obj.optBoolean("enable")
        if (enable) {
            if (traceEnabled) {
                callback.fail("Already enabled, failed to enable again.")
            } else {
                val handler = FinAppProcessClient.getAppletTraceHandler()
                if (handler != null) {
                    // The answer comes later through allowAuthorization, and traceEnabled stays
                    // false until then, so appendTrace drops any events sent while the user is
                    // still deciding.
                    handler.requestUserAuthorization(host.getActivity(), host.getAppId(), object : AppletTraceHandler.Callback {
                        override fun allowAuthorization(z: Boolean) {
                            if (z) {
                                traceEnabled = true
                                callback.onSuccess(null)
                            } else {
                                traceEnabled = false
                                callback.fail("The user declined to enable the backtracking feature.")
                            }
                        }
                    })
                } else {
                    // With no handler, no consent is asked and tracing starts at once.
                    traceEnabled = true
                    callback.onSuccess(null)
                }
            }
        } else {
            if (traceEnabled) {
                traceEnabled = false
                traceFile = null
                callback.onSuccess(null)
            } else {
                callback.fail("Not yet enabled, failed to close.")
            }
        }
    }

    /**
     * Returns at once while tracing is off; otherwise the write runs off the calling thread, so
     * the caller neither waits on file I/O nor sees write errors.
     */
    fun appendTrace(events: String) {
        if (!traceEnabled) {
            return
        }
        doAsync {
            // Writes that lock on the same app id object run one at a time, so two writers cannot
            // both create a file or interleave their appends.
            synchronized(host.getAppId()) {
                var file = traceFile
                if (file == null) {
                    // The last argument is the current time in epoch milliseconds as text, which
                    // keeps files for the same store, applet and user apart.
                    val filePath = FileConstants.getTraceFilePath(
                        context,
                        host.getStoreConfig().storeName,
                        host.getAppId(),
                        host.getFinAppConfig().userId,
                        System.currentTimeMillis().toString()
                    )
                    file = File(filePath)
                    traceFile = file
                }
                try {
                    // appendText opens the file in append mode and creates it if absent; it throws
                    // FileNotFoundException when the file cannot be opened at that path.
                    file.appendText(events)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    // Start a new trace file and retry the write once
                    val filePath = FileConstants.getTraceFilePath(
                        context,
                        host.getStoreConfig().storeName,
                        host.getAppId(),
                        host.getFinAppConfig().userId,
                        System.currentTimeMillis().toString()
                    )
                    file = File(filePath)
                    traceFile = file
                    // If the retry also fails, it is only logged and this batch of events is lost;
                    // traceFile still points at the new path for later writes.
                    try {
                        file.appendText(events)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
            }
        }
    }

}
