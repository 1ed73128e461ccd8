/*
 * Handles the applet "uploadFile" call. It first turns the given file path into a device path,
 * then either hands the whole request to a configured delegate handler or sends it itself as a
 * multipart POST through OkHttp. Calls in flight are kept in a map keyed by task id, so progress
 * reports, cancelTask and onDestroy can reach them, and each call leaves the map once it fails or
 * answers. Both paths end in deliverResponse, which posts a headers-received event to the service
 * bridge and then the result to the callback. Progress from either path reaches the bridge as
 * "onTaskProgressUpdate".
 */
package com.syvonix.lib.applet.api.download

import android.content.Context
import android.text.TextUtils
import android.webkit.URLUtil

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.ignoreCertAuth
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics
import com.syvonix.lib.applet.sdk.api.DelegateResult
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import com.syvonix.lib.applet.stetho.StethoInterceptor
import com.syvonix.lib.applet.utils.AppInfoUtils
import com.syvonix.lib.applet.utils.HeaderMapUtils
import com.syvonix.lib.applet.utils.HeaderUtils
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.ProgressListener
import com.syvonix.lib.applet.utils.ProgressRequestBody
import com.syvonix.lib.applet.utils.RequestUtils
import com.syvonix.lib.applet.utils.StreamLoadUtil

import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

class UploadApi(context: Context, private val host: Host) : BaseApi(context) {

    companion object {
        private const val TAG = "UploadModule"
    }

    /**
     * Built once, on first use, from the host's shared client with 60-second connect, read and
     * write limits and the Stetho network interceptor. RequestUtils.configure then applies the
     * UploadFile settings, and certificate checks are dropped when the applet config asks to
     * ignore WebView cert auth.
     */
    private val okHttpClientLazy = lazy {
        val finAppConfig = host.finAppConfig

        val builder = host.finContext.okHttpUtil.okHttpClient
            .newBuilder()
            .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .addNetworkInterceptor(StethoInterceptor())
        val configuredBuilder = RequestUtils.configure(
            builder, finAppConfig, NetWorkAPI.UploadFile
        )
        if (finAppConfig.isIgnoreWebviewCertAuth) {
            configuredBuilder.ignoreCertAuth()
        }
        configuredBuilder.build()
    }

    private val okHttpClient by okHttpClientLazy

    /**
     * Maps a task id, or a time-stamp tag when none is given, to its call. It is a concurrent map
     * because OkHttp callbacks remove entries from dispatcher threads while invoke and cancelTask
     * run elsewhere.
     */
    private val requests = ConcurrentHashMap<String, Call>()

    /**
     * Bridge messages and callback results are posted through this handler rather than sent from
     * the network thread.
     */
    private val handler = MainHandler.get()

