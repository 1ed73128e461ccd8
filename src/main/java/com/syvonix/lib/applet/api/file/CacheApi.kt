/*
 * Stores, reads and removes request cache entries keyed by cacheId, in a store chosen per server,
 * app and user. Each call goes through the cacheDao getter, which asks StoreManager for the store
 * afresh, so no DAO reference is kept between calls. getCache always reports an entry's metadata
 * and includes the cached data only while the entry has not expired. The write and delete calls
 * report their outcome through the callback.
 */
package com.syvonix.lib.applet.api.file

import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.cache.CacheDao
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.db.entity.RequestCache
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONException
import org.json.JSONObject

class CacheApi(private val host: Host) {

    private val cacheDatabase: StoreManager
        get() = StoreManager.getOrCreateInstance(host.activity.application)

    /**
     * Recomputed on every access from the current apiServer, appId and userId, so entries of
     * different users or apps land in separate stores.
     */
    private val cacheDao: CacheDao
        get() = cacheDatabase.getCacheStore(
                host.finAppInfo.finStoreConfig.apiServer,
                host.appConfig.appId,
                host.finAppConfig.userId
        )

    companion object {
        private const val TAG = "RequestCacheModule"
    }

    @Throws(JSONException::class)
    fun getCache(event: String, param: JSONObject): String {
        val cacheId = param.optString("cacheId")
        val cacheData = cacheDao.getCache(cacheId)
        return cacheData?.let {
            val createTime = cacheData.createTime
            val maxAge = cacheData.maxAge
            val currentTime = System.currentTimeMillis()
            val dataResult = JSONObject().apply {
                put("cacheId", cacheData.cacheId)
                put("createTime", cacheData.createTime)
                put("maxAge", cacheData.maxAge)
                put("ruleId", cacheData.ruleId)
            }
            // Expiry is strict: with createTime 1000 and maxAge 500, a read at 1500 still returns
            // data and a read at 1501 does not.
            val isCacheExpired = currentTime > createTime + maxAge
            FLog.d(TAG, "isCacheExpired: $isCacheExpired ;  cacheData: ${gSon.toJson(cacheData)}")
            apiOk(event).also { result ->
                if (!isCacheExpired) {
                    dataResult.put("data", cacheData.data)
                }
                result.put("data", dataResult)
            }.toString()
        } ?: apiOk(event).also {
            it.put("data", JSONObject())
        }.toString()
    }

    fun removeCaches(param: JSONObject, callback: ICallback) {
        // A missing or non-array cacheIds value skips deletion but still reports success.
        param.optJSONArray("cacheIds")?.run {
            for (i in 0 until length()) {
                val cacheId = optString(i)
                cacheDao.deleteCache(cacheId)
            }
        }
        callback.onSuccess(null)
    }

    fun setCache(event: String, param: JSONObject, callback: ICallback) {
        val data = param.optString("data")
        if (data.isNotEmpty()) {
            val cacheId = param.optString("cacheId")
            // A missing createTime or maxAge becomes 0, so an entry sent without both counts as
            // expired on any later read.
            val createTime = param.optLong("createTime")
            val maxAge = param.optLong("maxAge")
            val ruleId = param.optString("ruleId")
            val new = RequestCache(cacheId, createTime, maxAge, data, ruleId)
            cacheDao.saveCache(new)
            callback.onSuccess(null)
        } else {
            callback.onFail(apiFail(event, "data is invalid"))
        }
    }

    fun removeCache(param: JSONObject, callback: ICallback) {
        val cacheId = param.optString("cacheId")
        cacheDao.deleteCache(cacheId)
        callback.onSuccess(null)
    }

    fun clearCache(callback: ICallback) {
        cacheDao.clearCaches()
        callback.onSuccess(null)
    }

}
