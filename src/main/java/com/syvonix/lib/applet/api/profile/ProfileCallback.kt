/*
 * Adapts an IPC callback to the ICallback and API name held by an AuthLambda. A remote result
 * string becomes a JSON success, and any error or null result becomes a failure.
 */
package com.syvonix.lib.applet.api.profile

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.ipc.IpcCallbackWrapper
import org.json.JSONObject

internal class ProfileCallback(private val owner : AuthLambda):IpcCallbackWrapper.Callback() {
    override fun onError(errCode: Int, errMsg: String?) {
        if (errMsg.isNullOrEmpty()) {
            // A null or empty message falls back to the generic failure for the API name.
            owner.callback.onFail(owner.callback.apiFail(owner.apiName))
        } else {
            owner.callback.onFail(owner.callback.apiFail(owner.apiName, errMsg))
        }
    }

    override fun onSuccess(result: String?) {
        if (result != null) {
            owner.callback.onSuccess(JSONObject(result))
        } else {
            owner.callback.onFail(owner.callback.apiFail(owner.apiName))
        }
    }

    /**
     * Cancellation leaves the caller's callback unanswered.
     */
    override fun onCancel() {
        // Do nothing.
    }
}
