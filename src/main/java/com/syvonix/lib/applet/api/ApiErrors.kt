package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject
import com.syvonix.lib.applet.network.domain.DomainCheckResult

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
/** The call's url is outside the domains the applet may reach. */
fun illegalDomain(callback: ICallback, event: String?, result: DomainCheckResult) {
    callback.onFail(apiFail(event, "url not in domain list: ${result.url}"))
}

@JvmName("illegalDomainCallback")
fun ICallback.illegalDomain(event: String?, result: DomainCheckResult) = illegalDomain(this, event, result)

/** The user refused the scope the call asked for. */
fun ICallback.userDeny(event: String?) = onFail(apiDenied(event, null))
