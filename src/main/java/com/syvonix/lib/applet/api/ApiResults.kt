package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.IpcCallbackWrapper
import org.json.JSONObject

/*
 * The results APIs hand back to the applet: {"errMsg": "<api>:ok"} on success, and
 * {"errMsg": "<api>:fail <why>"} on failure, as the applet's JS side reads them.
 */

fun apiOk(event: String?): JSONObject = JSONObject().put("errMsg", "$event:ok")

fun apiOkString(event: String?): String = apiOk(event).toString()

@JvmOverloads
fun apiFail(api: String?, message: String? = null): JSONObject =
    JSONObject().put("errMsg", if (message.isNullOrEmpty()) "$api:fail" else "$api:fail $message")

@JvmOverloads
fun apiFailString(api: String?, message: String? = null): String = apiFail(api, message).toString()

/** Fails the call of [callback] with [message]. */
fun fail(callback: ICallback, message: String?) {
    callback.onFail(apiFail(callback.event.name, message))
}

@JvmName("failCallback")
fun ICallback.fail(message: String?) = fail(this, message)

/** A call the user cancelled: the applet sees it as a failure with "cancel". */
fun cancelAsFail(callback: ICallback) {
    callback.onFail(apiFail(callback.event.name, "cancel"))
}

@JvmName("cancelCallbackAsFail")
fun ICallback.cancelAsFail() = cancelAsFail(this)

/** The call's callback in the form the host app's side answers (its result text is a JSON object). */
fun ICallback.callbackDelegate(): IpcCallbackWrapper = object : IpcCallbackWrapper.Stub() {
    override fun onSuccess(result: String?) = this@callbackDelegate.onSuccess(result?.let { JSONObject(it) })

    override fun onFailure(code: Int, message: String?) = fail(message)

    override fun onCancel() = this@callbackDelegate.onCancel()
}

/** Fails the call of [callback] with [error] (or, when empty, [message]) and the error code as "errno". */
fun fail(callback: ICallback, error: String, code: Int, message: String) {
    callback.onFail(apiFail(callback.event.name, error.ifEmpty { message }).put("errno", code))
}
