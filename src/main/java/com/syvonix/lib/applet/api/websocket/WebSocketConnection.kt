/*
 * Opens an OkHttp WebSocket on each call to connect and relays the socket's events to a
 * WebSocketListener, tagged with socketId. Each call can set timeouts, a ping interval, request
 * headers and subprotocols. Each connect bumps a counter that its listener captures, so only the
 * newest socket's events get through, and close and the two send methods act on that newest
 * socket. Failures go through ErrorMapper, which turns the exception into a code and message and
 * decides whether the listener sees an error or a close. A forwarded close or failure is always
 * followed by onSocketRemoved.
 */
package com.syvonix.lib.applet.api.websocket

import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.HeaderUtils
import org.json.JSONException
import org.json.JSONObject
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLException

/**
 * One connection per socketId; every listener event of its latest socket is forwarded to callback
 * tagged with socketId so a shared listener can tell sockets apart.
 */
class WebSocketConnection(host: Host, val socketId: String, private val callback: WebSocketListener) {
    /**
     * Created on the first connect; each connect derives its own client from it via newBuilder, so
     * one call's timeouts do not change the next call's.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient()
    }
    /**
     * Holds only the newest socket; a reconnect overwrites it, so an older socket can no longer be
     * closed or written through this object.
     */
    private var webSocket: WebSocket? = null
    // Counts connect calls; a socket replaced by a later connect forwards no more events.
    @Volatile
    private var connects = 0


