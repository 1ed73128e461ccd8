package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

/** The call asked for the cellular network and none could be had. */
fun ICallback.forceCellularNetworkError() {
    onFail(apiFail(event.name, "force cellular network error"))
}

/** The user refused the system permissions the call needs. */
fun unauthorized(callback: ICallback, event: String?, deniedPermissions: Array<String>) {
    callback.onFail(apiFail(event, "unauthorized, auth deny ${deniedPermissions.joinToString(",")}".trimEnd()))
}

/** The applet may not use the scopes or permissions named (its settings or the host's forbid them). */
fun apiDenied(event: String?, denied: List<String?>?): JSONObject =
    apiFail(event, "auth deny ${denied.orEmpty().filterNotNull().joinToString(",")}".trimEnd())
