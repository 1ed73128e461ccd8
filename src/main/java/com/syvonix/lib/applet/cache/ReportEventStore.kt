/*
 * Keeps report events as lines in a folder per apiUrl under /reportevent and tracks how many
 * events are stored. eventCount is null when unknown. Loads and saveAll set it to the list size,
 * appendEvent adds one only when a count is known, and removeById resets it.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.modules.log.FLog

class ReportEventStore(context: Context, private val apiUrl: String) :
    LineFileStore<ReportEvent>(context) {

    private var eventCount: Int? = null

    @Synchronized
    override fun loadList(id: String): List<ReportEvent>? {
        val eventList = super.loadList(id)
        eventCount = eventList?.size
        return eventList
    }

    @Synchronized
    override fun saveAll(entity: List<ReportEvent>) {
        eventCount = entity.size
        super.saveAll(entity)
    }

    @Synchronized
    fun appendEvent(entity: ReportEvent) {
        eventCount = eventCount?.plus(1)
        super.append(entity)
    }

    @Synchronized
    override fun removeById(id: String) {
        eventCount = null
        super.removeById(id)
    }

    override fun deserializeLine(content: String): ReportEvent? {
        return try {
            // A line that fails to parse is logged and returned as null, so loadList drops it
            // instead of failing the whole read.
            return getGson().fromJson(content, ReportEvent::class.java)
        } catch (e: Exception) {
            FLog.e(TAG, "convert2SingleModel error\n$content", e)
            e.printStackTrace()
            null
        }
    }

    override fun getKey(entity: ReportEvent): String {
        return entity.id
    }

    override fun getDirectory(): String {
        return "/reportevent/$apiUrl"
    }

    companion object {
        private const val TAG = "ReportEventStore"
    }

}
