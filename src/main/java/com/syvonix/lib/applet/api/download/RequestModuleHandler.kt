/*
 * Sends each request either to a host delegate picked from the SDK config or through one lazily
 * built OkHttp client. That client is copied per call with the call's timeouts and optional socket
 * factory. Calls in flight are kept by key so that abort and destroy can cancel them, and each is
 * removed when it finishes. Delegate and OkHttp answers are posted to the main thread. Validation
 * failures before sending are answered directly on the calling thread.
 */
package com.syvonix.lib.applet.api.download

import android.util.Base64
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.ignoreCertAuth
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.DelegateResult
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.RequestUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.http.HttpMethod
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory

/**
 * The applet's "request" call (wx.request style): url, method, header, data, dataType,
 * responseType, timeout and taskId in; statusCode, header, cookies and data out. A host network
 * handler that takes over requests gets them instead of the SDK's client.
 */
internal class RequestModuleHandler(private val host: Host) {

    companion object {
        private const val TAG = "RequestModuleHandler"
        private const val DEFAULT_TIMEOUT = 60_000L
    }

    /**
     * Concurrent because OkHttp's callbacks remove entries on its worker threads while request,
     * abort and destroy run on the caller's thread.
     */
    private val requests = ConcurrentHashMap<String, Call>()

    /**
     * Built once for the Request API. Per-call settings go onto newBuilder copies, which share
     * this client's connection pool and dispatcher.
     */
    private val client: OkHttpClient by lazy {
        val config = host.finAppConfig
        val builder = RequestUtils.configure(OkHttpClient.Builder(), config, NetWorkAPI.Request)
        if (config.isIgnoreWebviewCertAuth) {
            builder.ignoreCertAuth()
        }
        builder.build()
    }

    /** The host's handler for [event], when the SDK config names one that takes over requests. */
    fun getNetworkRequestHandler(event: String, finAppConfig: FinAppConfig): IAppletNetWorkRequestHandler? {
        // Only "request" can be delegated. A loaded handler that does not claim the Request API is
        // treated as absent.
        if (event != "request") return null
        return NetworkRequestHandlerHolder.loadRequestHandler(finAppConfig.netWorkRequestHandlerClass)?.takeIf {
            it.isAPIDelegated(IAppletNetWorkRequestHandler.DelegateNetWorkAPI.Request)
        }
    }

    /** Runs the request; [socketFactory], when given, binds its sockets to a network of choice. */
    fun request(event: String, param: JSONObject, callback: ICallback, socketFactory: SocketFactory?) {
        val dataType = param.optString("dataType", "json")
        val delegate = getNetworkRequestHandler(event, host.finAppConfig)
        if (delegate != null) {
            delegate.getRequestResult(host.finAppInfo, param, object : IAppletNetWorkRequestHandler.ResultDispatchCallback {
                override fun dispatchResult(
                    delegateResult: DelegateResult,
                    statusCode: Int,
                    data: String?,
                    headers: Map<String, List<String>>?,
                    errMsg: String?
                ) {
                    if (delegateResult != DelegateResult.SUCCESS) {
                        post { callback.onFail(apiFail(event, errMsg)) }
                    } else {
                        deliver(statusCode, headers.orEmpty(), parseData(data, dataType), callback)
                    }
                }
            })
            // Returning here keeps a delegated request from also going out through the SDK's
            // client.
            return
        }

        val url = param.optString("url")
        // A url OkHttp cannot parse, such as one without an http or https scheme, fails before any
        // header or body work.
        if (url.isNullOrBlank() || url.toHttpUrlOrNull() == null) {
            callback.onFail(apiFail(event, "invalid url $url"))
            return
        }
        val method = param.optString("method", "GET").uppercase()
        val header = mutableMapOf<String, String>()
        // Config headers go in first so that the applet's own header values replace them on the
        // same key.
        header.putAll(host.finAppConfig.header ?: emptyMap())
        param.optJSONObject("header")?.let { obj ->
            obj.keys().forEach { key -> header[key] = obj.optString(key) }
        }
        // The first Content-Type key, matched in any letter case, picks the body format; without
        // one the body is sent as application/json.
        val contentType = header.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value
            ?: "application/json"
        // Every method except GET and HEAD gets a body, empty when data is absent, because OkHttp
        // requires a body for methods such as POST.
        val body = if (HttpMethod.permitsRequestBody(method)) {
            bodyText(param.opt("data"), contentType).toRequestBody(contentType.toMediaTypeOrNull())
        } else {
            null
        }
        // An invalid header name or value, or a method OkHttp rejects, throws
        // IllegalArgumentException and fails the call here.
        val request = try {
            Request.Builder()
                .url(if (body == null) queryUrl(url, param.opt("data")) else url)
                .headers(header.toHeaders())
                .method(method, body)
                .build()
        } catch (e: IllegalArgumentException) {
            callback.onFail(apiFail(event, e.message))
            return
        }

        // A missing, zero or negative timeout becomes 60 000 ms. The value bounds connect, read
        // and write separately, so 5000 allows 5 s for each.
        var timeout = param.optLong("timeout")
        if (timeout <= 0) timeout = DEFAULT_TIMEOUT
        val builder = client.newBuilder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
        if (socketFactory != null) {
            builder.socketFactory(socketFactory)
        }
        val call = builder.build().newCall(request)
        val taskId = param.optString("taskId")
        // A call without a taskId is keyed by the current milliseconds, which abort cannot name,
        // so only destroy can cancel it.
        val key = if (taskId.isNullOrEmpty()) System.currentTimeMillis().toString() else taskId
        requests[key] = call
        val arrayBuffer = param.optString("responseType") == "arraybuffer"
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                requests.remove(key)
                FLog.e(TAG, "request $url failed: ${e.message}")
                // A call cancelled by abort or destroy also ends here and is reported as "abort".
                post { callback.onFail(apiFail(event, if (call.isCanceled()) "abort" else e.message)) }
            }

