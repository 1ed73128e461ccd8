/*
 * Handles the "taskAbort" applet call by passing a task id to the request, download or upload
 * handler chosen by "type".
 */
package com.syvonix.lib.applet.api.download

import android.content.Context

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback

import org.json.JSONObject

class TaskAbortApi(
    context: Context,
    private val requestHandler: RequestApi?,
    private val downloadHandler: DownloadApi?,
    private val uploadHandler: UploadApi?
) : BaseApi(context) {

    override fun apis(): Array<String> {
        return arrayOf("taskAbort")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback?) {
        // A missing "type" defaults to "request".
        val type = param.optString("type", "request")
        val taskId = param.optString("taskId")
        // An empty or missing taskId returns at once without calling the callback.
        if (taskId.isNullOrEmpty() || type == null) {
            return
        }

        // An unknown type does nothing, and a null handler for the chosen type is skipped.
        when (type) {
            "request" -> {
                requestHandler?.cancelRequest(taskId)
            }

            "downloadFile" -> {
                downloadHandler?.cancelTask(taskId)
            }

            "uploadFile" -> {
                uploadHandler?.cancelTask(taskId)
            }
        }
    }
}
