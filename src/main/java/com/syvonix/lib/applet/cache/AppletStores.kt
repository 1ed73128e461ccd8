/*
 * Defines the SDK's concrete stores on MemoryCacheStore. Each subclass names a folder, the key an
 * entity is filed under, and how to read an entity back from JSON with the base store's Gson.
 * Their thin methods delegate to the base store's save, getById, getAll, removeById and clear.
 * TextStore is the generic key/value text store; ApiStore, RenderingCacheStore and
 * AppletExtInfoStore only give it a folder.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.db.entity.RequestCache
import com.syvonix.lib.applet.rest.model.PrivacySetting

/**
 * A store of JSON texts by key under one folder of the SDK's store (the kind StoreManager keeps per
 * organisation, per applet and user, and for rendering caches and applet extras).
 */
open class TextStore(context: Context, private val directory: String, cacheEnabled: Boolean = true) :
    MemoryCacheStore<TextStore.Entry>(context, cacheEnabled) {

    /** One stored text. */
    data class Entry(val key: String, val value: String)

    /**
     * The folder is passed in at construction, so each TextStore subclass chooses its own.
     */
    override fun getDirectory(): String = directory

    override fun getFileKey(entity: Entry): String = entity.key

    /**
     * Parses the stored JSON text back into an Entry with the base store's Gson.
     */
    override fun deserialize(content: String): Entry = getGson().fromJson(content, Entry::class.java)
}

/** The domain certificates of one organisation (by domain). */
class OrganStore(context: Context, private val organId: String) : MemoryCacheStore<DomainCrt>(context) {

    /**
     * Each organisation gets its own folder, so certificates of different organisations do not
     * mix.
     */
    override fun getDirectory(): String = "/organ/$organId"

    /** One certificate per domain. */
    override fun getFileKey(entity: DomainCrt): String = entity.domain.orEmpty()

    override fun deserialize(content: String): DomainCrt = getGson().fromJson(content, DomainCrt::class.java)

    /**
     * queryAll and getDomainCrts both return getAll() and differ only in name.
     */
    fun queryAll(): List<DomainCrt>? = getAll()

    fun getDomainCrts(): List<DomainCrt>? = getAll()

    /**
     * Because the key is the domain, saving a certificate for a domain already stored takes that
     * domain's place.
     */
    fun saveOrReplace(domainCrt: DomainCrt) = save(domainCrt)

    /**
     * A null domain becomes an empty key, the same key getFileKey gives a certificate with a null
     * domain.
     */
    fun removeByKey(domain: String?) = removeById(domain.orEmpty())

    fun deleteAll() = clear()
}

/** The API data of one applet and user (directoryPath: api hash/appId/user hash). */
class ApiStore(directoryPath: String, context: Context, cacheEnabled: Boolean) : TextStore(context, "/api/$directoryPath", cacheEnabled)

/** The request caches (setCache/getCache) of one applet and user, by cache id. */
class CacheDao(private val directoryPath: String, context: Context, cacheEnabled: Boolean) :
    MemoryCacheStore<RequestCache>(context, cacheEnabled) {

    /**
     * Cache ids only need to be unique within one applet and user's folder.
     */
    override fun getDirectory(): String = "/cache/$directoryPath"

    override fun getFileKey(entity: RequestCache): String = entity.cacheId

    override fun deserialize(content: String): RequestCache = getGson().fromJson(content, RequestCache::class.java)

    /**
     * This returns null when nothing is stored under cacheId.
     */
    fun getCache(cacheId: String): RequestCache? = getById(cacheId)

    fun saveCache(cache: RequestCache) = save(cache)

    fun deleteCache(cacheId: String) = removeById(cacheId)

    fun clearCaches() = clear()
}

/** Rendering caches of pages. */
class RenderingCacheStore(context: Context) : TextStore(context, "/rendering_cache")

/** Extra information of applets. */
class AppletExtInfoStore(context: Context, cacheEnabled: Boolean) : TextStore(context, "/applet_ext_info", cacheEnabled)

/** The applets the user opened, most recent use last saved. */
class UsedAppletStore(context: Context, cacheEnabled: Boolean) : MemoryCacheStore<FinApplet>(context, cacheEnabled) {

    override fun getDirectory(): String = "/used_applet"

    /**
     * Entries are keyed by applet id, so each applet has at most one entry.
     */
    override fun getFileKey(entity: FinApplet): String = entity.id

    override fun deserialize(content: String): FinApplet = getGson().fromJson(content, FinApplet::class.java)

    fun saveApplet(applet: FinApplet) {
        // The caller's object is stamped with the current time before saving, so the saved entry
        // carries the time of this use.
        applet.timeLastUsed = System.currentTimeMillis()
        save(applet)
    }
}

/** The privacy settings of applets, by applet id. */
class PrivacySettingStore(context: Context) : MemoryCacheStore<PrivacySetting>(context) {

    override fun getDirectory(): String = "/privacy_setting"

    /**
     * Entries are keyed by appId, one setting per applet.
     */
    override fun getFileKey(entity: PrivacySetting): String = entity.appId

    override fun deserialize(content: String): PrivacySetting = getGson().fromJson(content, PrivacySetting::class.java)
}
