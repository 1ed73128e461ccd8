/*
 * Serves one event, getFinstoreConfig, which parses the host's store configuration into a JSON
 * object and returns it through the callback.
 */
package com.syvonix.lib.applet.api.share

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class FinstoreConfigApi(private val host: Host) : BaseApi(host.activity) {

    private fun getFinstoreConfig(callback: ICallback) {
        try {
            host.getFinStoreConfigJson().let {
                // An empty string ends in onFail here, and text that JSONObject cannot parse ends
                // in onFail through the catch.
                if (it.isEmpty()) {
                    callback.onFail()
                } else {
                    callback.onSuccess(JSONObject(it))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    /**
     * 此对象可用的 API 名字。
     */
    override fun apis(): Array<String> {
        return arrayOf("getFinstoreConfig")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Other event names are ignored without calling back.
        when (event) {
            "getFinstoreConfig" -> this.getFinstoreConfig(callback)
        }
    }

}