    override fun apis(): Array<String> {
        return arrayOf(
            "uploadFile"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke $param")

        // Declared as var because the branches below rewrite it to an absolute device path.
        var filePath: String = param.optString("filePath")
        val taskId: String = param.optString("taskId")
        val name: String? = param.optString("name")
        // name is the multipart field name of the file part. An empty path or an empty name fails
        // at once, with no message.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(name)) {
            callback.onFail()
            return
        }

        if (filePath.startsWith("finfile://")) {
            filePath = AbsAppletDirProvider.convertFinFilePath(
                context,
                host.appConfig,
                filePath
            )
        } else if (filePath.startsWith("file:")) {
            filePath = filePath.substring("file:".length)
            // A device path is taken only inside the applet's own folders (usr, temp, store, its package).
            val target = File(filePath).canonicalPath
            // Adding File.separator before the prefix check stops a sibling folder such as "usr2"
            // from matching "usr". Canonical paths resolve "..", so "usr/../../x" is rejected.
            if (listOf(
                    AppletUsrDirProvider.createByAppConfig(context, host.appConfig).getDirForWrite(),
                    AppletTempDirProvider.createByAppConfig(context, host.appConfig).getDirForWrite(),
                    AppletStoreDirProvider.createByAppConfig(context, host.appConfig).getDirForWrite(),
                    File(host.appConfig.getMiniAppSourcePath(context))
                ).none { target.startsWith(it.canonicalPath + File.separator) }
            ) {
                callback.onFail(apiFail(event, "permission denied, open $filePath"))
                return
            }
        } else {
            if (AppletAnalytics.shouldStreamLoad(host.appId)) {
                filePath = StreamLoadUtil.getStreamLoadAppletResPath(host, filePath).absolutePath
            } else {
                filePath = host.appConfig.getMiniAppSourcePath(context) + filePath
            }
        }

        val finAppConfig = host.finAppConfig
        val finAppInfo = host.finAppInfo
        // A delegate handler takes precedence. When one is found, the URL, domain and header steps
        // below are skipped and the handler receives the resolved path.
        val uploadHandler: IAppletNetWorkRequestHandler? = findUploadHandler(event, finAppConfig)
        if (uploadHandler != null) {
            startUpload(param, filePath, uploadHandler, finAppInfo, taskId, callback)
            return
        }

        val url: String? = param.optString("url")
        // Without a domain checker the call fails with no message.
        val domainChecker = host.finContext.domainChecker ?: run {
            callback.onFail()
            return
        }

        if (url.isNullOrEmpty()) {
            fail(callback, "url is null or nil")
            return
        }
        if (!URLUtil.isValidUrl(url)) {
            callback.onFail(apiFail(event, "Not a web url($url)"))
            return
        }
        // The domain is checked only after the URL is confirmed to be a valid web URL.
        val checkResult = domainChecker.check(url)
        if (!checkResult.isLegal()) {
            callback.illegalDomain(event, checkResult)
            return
        }

        val headerMap = param.optJSONObject("header")
        val formData = param.optJSONObject("formData")
        val timeout = param.optLong("timeout")
        val formMap = HeaderUtils.toStringMap(formData)
        // Later putAll calls win, so the applet's "header" param overrides config headers, which
        // in turn override the default User-Agent.
        val headers = mutableMapOf<String, String>()
        headers["User-Agent"] = UserAgent.get()
        headers.putAll(finAppConfig.header.orEmpty())
        headers.putAll(HeaderUtils.toStringMap(headerMap));

        val referer = AppInfoUtils.getReferer(finAppInfo)
        // Referer is taken from the app info only when no Referer header is present yet and the
        // derived value is not empty.
        if (!HeaderMapUtils.containsHeader(headers, "Referer") && referer.isNotEmpty()) {
            headers["Referer"] = referer
        }

        val requestHeader = headers.toHeaders()
        val file = File(filePath)
        // The type is guessed from the file extension, and an unknown one such as ".xyz" falls
        // back to application/octet-stream.
        val mediaType = URLConnection.guessContentTypeFromName(filePath)
            ?: "application/octet-stream"
        // Plain form fields are added first, then the file part under name, carrying the file's
        // base name.
        val requestBody = MultipartBody.Builder().run {
            setType(MultipartBody.FORM)
            formMap.forEach {
                addFormDataPart(it.key, it.value)
            }
            addFormDataPart(
                name!!,
                file.getName(),
                file.asRequestBody(mediaType.toMediaTypeOrNull())
            )
            build()
        }
        val request = Request.Builder()
            .headers(requestHeader)
            .url(url)
            .post(ProgressRequestBody(requestBody, object : ProgressListener {
                // Starts at 0, so the first report always passes the throttle.
                private var lastTime: Long = 0;
                override fun onProgress(bytesSent: Long, totalBytes: Long, done: Boolean) {
                    // Sends at most one update per 200 ms unless done is set. With reports at 0,
                    // 150 and 260 ms, only the reports at 0 and 260 are sent.
                    if (System.currentTimeMillis() - lastTime < 200 && !done) {
                        return
                    }
                    lastTime = System.currentTimeMillis()
                    // Stops reporting once the task has left the map, whether cancelled or
                    // finished.
                    if (!requests.containsKey(taskId)) return
                    val progressInfo = mutableMapOf<String, Any>()
                    progressInfo["taskId"] = taskId
                    // Integer percent: 512 of 2048 bytes gives 25.
                    progressInfo["progress"] = bytesSent * 100 / totalBytes
                    progressInfo["totalBytesSent"] = bytesSent
                    progressInfo["totalBytesExpectedToSend"] = totalBytes
                    handler.post {
                        host.sendToServiceJSBridge(
                            "onTaskProgressUpdate", gSon.toJson(progressInfo), 0, null
                        )
                    }
                }
            }))
            .build()
        val clientWithTimeout = getClientWithTimeout(timeout)
        val cookie = requestHeader.get("Cookie")
        // When the headers carry a Cookie, a derived client re-applies that value as a network
        // interceptor, so it is set after the changes made by earlier layers.
        val call = (if (cookie.isNullOrEmpty()) {
            clientWithTimeout
        } else {
            clientWithTimeout.newBuilder().addNetworkInterceptor(CookieInterceptor(cookie)).build()
        }).newCall(request)
        // optString gives "" for a missing taskId, so the tag becomes the current millis.
        // cancelTask cannot reach such a call, and the bridge events carry the empty taskId.
        val tag = if (taskId.isNullOrEmpty()) System.currentTimeMillis().toString() else taskId
        requests[tag] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                requests.remove(tag)
                // Calls cut by cancelTask or onDestroy report onCancel, not a failure.
                if (call.isCanceled()) {
                    callback.onCancel()
                } else {
                    callback.onFail(apiFail(event, e.message.orEmpty()))
                }
            }

