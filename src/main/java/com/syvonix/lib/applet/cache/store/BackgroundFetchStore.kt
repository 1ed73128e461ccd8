/*
 * Keeps the background fetch results of one applet and user by fetch type; FetchResponseCallback
 * puts each successful fetch here, and get reads a result back by its type.
 */
package com.syvonix.lib.applet.cache.store

import android.content.Context
import com.syvonix.lib.applet.cache.MemoryCacheStore
import com.syvonix.lib.applet.db.entity.BackgroundFetchData

/** The background fetch records of one applet and user, by fetch type. */
class BackgroundFetchStore(private val directoryPath: String, context: Context, cacheEnabled: Boolean) :
    MemoryCacheStore<BackgroundFetchData>(context, cacheEnabled) {

    /**
     * Files live under the /api folder for this applet and user's path and are keyed by fetchType.
     */
    override fun getDirectory(): String = "/api/$directoryPath"

    override fun getFileKey(entity: BackgroundFetchData): String = entity.fetchType

    override fun deserialize(content: String): BackgroundFetchData =
        getGson().fromJson(content, BackgroundFetchData::class.java)

    /**
     * This returns null when no fetch of this type has been stored.
     */
    fun get(fetchType: String): BackgroundFetchData? = getById(fetchType)

    fun put(data: BackgroundFetchData) = save(data)
}
