package com.syvonix.lib.applet.api

import android.content.Intent
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.service.IJSEngine
import org.json.JSONObject

/**
 * The applet's API calls: each API ([BaseApi]) is registered under the names it answers
 * ([BaseApi.apis]); a call is handed to it, and its answer goes back to the caller's
 * ServiceJSBridge callback. A name nobody answers fails with "not supported".
 */
class AppApi(private val host: Host) {

    private val apis = HashMap<String, BaseApi>()

    /** The last call of each API: a screen an API starts answers that call ([onActivityResult]). */
    private val lastCalls = HashMap<BaseApi, ICallback>()

    fun register(api: BaseApi) {
        api.apis().forEach { apis[it] = api }
        api.onCreate()
    }

    fun isSupported(name: String?): Boolean = name != null && apis.containsKey(name)

    internal fun invoke(event: Event, engine: IJSEngine) {
        invoke(event) { callbackId, result -> engine.invokeCallbackHandler(callbackId, result) }
    }

    /** Hands the call to its API; [answer] gets the call's callback id and its result (JSON text). */
    fun invoke(event: Event, answer: (String, String) -> Unit) {
        val callback = AnswerCallback(event, answer)
        val name = event.name
        val api = if (name == null) null else apis[name]
        if (api == null) {
            FLog.w(TAG, "invoke $name: not supported")
            callback.onFail(apiFail(name, "not supported"))
            return
        }
        lastCalls[api] = callback
        api.invoke(name, paramsOf(event.params), callback)
    }

    /** A synchronous API's answer (a [SyncApi]); null when no synchronous API has that name. */
    fun invokeSync(event: Event): String? {
        val name = event.name ?: return null
        val api = apis[name] as? SyncApi ?: return null
        return api.invoke(name, paramsOf(event.params))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        apis.values.toSet().forEach { it.onActivityResult(requestCode, resultCode, data, callback) }
    }

    /** The result of a screen an API started: each API gets it with its last call's callback. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        lastCalls.entries.toList().forEach { (api, callback) ->
            lastCalls.remove(api)
            api.onActivityResult(requestCode, resultCode, data, callback)
        }
    }

    fun onDestroy() {
        apis.values.toSet().forEach { it.onDestroy() }
    }

    private fun paramsOf(params: String?): JSONObject = try {
        if (params.isNullOrBlank() || params == "undefined") JSONObject() else JSONObject(params)
    } catch (e: Exception) {
        JSONObject()
    }

    /** The answer of one call, sent back to the caller's callback handler. */
    private inner class AnswerCallback(override val event: Event, private val answer: (String, String) -> Unit) : ApiCallbacks.TrackedCallback {

        private var invoked = false

        override fun isInvoked() = invoked

        override fun onSuccess(result: JSONObject?) {
            answer(result ?: apiOk(event.name))
        }

        override fun onFail() = onFail(null)

        override fun onFail(result: JSONObject?) {
            answer(result ?: apiFail(event.name))
        }

        override fun onCancel() = onCancel(null)

        override fun onCancel(result: JSONObject?) {
            answer(result ?: JSONObject().put("errMsg", "${event.name}:cancel"))
        }

        override fun startActivity(intent: Intent?) {
            intent?.let { host.activity.startActivity(it) }
        }

        override fun startActivityForResult(intent: Intent?, requestCode: Int) {
            intent?.let { host.activity.startActivityForResult(it, requestCode) }
        }

        private fun answer(result: JSONObject) {
            invoked = true
            val callbackId = event.callbackId ?: return
            host.activity.runOnUiThread { answer(callbackId, result.toString()) }
        }
    }

    companion object {
        private const val TAG = "AppApi"
    }
}
