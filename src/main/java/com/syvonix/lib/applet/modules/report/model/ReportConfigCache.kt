package com.syvonix.lib.applet.modules.report.model

import com.syvonix.lib.applet.modules.common.gSon

/**
 * The report rules as the SDK keeps them: interval in ms, size threshold in bytes, and when they were
 * fetched (cacheTime; -1 for never, so they are fetched again).
 */
data class ReportConfigCache(
    val reportable: Boolean,
    val reportCountThreshold: Int,
    val reportInterval: Int,
    val reportMsgSizeThreshold: Int,
    val reportMsgTypes: List<String>,
    val cacheTime: Long
) {
    fun toJson(): String = gSon.toJson(this)

    companion object {
        /** The rules kept as [json]; null when there are none or they can't be read. */
        @JvmStatic
        fun fromJson(json: String?): ReportConfigCache? = if (json.isNullOrEmpty()) null else try {
            gSon.fromJson(json, ReportConfigCache::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
