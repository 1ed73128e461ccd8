/*
 * Lets the host take over request, download and upload calls. isAPIDelegated is asked per API, and
 * for a delegated one the matching get...Result method receives the applet and the call's JSON
 * parameters. The host then reports the end through ResultDispatchCallback and, for transfers,
 * reports progress through ProgressDispatchCallback.
 */
package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.client.FinAppInfo
import org.json.JSONObject

/**
 * The host app's own network stack for applet requests (its class is named in the SDK config's
 * netWorkRequestHandlerClass and needs a public no-argument constructor). For each API it
 * delegates, the SDK hands it the call's parameters instead of running its own HTTP client.
 */
interface IAppletNetWorkRequestHandler {

    /**
     * The three delegable calls, which mirror NetWorkAPI but are a separate type.
     */
    enum class DelegateNetWorkAPI {
        Request,
        DownloadFile,
        UploadFile
    }

    /** The end of a delegated call: [data] is the response text, or the file path of a download. */
    interface ResultDispatchCallback {
        /**
         * Finishes one delegated call; headers maps each header name to all of its values.
         */
        fun dispatchResult(
            delegateResult: DelegateResult,
            statusCode: Int,
            data: String?,
            headers: Map<String, List<String>>?,
            errMsg: String?
        )
    }

    /** Progress of a delegated transfer, as the applet's onTaskProgressUpdate reads it. */
    interface ProgressDispatchCallback {
        /**
         * Progress arrives as a plain map, so its keys have to match what the applet reads.
         */
        fun dispatchProgress(progressInfo: Map<String, Any>)
    }

    /** Whether the host handles [api] itself. */
    fun isAPIDelegated(api: DelegateNetWorkAPI): Boolean

    /**
     * The answer comes only through callback, so the host may finish after this returns.
     */
    fun getRequestResult(appInfo: FinAppInfo, param: JSONObject, callback: ResultDispatchCallback)

    fun getDownloadFileResult(
        appInfo: FinAppInfo,
        param: JSONObject,
        callback: ResultDispatchCallback,
        progressCallback: ProgressDispatchCallback
    )

    /**
     * Upload progress goes to progressCallback and the final result goes to callback.
     */
    fun getUploadFileResult(
        appInfo: FinAppInfo,
        param: JSONObject,
        callback: ResultDispatchCallback,
        progressCallback: ProgressDispatchCallback
    )
}
