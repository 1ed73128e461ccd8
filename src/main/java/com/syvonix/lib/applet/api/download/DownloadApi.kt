/*
 * Registers only downloadFile and passes it to a DownloadFileHandler built on first use.
 * cancelTask and onDestroy reach the same handler, and onDestroy cancels every task it holds.
 */
package com.syvonix.lib.applet.api.download

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

/** The applet's "downloadFile" call; its tasks can be aborted by id (taskAbort). */
class DownloadApi(private val host: Host) : BaseApi(host.activity) {

    private val handler by lazy { DownloadFileHandler(host) }

    override fun apis(): Array<String> = arrayOf("downloadFile")

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Any other event name is ignored, and the callback gets no answer.
        if (event == "downloadFile") {
            handler.downloadFile(event, param, callback)
        }
    }

    fun cancelTask(taskId: String) {
        handler.cancelTask(taskId)
    }

    override fun onDestroy() {
        handler.cancelAll()
    }
}
