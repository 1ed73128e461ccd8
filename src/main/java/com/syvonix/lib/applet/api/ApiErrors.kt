package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.network.domain.DomainCheckResult

/** The call asked for the cellular network and none could be had. */
fun ICallback.forceCellularNetworkError() {
    onFail(apiFail(event.name, "force cellular network error"))
}

/** The call's url is outside the domains the applet may reach. */
fun illegalDomain(callback: ICallback, event: String?, result: DomainCheckResult) {
    callback.onFail(apiFail(event, "url not in domain list: ${result.url}"))
}

@JvmName("illegalDomainCallback")
fun ICallback.illegalDomain(event: String?, result: DomainCheckResult) = illegalDomain(this, event, result)
