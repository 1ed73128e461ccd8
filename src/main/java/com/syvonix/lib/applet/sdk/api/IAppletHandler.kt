/*
 * Declares the three-way answer a host gives an applet: success with optional JSON, failure or
 * cancel.
 */
package com.syvonix.lib.applet.sdk.api

import org.json.JSONObject

/** What the host app does for an applet; [IAppletCallback] carries its answer back. */
interface IAppletHandler {

    /** The host app's answer to the applet. */
    interface IAppletCallback {
        fun onSuccess(result: JSONObject?)

        fun onFailure()

        fun onCancel()
    }
}
