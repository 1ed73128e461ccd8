/*
 * Adds one in-memory copy of the loaded list on top of LineFileStore. A load fills the copy and
 * saveAll replaces it, while append, clear and removeById drop it so the next load reads the file
 * again. With cacheEnabled false, every call goes straight to disk.
 */
package com.syvonix.lib.applet.cache

import android.content.Context

abstract class CachedListStore<T>(context: Context, private val cacheEnabled: Boolean = true) : LineFileStore<T>(context) {

    private var cachedList: List<T>? = null

    @Synchronized
    override fun loadList(id: String): List<T>? {
        return if (cacheEnabled) {
            // A null result is not kept, so a missing file is checked again on each call.
            cachedList ?: super.loadList(id).also {
                cachedList = it
            }
        } else {
            super.loadList(id)
        }
    }

    @Synchronized
    override fun saveAll(entity: List<T>) {
        if (cacheEnabled) {
            cachedList = entity
        }
        super.saveAll(entity)
    }

    @Synchronized
    override fun append(entity: T) {
        // Cleared so the next load reads the appended entry from disk.
        cachedList = null
        super.append(entity)
    }

    @Synchronized
    override fun clear() {
        cachedList = null
        super.clear()
    }

    @Synchronized
    override fun removeById(id: String) {
        cachedList = null
        super.removeById(id)
    }
}
