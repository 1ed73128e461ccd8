/*
 * Adapts an optional ICallback to AppletApi.Callback. Every answer is forwarded when a callback
 * exists and dropped when it does not, while activity starts always go through the given activity.
 */
package com.syvonix.lib.applet.api.callback

import android.app.Activity
import android.content.Intent
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.model.Event
import org.json.JSONObject

/**
 * Lets a screen of the SDK call an applet API itself: the answers go to [callback] (none when it is
 * null), and a screen the API starts is started from [activity], so its result comes back there.
 */
class ApiCallbackWrapper(
    private val activity: Activity,
    private val callback: ICallback?
) : AppletApi.Callback {

    /**
     * Without a callback, the event is built from an empty string and the text "{}".
     */
    override val event: Event
        get() = callback?.event ?: Event("", JSONObject().toString())

    override fun onSuccess(result: JSONObject?) {
        callback?.onSuccess(result)
    }

    override fun onFail() {
        callback?.onFail()
    }

    override fun onFail(result: JSONObject?) {
        callback?.onFail(result)
    }

    override fun onCancel() {
        callback?.onCancel()
    }

    override fun onCancel(result: JSONObject?) {
        callback?.onCancel(result)
    }

    override fun startActivity(intent: Intent?) {
        activity.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
