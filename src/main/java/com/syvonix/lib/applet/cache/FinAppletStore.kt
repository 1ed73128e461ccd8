/*
 * Stores FinApplet records under /applet, one file per applet id, with non-release applet types
 * kept in a subfolder named by the type value. touchAndSave stamps the last-used time before
 * saving through the memory cache. The typed lookups turn the type into that folder name before
 * reading.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.store.FinAppletType

internal class FinAppletStore(context: Context, cacheEnabled: Boolean) : MemoryCacheStore<FinApplet>(context, cacheEnabled) {
    override fun getDirectory(): String {
        return "/applet"
    }

    override fun getFileKey(entity: FinApplet): String {
        return entity.id
    }

    override fun getSubKey(entity: FinApplet): String? {
        // An empty or missing appletType gives no sub key, so the applet is saved at the top level
        // like a release one.
        return entity.appletType?.takeIf { it.isNotEmpty() }?.let { toStoredType(FinAppletType.parse(it)) }
    }

    fun touchAndSave(entity: FinApplet) {
        entity.timeLastUsed = System.currentTimeMillis()
        super.save(entity)
    }

    @Synchronized
    @Deprecated("", ReplaceWith("load(id, appType)"))
    override fun getById(id: String): FinApplet? {
        return super.getById(id)
    }

    override fun deserialize(content: String): FinApplet {
        return getGson().fromJson(content, FinApplet::class.java)
    }

    /**
     * RELEASE maps to null, so release applets live directly in the directory and match files
     * saved without a type.
     */
    private fun toStoredType(type: FinAppletType): String? {
        return if (type == FinAppletType.RELEASE) null else type.value
    }

    @Synchronized
    fun getAppletWithCacheFlag(id: String, appType: FinAppletType, reload: Boolean): FinApplet? {
        val subType = toStoredType(appType)
        return super.fetch(id, subType, reload)
    }

    @Synchronized
    fun getAppletByType(id: String, appType: FinAppletType): FinApplet? {
        val subType = toStoredType(appType)
        return super.loadById(id, subType)
    }

    @Synchronized
    override fun clear() {
        super.clear()
    }

    @Synchronized
    override fun getAll(): MutableList<FinApplet>? {
        return super.getAll()
    }

    @Synchronized
    override fun removeById(id: String) {
        super.removeById(id)
    }

}
