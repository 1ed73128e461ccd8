package com.syvonix.lib.applet.api.download

import android.text.TextUtils
import android.webkit.URLUtil
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.stetho.StethoInterceptor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.getFileExtension
import com.syvonix.lib.applet.modules.ext.ignoreCertAuth
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.DelegateResult
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import com.syvonix.lib.applet.utils.AppInfoUtils
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.HeaderMapUtils
import com.syvonix.lib.applet.utils.HeaderUtils
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.OkHttpClientBuilderUtils
import com.syvonix.lib.applet.utils.ProgressListener
import com.syvonix.lib.applet.utils.RequestUtils
import com.syvonix.lib.applet.utils.StreamUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The requests map is shared by every download started on this instance and by cancelTask and
 * cancelAll. It is keyed by taskId, or by the current time in milliseconds when no taskId is
 * given. Entries leave it when a call fails, finishes writing its file, or is cancelled. It is
 * concurrent because OkHttp callbacks and the progress listener use it from worker threads.
 */
internal class DownloadFileHandler(
    private val host: Host
) {

    /** 正在运行的请求 */
    private val requests = ConcurrentHashMap<String, Call>()

    /**
     * Built on first use, so host.activity and host.appConfig must be ready by the first download.
     */
    private val tempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(host.activity, host.appConfig)
    }

    private val usrDirProvider by lazy {
        AppletUsrDirProvider.createByAppConfig(host.activity, host.appConfig)
    }

    /**
     * Validates filePath, picks the target dir, then either hands off to a delegate or starts an
     * async OkHttp call. Each early exit answers the callback with a failure. Otherwise the result
     * arrives later on the main thread through postDownloadResult.
     */
    fun downloadFile(event: String, param: JSONObject, callback: ICallback) {
        val finAppConfig = host.finAppConfig
        val finAppInfo = host.finAppInfo
        val url = param.optString("url")
        val filePath = param.optString("filePath")
        // filePath has value means save the file to user dir.
        // check inside app paths.
        if (!filePath.isNullOrEmpty()) {
            if (!filePath.startsWith("finfile://usr/")) {
                fail(callback, "permission denied, open $filePath")
                return
            }
        }


        val taskId = param.optString("taskId")

        var dir = tempDirProvider.getDirForWrite().absolutePath
        if (!filePath.isNullOrEmpty()) {
            dir = usrDirProvider.getDirForWrite().absolutePath
        }
        if (TextUtils.isEmpty(dir)) {
            callback.onFail()
            return
        }
        if (!filePath.isNullOrEmpty() && !isInsideDir(dir, generateFileName("", filePath))) {
            fail(callback, "permission denied, open $filePath")
            return
        }

        // The delegate branch runs before the URL, timeout and domain checks below, so those apply
        // only to the built-in OkHttp download.
        val delegate = findDelegateHandler(event, finAppConfig)
        if (delegate != null) {
            dispatchDownload(delegate, finAppInfo, param, callback, taskId, filePath, dir)
            return
        }
        if (url.isNullOrBlank()) {
            callback.onFail()
            return
        }

        // A missing, zero or negative timeout falls back to 60000 ms, used for connect, read and
        // write alike.
        var timeout = param.optLong("timeout")
        timeout = if (timeout <= 0) 60000L else timeout

        if (!URLUtil.isValidUrl(url)) {
            callback.onFail(apiFail(event, "Not a web url($url)"))
            return
        }

        val checker = host.finContext.domainChecker ?: run {
            callback.onFail()
            return
        }

        val domainResult = checker.check(url)
        if (!domainResult.isLegal()) {
            illegalDomain(callback, event, domainResult)
            return
        }

        val headerObj = param.optJSONObject("header")

        // Later puts win: app config headers can replace the default User-Agent, and the per-call
        // header object can replace both.
        val header = mutableMapOf<String, String>()
        header["User-Agent"] = UserAgent.get()
        header.putAll(finAppConfig.header ?: emptyMap())
        header.putAll(HeaderUtils.toHeaderMap(headerObj))

        val referer = AppInfoUtils.getReferer(finAppInfo)
        // The Referer from app info is added only when no Referer header is present yet and the
        // value is non-empty.
        if (!HeaderMapUtils.containsHeader(header, "Referer") && referer.isNotEmpty()) {
            header["Referer"] = referer
        }

        val enableProfile = param.optBoolean("enableProfile", true)
        val profileCollector = if (enableProfile) ProfileCollector() else null

        val request = Request.Builder()
            .headers(header.toHeaders())
            .url(url)
            .build()

        // newBuilder starts from the base client's setup, while the changes below stay on this
        // request's client only.
        var cilentBuilder = host.finContext.okHttpUtil.okHttpClient.newBuilder()

        cilentBuilder = OkHttpClientBuilderUtils.addProgressListener(cilentBuilder, object : ProgressListener {

            // Per-listener state, so the 200 ms throttle is tracked separately for each download.
            private var lastReportTime = 0L

            override fun onProgress(
                progress: Long,
                total: Long,
                done: Boolean
            ) {

                // At most one report per 200 ms, but the final report with done set always passes.
                if (System.currentTimeMillis() - lastReportTime < 200 && !done) {
                    return
                }

                lastReportTime = System.currentTimeMillis()

                // Stops reports once the task is cancelled or finished. The check uses taskId
                // while requests may hold a timestamp key, so a download started without taskId
                // sends no progress events.
                if (!requests.containsKey(taskId)) {
                    return
                }

                // Integer percent: 512 of 2048 bytes gives 100*512/2048 = 25. A total of 0 divides
                // by 1 instead, so 512 bytes gives 51200.
                val objParams = mutableMapOf<String, Any?>(
                    "taskId" to taskId,
                    "progress" to 100 * progress / if (total != 0L) total else 1L,
                    "totalBytesWritten" to progress,
                    "totalBytesExpectedToWrite" to total
                )

                // A negative total makes the percent negative for any positive progress; both
                // values are then clamped to 0, e.g. total -1 with 512 bytes reports progress 0
                // and expected 0.
                objParams["progress"] = if ((objParams["progress"] as Long) < 0) 0L else objParams["progress"]
                objParams["totalBytesExpectedToWrite"] = if ((objParams["totalBytesExpectedToWrite"] as Long) < 0) 0L else objParams["totalBytesExpectedToWrite"]

                host.sendToServiceJSBridge(
                    "onTaskProgressUpdate",
                    gSon.toJson(objParams),
                    0,
                    null
                )
            }

        })

        cilentBuilder = cilentBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
            .addNetworkInterceptor(StethoInterceptor())


        cilentBuilder = RequestUtils.configure(
            builder = cilentBuilder,
            appConfig = finAppConfig,
            netWorkAPI = NetWorkAPI.DownloadFile
        )
        if (finAppConfig.isIgnoreWebviewCertAuth) {
            cilentBuilder.ignoreCertAuth()
        }
        // Profiling attaches the collector as event listener and gives this client its own pool,
        // keeping at most one idle connection for five minutes.
        if (enableProfile) {
            cilentBuilder.eventListener(profileCollector!!)
            val connectionPool = ConnectionPool(1, 5, TimeUnit.MINUTES)
            cilentBuilder = cilentBuilder.connectionPool(connectionPool)
        }
        val client = cilentBuilder.build()

        val call = client.newCall(request)
        // Without a taskId the call is stored under the current time in milliseconds, so
        // cancelTask cannot reach it by an empty id.
        val key = if (taskId.isNullOrEmpty()) System.currentTimeMillis().toString() else taskId
        requests[key] = call
        call.enqueue(object : Callback {
            // Failure is reported on the main thread; a call cancelled before its response arrives
            // also ends here.
            override fun onFailure(call: Call, e: IOException) {
                MainHandler.get().post(FailureNotifier(callback, e, call))
                requests.remove(key)
            }

            override fun onResponse(call: Call, response: Response) {
                val statusCode = response.code
                val headers = response.headers
                val headersMap = ResponseParser.headersToMap(headers)

                val responseHeaders = ResponseParser.parse(headersMap)
                // Headers go out before the body is read. Both this event and the result are
                // posted to the main handler, so the headers event reaches the bridge first.
                sendHeadersReceived(statusCode, responseHeaders, taskId)

                var input: InputStream? = null
                var output: FileOutputStream? = null
                var tempFile: File? = null
                try {
                    val extension = RequestUtils.getExtension(response)
                    val fileName = generateFileName(extension, filePath)
                    val file = File(dir, fileName).also { tempFile = it }
                    file.parentFile?.mkdirs()
                    input = response.body!!.byteStream()
                    output = FileOutputStream(file)
                    val bufSize = 1024 * 4
                    val buf = ByteArray(bufSize)
                    // Copies the body in 4 KB chunks until read returns -1.
                    var len = input!!.read(buf)
                    while (len >= 0) {
                        output.write(buf, 0, len)
                        len = input.read(buf)
                    }
                    output.flush()
                } catch (t: IOException) {
                    // A read or write error drops the file reference, so toFinfileUrl returns null
                    // and the caller gets onFail.
                    tempFile = null
                } finally {
                    StreamUtils.close(input, output)
                }

                // The body is written whatever the status code; statusCode is passed on, and
                // success depends only on the file existing.
                val profile = if (enableProfile)
                    profileCollector?.collect(host.activity)
                else
                    null

                val tempPath = tempFile.toFinfileUrl(filePath)
                postDownloadResult(
                    tempPath,
                    statusCode,
                    filePath,
                    profile,
                    responseHeaders,
                    callback
                )
                // Removed only after the result is posted, so progress reports keep flowing until
                // the whole body is written.
                requests.remove(key)
            }
        })

    }

    /**
     * Removing the entry also silences the progress listener at once, even if the call still runs
     * its callbacks.
     */
    fun cancelTask(taskId: String) {
        requests[taskId]?.cancel()
        requests.remove(taskId)
    }

    fun cancelAll() {
        for (call in requests.values) {
            call.cancel()
        }
        requests.clear()
    }

    /**
     * Posts onTaskHeadersReceived to the service bridge on the main thread, with status, taskId,
     * headers and cookies.
     */
    private fun sendHeadersReceived(statusCode: Int, respHeaders: ResponseHeaders, taskId: String) {
        MainHandler.get().post {
            val params = JSONObject()
                .put("statusCode", statusCode)
                .put("taskId", taskId)
                .put("header", respHeaders.headers())
                .put("cookies", respHeaders.cookies())

            host.sendToServiceJSBridge(
                "onTaskHeadersReceived",
                params.toString(),
                0,
                null
            )
        }
    }

    /**
     * A host-provided handler does the download and reports a local file path. That file is copied
     * into dir under the same naming rule, and progress maps go to the bridge unchanged. No
     * profile is attached on this path.
     */
    private fun dispatchDownload(
        delegateHandler: IAppletNetWorkRequestHandler,
        finAppInfo: FinAppInfo,
        param: JSONObject,
        callback: ICallback,
        taskId: String,
        filePath: String,
        dir: String
    ) {
        delegateHandler.getDownloadFileResult(
            finAppInfo, param,
            object : IAppletNetWorkRequestHandler.ResultDispatchCallback {
                override fun dispatchResult(
                    delegateResult: DelegateResult,
                    statusCode: Int,
                    tempPath: String?,
                    headers: Map<String, List<String>>?,
                    errorMessage: String?
                ) {
                    if (delegateResult != DelegateResult.SUCCESS) {
                        fail(callback, errorMessage ?: "")
                        return
                    }
                    try {
                        if (tempPath.isNullOrEmpty()) {
                            fail(callback, "downloadFile path is not empty")
                            return
                        }
                        val cacheFile = File(tempPath)
                        if (cacheFile.exists() && cacheFile.isFile) {

                            val respHeaders = ResponseParser.parse(headers ?: emptyMap())
                            // 先回调header
                            sendHeadersReceived(statusCode, respHeaders, taskId)
                            val path = generateFileName(
                                cacheFile.getFileExtension(),
                                filePath
                            )
                            val resultFile = File(dir, path)
                            cacheFile.copyTo(resultFile, true)
                            val tempFilePath = resultFile.toFinfileUrl(filePath)
                            postDownloadResult(
                                tempFilePath,
                                statusCode,
                                filePath,
                                null,
                                respHeaders,
                                callback
                            )
                        } else {
                            fail(callback, "downloadFile is not exists")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        fail(callback, e.message ?: "")
                    }
                }
            }, object : IAppletNetWorkRequestHandler.ProgressDispatchCallback {
                override fun dispatchProgress(progressInfo: Map<String, Any>) {
                    MainHandler.get().post {
                        host.sendToServiceJSBridge(
                            "onTaskProgressUpdate",
                            gSon.toJson(progressInfo),
                            0,
                            null
                        )
                    }
                }
            })
    }

    /**
     * Runs on the main thread; a null or blank path means no file was produced and yields onFail.
     * With filePath set, the result carries filePath instead of tempFilePath.
     */
    private fun postDownloadResult(
        tempFilePath: String?,
        statusCode: Int,
        filePath: String?,
        profile: Map<String, Any>?,
        responseHeaders: ResponseHeaders,
        callback: ICallback
    ) {
        MainHandler.get().post(object : Runnable {
            override fun run() {
                if (tempFilePath.isNullOrBlank()) {
                    callback.onFail()
                    return
                }
                val data = JSONObject()
                try {
                    data.put("statusCode", statusCode)
                    data.put("header", responseHeaders.headers())
                    data.put("cookies", responseHeaders.cookies())
                    if (filePath.isNullOrEmpty()) {
                        data.put("tempFilePath", tempFilePath)
                    } else {
                        data.put("filePath", filePath)
                    }
                    profile?.let {
                        data.put("profile", JSONObject(it))
                    }
                    callback.onSuccess(data)
                    return
                } catch (e: JSONException) {
                    // A JSON error falls through to onFail, so the callback is still answered
                    // once.
                    FLog.e("DownloadModuleHandler", "downloadFile assemble result exception!")
                }
                callback.onFail()
            }
        })
    }

    private fun generateFileName(extension: String, filePath: String): String {
        val fileName = UUID.randomUUID().toString()
        val fileOperator = "tmp_${HashUtils.hash(
            fileName
        )}${extension}"
        //filePath has value means save the file to user dir.
        val name = if (filePath.isNotEmpty()) {
            val finfileHeader = "finfile://usr/"
            filePath.substringAfter(finfileHeader)
        } else {
            fileOperator
        }
        return name
    }

    /**
     * Canonical paths resolve ".." and symlinks. Requiring base plus a separator rejects names
     * that resolve to dir itself or to a sibling such as dir2. An IOException counts as outside.
     */
    private fun isInsideDir(dir: String, name: String): Boolean {
        return try {
            val base = File(dir).canonicalFile
            val target = File(base, name).canonicalFile
            target.path.startsWith(base.path + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    private fun File?.toFinfileUrl(filePath: String): String? {
        return if (this?.exists() == true) {
            val finfileHeader = "finfile://"
            val tempFilePath = finfileHeader + name
            // if filePath has value, no need to return tempFilePath.
            if (filePath.isNotEmpty()) filePath else tempFilePath
        } else {
            null
        }
    }

    /**
     * Loads the configured handler class on each call and uses it only for the downloadFile event,
     * and only when it claims the DownloadFile API.
     */
    private fun findDelegateHandler(
        event: String,
        finAppConfig: FinAppConfig
    ): IAppletNetWorkRequestHandler? {
        val delegate = NetworkRequestHandlerHolder.loadRequestHandler(finAppConfig.netWorkRequestHandlerClass)
        if (event != "downloadFile")
            return null
        if (delegate != null && delegate.isAPIDelegated(
                IAppletNetWorkRequestHandler.DelegateNetWorkAPI.DownloadFile
            )
        ) {
            return delegate
        }

        return null
    }
}