    fun connect(url: String,
                header: JSONObject?,
                protocols: List<String>?,
                timeoutMs: Long,
                intervalMs: Long): String? {
        val timeoutBuilder = okHttpClient.newBuilder()
        // A non-positive timeoutMs keeps the base client's default timeouts; for example, 5000
        // sets the connect, read and write timeouts to 5 s each.
        if (timeoutMs > 0L) {
            timeoutBuilder.run {
                connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            }
        }
        // Zero is accepted and means no pings in OkHttp; a negative intervalMs keeps the base
        // client's setting.
        if (intervalMs >= 0L) {
            timeoutBuilder.run {
                pingInterval(intervalMs, TimeUnit.MILLISECONDS)
            }
        }

        val client = timeoutBuilder?.build() ?: okHttpClient

        val requestBuilder = Request.Builder().url(url)
        // headers() replaces the whole header set, so it must run before the protocol header is
        // added below.
        header?.let {
            requestBuilder.headers(HeaderUtils.jsonToMap(it).toHeaders())
        }
        protocols?.let {
            // Blank entries are dropped and the rest are joined into one header, so ["chat", " ",
            // "v2"] gives "chat, v2"; an empty or all-blank list adds no header.
            val validProtocols = it.mapNotNull { protocol ->
                protocol.ifBlank {
                    null
                }
            }
            if (validProtocols.isNotEmpty()) {
                requestBuilder.addHeader("Sec-WebSocket-Protocol", validProtocols.joinToString(", "))
            }
        }
        val request = requestBuilder.build()
        val connect = ++connects
        webSocket = client.newWebSocket(request, object : okhttp3.WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                if (connect != connects) return
                FLog.d(TAG, "onOpen response=$response")
                val headers = response.headers
                val header = JSONObject()
                // Header names become JSON keys, so when a name appears more than once the last
                // value overwrites the earlier ones.
                for (i in 0 until headers.size) {
                    header.put(headers.name(i), headers.value(i))
                }
                callback.onSocketOpen(socketId, header)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (connect != connects) return
                FLog.d(TAG, "onClosed code=$code, reason=$reason")
                callback.onSocketClose(socketId, code, reason)
                callback.onSocketRemoved(socketId)
            }

            // This is not gated by the counter, so even a superseded socket answers the peer's
            // close with 1000 and finishes the handshake.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                FLog.d(TAG, "onClosing code=$code, reason=$reason")
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (connect != connects) return
                FLog.d(TAG, "onFailure error=$t, response=${response?.toString()}")
                // For example, a SocketTimeoutException maps to 1004 and reaches onSocketError,
                // while a SocketException with "Connection reset" maps to 1006 and reaches
                // onSocketClose.
                val err = ErrorMapper.mapError(t)
                //打开连接失败时回调onSocketError，其余回调onSocketClose
                if (err.errCode != 1004) {
                    callback.onSocketClose(socketId, err.errCode, err.errMsg)
                } else {
                    callback.onSocketError(socketId, err.errCode, err.errMsg)
                }
                callback.onSocketRemoved(socketId)
                FLog.d(TAG, "onFailure error= $err")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                if (connect != connects) return
                FLog.d(TAG, "onMessage text=$text")
                callback.onSocketMessage(socketId, text)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                if (connect != connects) return
                FLog.d(TAG, "onMessage bytes=$bytes")
                callback.onSocketMessageBytes(socketId, bytes)
            }
        })
        // WebSocketManager reads null as success; the actual outcome arrives later through the
        // listener.
        return null
    }

    /**
     * Returns false before the first connect, and otherwise returns OkHttp's result, which is
     * false if the socket is already closing or closed.
     */
    fun close(code: Int, reason: String?): Boolean {
        return webSocket?.close(code, reason) ?: false
    }

    fun sendText(data: String): Boolean {
        return webSocket?.send(data) ?: false
    }

    fun sendBytes(data: ByteString): Boolean {
        return webSocket?.send(data) ?: false
    }

    interface WebSocketListener {
        @Throws(JSONException::class)
        fun onSocketOpen(socketId: String, header: JSONObject)
        fun onSocketError(socketId: String, errCode: Int, errMsg: String)
        fun onSocketClose(socketId: String, code: Int, reason: String?)
        fun onSocketMessage(socketId: String, data: String)
        fun onSocketMessageBytes(socketId: String, data: ByteString)
        fun onSocketRemoved(socketId: String)
    }

    /**
     * Also holds the TAG used by the callbacks; mapError only picks one of the shared WebSocketErr
     * instances below.
     */
    companion object ErrorMapper {
        private const val TAG = "WebSocketClient"

        /**
         * 连接失败时回调的错误信息：1004为打开连接失败，1006为连接断开
         */
        private val errInvalidIp = WebSocketErr(1004, "open fail:_code:22_msg:Invalid argument", "连接异常-IP格式错误")
        private val errNoRoute = WebSocketErr(1004, "open fail: _code:113,_msg:No route to host", "连接异常-IP格式正确，但是IP无效")
        private val errTimeout = WebSocketErr(1004, "open fail:_code:23,_msg:The total timed out", "连接异常-超时(IP对,端口错)")

        private val errTls = WebSocketErr(1004, "open fail: _code:8,_msg:TLS handshake failed", "连接异常-SSL证书错误，wss格式不支持")

        private val errServerClosed = WebSocketErr(1006, "", "连接异常-服务器断连")
        private val errAbnormalClosure = WebSocketErr(1006, "abnormal closure", "连接异常")


        fun mapError(t: Throwable): WebSocketErr {
            // The order matters here: ConnectException is a subclass of SocketException, so it
            // must be checked first to keep connect failures at 1004.
            return when (t) {
                is ConnectException -> {
                    // Only the cause's message is checked; a ConnectException without that text,
                    // or with no cause, is reported as errInvalidIp.
                    if (t.cause?.message?.contains("No route to host") == true) {
                        errNoRoute
                    } else {
                        errInvalidIp
                    }
                }
                is SocketTimeoutException -> {
                    errTimeout
                }
                is SSLException -> {
                    errTls
                }
                is SocketException -> {
                    if (t.message?.contains("Connection reset") == true) {
                        errServerClosed
                    } else {
                        errAbnormalClosure
                    }
                }
                else -> {
                    errAbnormalClosure
                }
            }
        }

        /**
         * errCode and errMsg are passed to the listener; desc appears only in the data-class
         * string logged in onFailure.
         */
        data class WebSocketErr(val errCode: Int, val errMsg: String, val desc: String)
    }
}
