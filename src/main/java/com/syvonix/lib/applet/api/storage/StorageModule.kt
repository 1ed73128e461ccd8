/*
 * Routes the applet's storage calls by name to one shared StorageHandler. The callback form of
 * invoke serves the async names and the handler answers through that callback. The returning form
 * serves the Sync names and hands the handler's string straight back. apis() lists all fourteen
 * names, so each async call and its Sync twin reach the same handler instance.
 */
package com.syvonix.lib.applet.api.storage

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

/** The applet's key/value storage calls, each in its async and its Sync form. */
class StorageModule(host: Host) : SyncApi(host.activity) {

    /**
     * There is one handler for both forms, and it is given this module as well as the host.
     */
    private val handler = StorageHandler(host, this)

    override fun apis(): Array<String> = arrayOf(
        "setStorage", "setStorageSync",
        "getStorage", "getStorageSync",
        "batchSetStorage", "batchSetStorageSync",
        "batchGetStorage", "batchGetStorageSync",
        "removeStorage", "removeStorageSync",
        "clearStorage", "clearStorageSync",
        "getStorageInfo", "getStorageInfoSync"
    )

    /**
     * Only async names have branches here; a Sync or unknown name passed to this form matches
     * none, and nothing is called.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "setStorage" -> handler.setStorage(event, param, callback)
            "getStorage" -> handler.getStorage(event, param, callback)
            "batchSetStorage" -> handler.batchSetStorage(event, param, callback)
            "batchGetStorage" -> handler.batchGetStorage(event, param, callback)
            "removeStorage" -> handler.removeStorage(param, callback)
            "clearStorage" -> handler.clearStorage(callback)
            "getStorageInfo" -> handler.getStorageInfo(callback)
        }
    }

    /**
     * Returns the handler's string for a Sync name, and null for any other name, the async ones
     * included.
     */
    override fun invoke(event: String, param: JSONObject): String? {
        return when (event) {
            "setStorageSync" -> handler.setStorageSync(event, param)
            "getStorageSync" -> handler.getStorageSync(event, param)
            "batchSetStorageSync" -> handler.batchSetStorageSync(event, param)
            "batchGetStorageSync" -> handler.batchGetStorageSync(event, param)
            "removeStorageSync" -> handler.removeStorageSync(event, param)
            "clearStorageSync" -> handler.clearStorageSync(event)
            "getStorageInfoSync" -> handler.getStorageInfoSync(event)
            else -> null
        }
    }
}
