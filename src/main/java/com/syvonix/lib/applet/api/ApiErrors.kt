package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.interfaces.ICallback

/** The call asked for the cellular network and none could be had. */
fun ICallback.forceCellularNetworkError() {
    onFail(apiFail(event.name, "force cellular network error"))
}
