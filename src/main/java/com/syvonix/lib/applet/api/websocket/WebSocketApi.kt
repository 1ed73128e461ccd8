/*
 * Turns each socket API call into one call on a WebSocketManager, always keyed by the call's
 * socketId. A null result answers ok, and any string becomes the failure message. onDestroy tears
 * down every socket the manager holds.
 */
package com.syvonix.lib.applet.api.websocket

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

/**
 * The applet's sockets: connectSocket / createSocketTask open one under the applet's socketId,
 * sendSocketMessage and closeSocket act on it; [WebSocketManager] runs them and tells the service
 * (onSocketOpen, onSocketMessage, onSocketClose, onSocketError).
 */
class WebSocketApi(host: Host) : BaseApi(host.activity) {

    private val manager = WebSocketManager(host)

    override fun apis(): Array<String> = arrayOf("connectSocket", "createSocketTask", "sendSocketMessage", "closeSocket")

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        val socketId = param.optString("socketId")
        val error = when (event) {
            "sendSocketMessage" -> if (param.optBoolean("isBase64")) {
                // Base64 data that does not decode is sent as empty bytes instead of failing the
                // call.
                manager.sendBytes(socketId, param.optString("data").decodeBase64() ?: ByteString.EMPTY)
            } else {
                manager.sendText(socketId, param.optString("data"))
            }
            "closeSocket" -> {
                // An absent code defaults to 1000, the WebSocket normal-closure code.
                val code = param.optInt("code", 1000)
                val reason = param.optString("reason")
                // The code and reason are stored before closing, so the close report can carry
                // them.
                manager.putBean(socketId, AppletApi(code, reason))
                manager.closeSocket(socketId, code, reason)
            }
            else -> {
                // Any other event name opens a socket. A missing protocols array gives null, not
                // an empty list.
                val protocols = param.optJSONArray("protocols")?.let { list -> List(list.length()) { list.optString(it) } }
                val url = param.optString("url")
                // An empty url fails at once without reaching the manager; an absent timeout is
                // passed as 0.
                if (url.isEmpty()) "url is empty" else manager.connect(socketId, url, param.optJSONObject("header"), protocols, param.optLong("timeout"), 0L)
            }
        }
        if (error == null) callback.onSuccess(apiOk(event)) else callback.onFail(apiFail(event, error))
    }

    override fun onDestroy() {
        manager.destroyAll()
    }
}
