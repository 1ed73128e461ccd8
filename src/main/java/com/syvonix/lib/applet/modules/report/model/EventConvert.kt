package com.syvonix.lib.applet.modules.report.model

import com.google.gson.reflect.TypeToken
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.modules.common.gSon
import java.util.UUID

/** The stored form of an event. */
fun Event<*>.toReportEvent(): ReportEvent =
    ReportEvent(UUID.randomUUID().toString(), api_url, type, gSon.toJson(this), timestamp)

/** The event a stored one holds (its payload as plain JSON values). */
fun <T> ReportEvent.toEvent(): Event<T> =
    gSon.fromJson(content, object : TypeToken<Event<T>>() {}.type)
