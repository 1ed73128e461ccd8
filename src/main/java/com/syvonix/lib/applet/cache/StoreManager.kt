/*
 * A process-wide singleton that creates store objects on first request and returns the same
 * instance for the same key afterwards. Organ stores are keyed by organ id and report-event stores
 * by host. Background-fetch and cache stores share one directory key built from the hashed api
 * url, the app id and the hashed user id. Several single stores are built lazily on first access.
 * The companion also deletes a store's files for an api url and app id.
 */
package com.syvonix.lib.applet.cache

import com.syvonix.lib.applet.cache.store.BackgroundFetchStore

import android.app.Application
import android.content.Context
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.FileConstants
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.hash

class StoreManager private constructor(private val application: Application, private val useCache: Boolean) {

    /**
     * Each map caches stores by key so repeated calls reuse one instance; these maps are read and
     * filled without a lock.
     */
    private val organStores = mutableMapOf<String, OrganStore>()
    private val hostStores = mutableMapOf<String, ReportEventStore>()
    private val cacheStores = mutableMapOf<String, CacheDao>()

    private val stores = mutableMapOf<String, BackgroundFetchStore>()

    internal val appletStore by lazy { FinAppletStore(application, useCache) }
    val usedAppletStore by lazy { UsedAppletStore(application, false) }
    val renderingCacheStore by lazy { RenderingCacheStore(application) }

    val privacySettingStore by lazy { PrivacySettingStore(application) }

    val appletExtInfoStore by lazy { AppletExtInfoStore(application, useCache) }

    fun getOrganStore(organId: String): OrganStore {
        var store = organStores[organId]
        if (store == null) {
            store = OrganStore(application, organId)
            organStores[organId] = store
        }
        return store
    }

    fun getHostStore(apiUrl: String): ReportEventStore {
        val host = apiUrl.removePrefix("https://").removePrefix("http://")
        var store = hostStores[host]
        if (store == null) {
            store = ReportEventStore(application, host)
            hostStores[host] = store
        }
        return store
    }

    /**
     * Synchronized, unlike the other getters, so concurrent callers for the same path get one
     * shared store; the other maps are filled without a lock.
     */
    @Synchronized
    fun getStore(apiUrl: String, appId: String, userId: String?): BackgroundFetchStore {
        val directoryPath = createDirectoryPath(apiUrl, appId, userId)
        var store = stores[directoryPath]
        if (store == null) {
            store = BackgroundFetchStore(directoryPath, application, false)
            stores[directoryPath] = store
        }
        return store
    }

    fun getCacheStore(
        apiUrl: String,
        appId: String,
        userId: String?
    ): CacheDao {
        val directoryPath = createDirectoryPath(apiUrl, appId, userId)
        var store = cacheStores[directoryPath]
        if (store == null) {
            store = CacheDao(directoryPath, application, true)
            cacheStores[directoryPath] = store
        }
        return store
    }

    /**
     * Builds the store directory path from the hashed api url, the app id and the hashed user id.
     *
     * @return String path of storeDir
     */
    private fun createDirectoryPath(
        apiUrl: String,
        appId: String,
        userId: String?
    ): String {
        FLog.d("StoreManager", "createDirectoryByAppInfo: apiUrl: $apiUrl ; appId: $appId ; userId: $userId")
        val apiHash = apiUrl.hash()
        // A null user id becomes an empty string before hashing, so null and "" resolve to the
        // same directory.
        val userHash = userId.orDefault { "" }.hash()
        return "$apiHash/$appId/$userHash"
    }

    companion object {

        @Volatile
        private var INSTANCE: StoreManager? = null

        /**
         * Double-checked locking on the volatile field. Only the first call's application and
         * useCache are used; later calls get the existing instance and their arguments are
         * ignored.
         */
        fun getOrCreateInstance(application: Application, useCache: Boolean = true): StoreManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: StoreManager(application, useCache).apply {
                    INSTANCE = this
                }
            }
        }

        private fun getStorePath(context: Context, storeName: String): String =
            "${FileConstants.getRootDir(context)}/store/$storeName"

        fun clearStore(context: Context, storeName: String, apiUrl: String, appId: String) {
            // apiUrl is hashed as in createDirectoryPath, but the path stops at the app id, so
            // every user-hash directory beneath it is deleted too.
            val path = getStorePath(context, storeName) + "/${apiUrl.hash()}/$appId/"
            FileUtils2.delete(path)
        }
    }

}