            override fun onResponse(call: Call, response: Response) {
                requests.remove(tag)
                // The whole body is read as a string, and any status code, including 4xx or 5xx,
                // is delivered as a success carrying that code.
                val data = response.body?.string()
                deliverResponse(response.code, data, response.headers.toMultimap(), taskId, callback)
            }
        })
    }

    override fun onDestroy() {
        // Each cancelled call's onFailure then sees isCanceled and reports onCancel.
        requests.values.forEach { it.cancel() }
        requests.clear()
    }

    private fun startUpload(
        param: JSONObject,
        filePath: String,
        networkHandler: IAppletNetWorkRequestHandler,
        info: FinAppInfo,
        taskId: String?,
        callback: ICallback
    ) {
        // param is changed in place so the handler sees the resolved absolute path instead of the
        // applet's original one.
        param.put("filePath", filePath)
        networkHandler.getUploadFileResult(
            info,
            param,
            object : IAppletNetWorkRequestHandler.ResultDispatchCallback {
                override fun dispatchResult(
                    delegateResult: DelegateResult,
                    statusCode: Int,
                    data: String?,
                    headers: Map<String, List<String>>?,
                    errMsg: String?
                ) {
                    // A non-success result fails with the handler's errMsg. A success goes through
                    // the same deliverResponse as the OkHttp path.
                    if (delegateResult != DelegateResult.SUCCESS) {
                        fail(callback, errMsg.orEmpty())
                    } else {
                        deliverResponse(statusCode, data, headers.orEmpty(), taskId, callback)
                    }
                }
            },
            object : IAppletNetWorkRequestHandler.ProgressDispatchCallback {
                override fun dispatchProgress(progressInfo: Map<String, Any>) {
                    handler.post {
                        host.sendToServiceJSBridge(
                            "onTaskProgressUpdate", gSon.toJson(progressInfo), 0, null
                        )
                    }
                }
            }
        )
    }

    private fun findUploadHandler(
        event: String,
        config: FinAppConfig
    ): IAppletNetWorkRequestHandler? {
        // Returns the handler only for the "uploadFile" event and only when it declares UploadFile
        // delegated. Otherwise it returns null and invoke uses OkHttp.
        return NetworkRequestHandlerHolder.loadRequestHandler(config.netWorkRequestHandlerClass)?.takeIf {
            event == "uploadFile" &&
                it.isAPIDelegated(IAppletNetWorkRequestHandler.DelegateNetWorkAPI.UploadFile)
        }
    }

    private fun deliverResponse(
        statusCode: Int,
        data: String?,
        headers: Map<String, List<String>>,
        taskId: String?,
        callback: ICallback
    ) {
        try {
            // HeaderParser splits the raw multimap into plain headers and cookies, which are used
            // for both the event and the result.
            val parsedHeaders = HeaderParser.parseHeaders(headers)
            val solvedHeaders = parsedHeaders.headers
            val solvedCookies = parsedHeaders.cookies
            // The headers event is posted before the result, through the same handler.
            handler.post {
                host.sendToServiceJSBridge(
                    "onTaskHeadersReceived",
                    JSONObject()
                        .put("statusCode", statusCode)
                        .put("taskId", taskId)
                        .put("header", solvedHeaders)
                        .put("cookies", solvedCookies)
                        .toString(),
                    0,
                    null
                )
            }

            val result = JSONObject()
                .put("header", solvedHeaders)
                .put("cookies", solvedCookies)
                .put("statusCode", statusCode)
                .put("data", data ?: "")
            handler.post { callback.onSuccess(result) }
        } catch (e: JSONException) {
            FLog.e(TAG, "uploadFile assemble result exception!")
            handler.post { callback.onFail() }
        }
    }

    private fun getClientWithTimeout(timeout: Long): OkHttpClient {
        // Zero or a negative value means the default. 60000 matches the built-in limits, so the
        // base client is reused. Any other value, such as 5000, derives a client with 5-second
        // limits that shares the base client's pool.
        return if (timeout <= 0 || timeout == 60000L) {
            okHttpClient
        } else {
            okHttpClient.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build()
        }
    }

    fun cancelTask(taskId: String) {
        // An unknown id does nothing. For a known one, the call's onFailure will also try to
        // remove the tag, which is harmless.
        requests[taskId]?.cancel()
        requests.remove(taskId)
    }

    /**
     * Puts the given Cookie header on the outgoing network request.
     */
    private class CookieInterceptor(private val cookie: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // header() replaces any Cookie that is already on the request.
            val request = chain.request().newBuilder()
                .header("Cookie", cookie)
                .build()
            return chain.proceed(request)
        }
    }

}