            override fun onResponse(call: Call, response: Response) {
                requests.remove(key)
                // use closes the response on every path, including the early return after a read
                // error.
                response.use {
                    val data: Any? = try {
                        if (arrayBuffer) {
                            Base64.encodeToString(it.body?.bytes() ?: ByteArray(0), Base64.NO_WRAP)
                        } else {
                            parseData(it.body?.string(), dataType)
                        }
                    } catch (e: IOException) {
                        post { callback.onFail(apiFail(event, e.message)) }
                        // A non-local return out of onResponse, so a body that cannot be read
                        // gives only the failure and never reaches deliver.
                        return
                    }
                    // The status code passes through unchanged; 4xx and 5xx responses are still
                    // answered as success.
                    deliver(it.code, it.headers.toMultimap(), data, callback)
                }
            }
        })
    }

    fun abort(taskId: String) {
        requests.remove(taskId)?.cancel()
    }

    fun destroy() {
        requests.values.forEach { it.cancel() }
        requests.clear()
    }

    /**
     * A null data becomes "" because JSONObject.put with null would drop the key.
     */
    private fun deliver(statusCode: Int, headers: Map<String, List<String>>, data: Any?, callback: ICallback) {
        val parsed = HeaderParser.parseHeaders(headers)
        val result = JSONObject()
            .put("statusCode", statusCode)
            .put("header", parsed.headers)
            .put("cookies", parsed.cookies)
            .put("data", data ?: "")
        post { callback.onSuccess(result) }
    }

    /** With dataType "json" a JSON text becomes an object or array; anything else stays text. */
    private fun parseData(text: String?, dataType: String): Any? {
        if (text == null || dataType != "json") return text
        // Text that parses to something other than an object or array, such as "42", is returned
        // as the original string, and so is text that fails to parse.
        return try {
            when (val value = JSONTokener(text).nextValue()) {
                is JSONObject, is JSONArray -> value
                else -> text
            }
        } catch (e: Exception) {
            text
        }
    }

    /** An object sent as a form is url-encoded; otherwise objects go as JSON and text as it is. */
    private fun bodyText(data: Any?, contentType: String): String {
        if (data == null || data == JSONObject.NULL) return ""
        // Only an object sent with a form content type is url-encoded, with UTF-8: {"a":"x y"}
        // becomes a=x+y.
        if (data is JSONObject && contentType.startsWith("application/x-www-form-urlencoded")) {
            return data.keys().asSequence().joinToString("&") { key ->
                java.net.URLEncoder.encode(key, "UTF-8") + "=" + java.net.URLEncoder.encode(data.optString(key), "UTF-8")
            }
        }
        return data.toString()
    }

    /** For GET and the other body-less methods, an object's fields go into the query string. */
    private fun queryUrl(url: String, data: Any?): String {
        if (data !is JSONObject || data.length() == 0) return url
        val builder = url.toHttpUrlOrNull()?.newBuilder() ?: return url
        // Parameters are appended after those already in the url: a url ending in "?x=1" with
        // {"y":2} ends in "?x=1&y=2".
        data.keys().forEach { builder.addQueryParameter(it, data.optString(it)) }
        return builder.build().toString()
    }

    private fun post(action: () -> Unit) {
        MainHandler.post(Runnable { action() })
    }
}
