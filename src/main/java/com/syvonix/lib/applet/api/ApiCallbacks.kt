package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.interfaces.ICallback

object ApiCallbacks {

    /** A call's answer channel that knows whether the call was answered already. */
    interface TrackedCallback : ICallback {
        fun isInvoked(): Boolean
    }
}
