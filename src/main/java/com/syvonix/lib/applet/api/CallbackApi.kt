package com.syvonix.lib.applet.api

import android.content.Context
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

/** An API module whose calls come to [onInvoke] with an [AppletApi.Callback] answer channel. */
abstract class CallbackApi(context: Context) : AppletApi(context) {

    interface Callback : AppletApi.Callback

    abstract fun onInvoke(event: String?, param: JSONObject?, callback: Callback)

    override fun invoke(event: String?, param: JSONObject?, callback: ICallback) =
        onInvoke(event, param, object : Callback, ICallback by callback {})
}

typealias ApiCallback = CallbackApi.Callback

/** The user refused the scope the call needs. */
fun authDeny(callback: ICallback, event: String?) {
    callback.onFail(apiFail(event, "auth deny"))
}
