/*
 * Keeps one WebSocketConnection per socketId, routes send, close and connect requests to it, and
 * forwards the connections' events as JSON through host.sendToServiceJSBridge. Each operation
 * returns an error string on failure and null on success. A close code and reason stored with
 * putBean override the reported values in onSocketClose and suppress onSocketError. That entry is
 * dropped on the UI thread once the connection reports removal.
 */
package com.syvonix.lib.applet.api.websocket

import okio.ByteString
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class WebSocketManager(private val host: Host) : WebSocketConnection.WebSocketListener {
    /**
     * Each lookup is a linear scan by socketId, and firstOrNull means only the first entry with a
     * given id is ever used.
     */
    private val webSockets: MutableList<WebSocketConnection> by lazy {
        mutableListOf<WebSocketConnection>()
    }
    //用于记录socket的关闭原因在onClose方法中
    private var socketBeans = ConcurrentHashMap<String, AppletApi>()

    fun putBean(socketId: String, bean: AppletApi) {
        socketBeans[socketId] = bean
    }

    private fun getBean(socketId: String): AppletApi {
        // Falls back to code 1000 with an empty reason when no entry is stored.
        return socketBeans[socketId] ?: AppletApi(1000, "")
    }

    private fun containsSocket(socketId: String): Boolean {
        return socketBeans.containsKey(socketId)
    }

    private fun removeBean(socketId: String) {
        socketBeans.remove(socketId)

    }

    /**
     * @return errMsg if failed
     */
    fun sendText(socketId: String, data: String): String? {
        val socket = webSockets.firstOrNull { it.socketId == socketId }
        socket?.let {
            return if (it.sendText(data)) null else "failed to send"
        }
        return "WebSocket with socketId $socketId does not exist"
    }

    /**
     * @return errMsg if failed
     */
    fun sendBytes(socketId: String, data: ByteString): String? {
        val socket = webSockets.firstOrNull { it.socketId == socketId }
        socket?.let {
            return if (it.sendBytes(data)) null else "failed to send"
        }
        return "WebSocket with socketId $socketId does not exist"
    }

    /**
     * @return errMsg if failed
     */
    fun closeSocket(socketId: String, code: Int, reason: String?): String? {
        val socket = webSockets.firstOrNull { it.socketId == socketId }
        socket?.let {
            // The entry is removed before close, so it is gone even if close fails; the counter is
            // not bumped, so this socket's onClosed still reaches onSocketClose.
            webSockets.remove(socket)
            return if (it.close(code, reason)) null else "failed to close"
        }
        return "WebSocket with socketId $socketId does not exist"
    }

    /**
     * @return errMsg if failed
     */
    fun connect(
        socketId: String,
        url: String,
        header: JSONObject?,
        protocols: List<String>?,
        timeoutMs: Long,
        intervalMs: Long
    ): String? {
        var socket = webSockets.firstOrNull { it.socketId == socketId }
        if (socket == null) {
            socket = WebSocketConnection(host, socketId, this)
        } else {
            // Reusing a socketId closes the old connection first with code 1000; the connection
            // forwards no later events of the old socket, so they are not taken for the new one's.
            webSockets.remove(socket)
            socket.close(1000, "close last webSocket(socketId=$socketId) when createSocketTask")
        }
        // A non-null result is returned as the error, and in that case the connection is not added
        // to the list.
        socket.connect(url, header, protocols, timeoutMs, intervalMs)?.let {
            return it
        }
        webSockets.add(socket)
        return null
    }

    @Throws(JSONException::class)
    override fun onSocketOpen(socketId: String, header: JSONObject) {
        val json = JSONObject()
        json.put("socketId", socketId)
        json.put("header", header)
        host.sendToServiceJSBridge("onSocketOpen", json.toString())
    }

    override fun onSocketError(socketId: String, errCode: Int, errMsg: String) {
        val json = JSONObject()
        json.put("errCode", errCode)
        json.put("errMsg", errMsg)
        json.put("socketId", socketId)
        //已记录关闭原因的socket不再回调onSocketError
        if (!containsSocket(socketId)) {
            host.sendToServiceJSBridge("onSocketError", json.toString())
        }
    }

    override fun onSocketRemoved(socketId: String) {
        // Removal is posted to the activity's UI thread instead of running on the thread that
        // delivered the event.
        host.activity.runOnUiThread {
            removeBean(socketId)
        }

    }

    override fun onSocketMessage(socketId: String, data: String) {
        val json = JSONObject()
        json.put("socketId", socketId)
        json.put("data", data)
        host.sendToServiceJSBridge("onSocketMessage", json.toString())
    }

    override fun onSocketMessageBytes(socketId: String, data: ByteString) {
        val json = JSONObject()
        json.put("socketId", socketId)
        // Binary frames use the same event name as text, and isBase64 tells the receiver to
        // decode; for example, the bytes 0x01 0x02 become "AQI=".
        json.put("data", data.base64())
        json.put("isBase64", true)
        host.sendToServiceJSBridge("onSocketMessage", json.toString())
    }

    fun destroyAll() {
        // Each connection is closed with 1000, then both the list and the stored close reasons are
        // cleared, so later close events report the socket's own code and reason.
        webSockets.forEach {
            it.close(1000, "applet destroy")
        }
        webSockets.clear()
        socketBeans.clear()
    }

    override fun onSocketClose(socketId: String, code: Int, reason: String?) {
        val json = JSONObject()
        json.put("socketId", socketId)
        val currBean: AppletApi
        // For example, after putBean("s1", AppletApi(4000, "bye")), a server drop reported as 1006
        // is sent to JS as code 4000 with reason "bye".
        if (containsSocket(socketId)) {
            currBean = getBean(socketId)
            json.put("code", currBean.code)
            json.put("reason", currBean.reason)
        } else {
            json.put("code", code)
            json.put("reason", reason)
        }
        host.sendToServiceJSBridge("onSocketClose", json.toString())
    }


}
