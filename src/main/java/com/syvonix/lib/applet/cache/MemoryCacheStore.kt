/*
 * Puts a map cache, keyed by subType and id, in front of BaseFileStore reads. Loads fill the map
 * only with non-null results, and save updates it before writing the file. clear and removeById
 * evict entries so that later reads go back to disk.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import java.util.Collections

abstract class MemoryCacheStore<T>(context: Context, private val cacheEnabled: Boolean = true) :
    BaseFileStore<T>(context) {

    /**
     * For example, id "a1" with subType "trial" gives "trial_a1", and a null or blank subType
     * gives just "a1".
     */
    private fun buildCacheKey(id: String, subType: String?): String {
        return if (subType.isNullOrBlank()) {
            id
        } else {
            subType + "_" + id
        }
    }

    private val memoryCache = Collections.synchronizedMap(HashMap<String, T>())

    @Synchronized
    override fun loadById(id: String, subType: String?): T? {
        return if (!cacheEnabled) {
            super.loadById(id, subType)
        } else {
            memoryCache[buildCacheKey(id, subType)] ?: super.loadById(id, subType)?.also {
                memoryCache[buildCacheKey(id, subType)] = it
            }
        }
    }

    @Synchronized
    override fun getById(id: String): T? {
        return if (!cacheEnabled) {
            super.getById(id)
        } else {
            memoryCache[id] ?: super.getById(id)?.also {
                memoryCache[id] = it
            }
        }
    }

    @Synchronized
    open fun fetch(id: String, subType: String?, reload: Boolean): T? {
        // With reload, the file is read directly, skipping the cache, and the result is stored.
        // Without reload, the lookup goes through getById, which keys on the id alone.
        return if (reload) {
            super.loadById(id, subType)?.also {
                memoryCache[buildCacheKey(id, subType)] = it
            }
        } else {
            getById(id)
        }
    }

    @Synchronized
    override fun save(entity: T) {
        if (cacheEnabled) {
            memoryCache[buildCacheKey(getFileKey(entity), getSubKey(entity))] = entity
        }

        super.save(entity)
    }

    @Synchronized
    override fun clear() {
        memoryCache.clear()
        super.clear()
    }

    @Synchronized
    override fun getAll(): MutableList<T>? {
        return super.getAll()
    }

    @Synchronized
    override fun removeById(id: String) {
        // Matches by substring, so id "12" also evicts keys such as "trial_123".
        val it = memoryCache.iterator()
        while (it.hasNext()) {
            if (it.next().key.contains(id)) {
                it.remove()
            }
        }
        super.removeById(id)
    }
}
