/*
 * Lets script code switch memory-pressure notifications on or off by registering or unregistering
 * one lazily created TrimCallback on the host activity. While it is registered, each trim signal
 * is bucketed into 5, 10 or 15 and pushed to the host's service JS bridge. onDestroy removes the
 * callback so it does not outlive the module.
 */
package com.syvonix.lib.applet.api.memory

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

class MemoryWarningModule(private val host: Host) : BaseApi(host.activity) {
    private val callbacks: TrimCallback by lazy { TrimCallback() }
    /**
     * True only while callbacks is registered with the activity, so repeated enables add it once
     * and a disable without a prior enable does nothing.
     */
    private var registered = false

    override fun apis(): Array<String> {
        return arrayOf("onMemoryWarning")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("MemoryWarningModule", "event: $event   param: $param ")
        when (event) {
            "onMemoryWarning" -> {
                // A missing enable key reads as false and so unregisters; success is reported for
                // both branches, while any other event gets no callback reply.
                if (param.optBoolean("enable")) {
                    registerCallbacks()
                } else {
                    unregisterCallbacks()
                }
                callback.onSuccess(null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterCallbacks()
    }

    private fun registerCallbacks() {
        if (!registered) {
            host.activity.registerComponentCallbacks(callbacks)
            registered = true
        }
    }

    private fun unregisterCallbacks() {
        if (registered) {
            host.activity.unregisterComponentCallbacks(callbacks)
            registered = false
        }
    }

    private inner class TrimCallback : BaseMemoryCallbacks() {
        override fun onTrimMemory(level: Int) {
            FLog.d("MemoryWarningModule", "onTrimMemory: $level")
            // Collapse the system trim level into one of three warning levels
            val ret = if (level <= 5) {
                5
            } else if (level <= 10) {
                10
            } else {
                15
            }
            // For example level 7 becomes 10 and level 20 becomes 15; only the bucket is sent,
            // under the level key.
            val params = JSONObject()
            params.put("level", ret)
            host.sendToServiceJSBridge("onMemoryWarningCallback", params.toString(), 0)
        }
    }
}
