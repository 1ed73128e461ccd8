/*
 * Saves and reads background-fetch records for an applet through a BackgroundFetchStore. The store
 * is chosen by the host's api server, app id and user id. saveToken writes a record under the
 * fixed key "token" and getToken reads it back. getFetchedData reads a record under the "periodic"
 * or "pre" fetch type and adds launch details from the host's start params. Each method answers
 * its ICallback once, either onSuccess or onFail with an apiFail message.
 */
package com.syvonix.lib.applet.api.download

import android.app.Application

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.cache.store.BackgroundFetchStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.BackgroundFetchData
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

class BackgroundFetchApi(private val application: Application, private val host: Host) {

    private val TAG = "BackgroundFetchHandler"

    /**
     * The three values passed to getStore are read from the host on every call rather than cached,
     * so the store used always matches the host's current configuration.
     */
    private fun getBackgroundFetchStore(): BackgroundFetchStore {
        val apiUrl = host.finAppInfo.finStoreConfig.apiServer
        val appId = host.appConfig.appId
        val userId = host.finAppConfig.userId
        FLog.d(TAG, "getBackgroundFetchStore: apiUrl: $apiUrl ; appId: $appId ; userId: $userId")
        return getStoreManager().getStore(apiUrl, appId, userId)
    }

    private fun getStoreManager(): StoreManager =
        StoreManager.getOrCreateInstance(application)

    fun saveToken(event: String, param: JSONObject, callback: ICallback) {
        // optString returns an empty string when "token" is absent, so a missing token and an
        // empty token both take the failure branch.
        val token = param.optString("token")
        if (!token.isNullOrEmpty()) {
            val backgroundFetchData = BackgroundFetchData(
                BACKGROUND_FETCH_SAVE_TOKEN_KEY,
                token = token
            )
            // Uses the same fixed key that getToken reads, so a token saved here is the one
            // getToken returns.
            getBackgroundFetchStore().save(backgroundFetchData)
            callback.onSuccess(null)
        } else {
            callback.onFail(apiFail(event, "token is invalid"))
        }
    }

    fun getToken(event: String, param: JSONObject, callback: ICallback) {
        val backgroundFetchData = getBackgroundFetchStore().get(BACKGROUND_FETCH_SAVE_TOKEN_KEY)
        // Both a missing record (null) and a record whose token is null or empty fail with "token
        // not found".
        if (!backgroundFetchData?.token.isNullOrEmpty()) {
            callback.onSuccess(apiOk(event).apply {
                put("token", backgroundFetchData?.token)
            })
        } else {
            callback.onFail(apiFail(event, "token not found"))
        }
    }

    fun getFetchedData(event: String, param: JSONObject, callback: ICallback) {
        val fetchType = param.optString("fetchType")
        // Only these two types pass, and the type itself is the store key, so periodic and pre
        // records are kept apart from each other and from the token record.
        if (fetchType == BACKGROUND_FETCH_PERIODIC_TYPE || fetchType == BACKGROUND_FETCH_PRE_TYPE) {
            val backgroundFetchData = getBackgroundFetchStore().get(fetchType)
            if (!backgroundFetchData?.fetchedData.isNullOrEmpty()) {
                // startParams may be null; org.json drops a key whose value is null, so path,
                // query and scene are left out of the result in that case.
                host.getAppInfo().startParams.run {
                    callback.onSuccess(apiOk(event).apply {
                        put("fetchedData", backgroundFetchData?.fetchedData)
                        put("timeStamp", backgroundFetchData?.timeStamp)
                        put("path", this@run?.pageURL)
                        put("query", this@run?.launchParams)
                        put("scene", this@run?.scene)
                    })
                }
            } else {
                callback.onFail(apiFail(event, "data not found"))
            }
        } else {
            callback.onFail(apiFail(event, "invalid fetchType"))
        }
    }

    companion object {
        /**
         * These keys share one namespace in the store, so a fetch type named "token" would collide
         * with the token record.
         */
        private const val BACKGROUND_FETCH_SAVE_TOKEN_KEY = "token"
        private const val BACKGROUND_FETCH_PERIODIC_TYPE = "periodic"
        private const val BACKGROUND_FETCH_PRE_TYPE = "pre"
    }
}
