/*
 * Turns each record call into a typed event model and routes it by LaunchType. recordEvent then
 * adds the user token and network name, converts the event to a ReportEvent, and hands it to the
 * first registered EventCallback that accepts it. That callback's report, then its async record,
 * decide whether the event falls back to the local host store keyed by its apiUrl, after which
 * every callback's onRecord is told. Stored events are read back and removed per store through the
 * same StoreManager. The callback set, filled by addCallback, is the only state; while it is
 * empty, events are only logged.
 */
package com.syvonix.lib.applet.privatereport

import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEvent
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEventPayload
import com.syvonix.lib.applet.modules.report.model.ApmMonitorEvent
import com.syvonix.lib.applet.modules.report.model.AppletCloseEvent
import com.syvonix.lib.applet.modules.report.model.AppletCloseEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletCustomEvent
import com.syvonix.lib.applet.modules.report.model.AppletHideEvent
import com.syvonix.lib.applet.modules.report.model.AppletHideEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletLaunchEvent
import com.syvonix.lib.applet.modules.report.model.AppletShareEvent
import com.syvonix.lib.applet.modules.report.model.AppletShowEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEventPayload
import com.syvonix.lib.applet.modules.report.model.ElementClickEvent
import com.syvonix.lib.applet.modules.report.model.Event
import com.syvonix.lib.applet.modules.report.model.EventPayload
import com.syvonix.lib.applet.modules.report.model.PageHideEvent
import com.syvonix.lib.applet.modules.report.model.PageHideEventPayload
import com.syvonix.lib.applet.modules.report.model.PageLoadEvent
import com.syvonix.lib.applet.modules.report.model.PageLoadEventPayload
import com.syvonix.lib.applet.modules.report.model.PageShowEvent
import com.syvonix.lib.applet.modules.report.model.PageShowEventPayload
import com.syvonix.lib.applet.modules.report.model.toReportEvent
import com.google.gson.JsonObject
import java.util.LinkedHashSet
import java.util.Locale

/**
 * This class is final and overrides neither getHost nor dispatchToHost. So every LaunchType that
 * records at all ends in recordEvent on the calling thread, with the very event the record method
 * built.
 */
internal class LocalEventRecorder : EventRecorder() {

    companion object {
        private const val TAG = "EventRecorder"
    }

    /**
     * Returns null and logs a warning when no application context is available, so callers must
     * treat the store as optional.
     */
    private fun getStoreManager(): StoreManager? {
        return FinAppClient.application?.let {
            StoreManager.getOrCreateInstance(it)
        } ?: let {
            // The elvis branch logs and yields null; the surrounding let runs on the recorder only
            // to group these two steps.
            FLog.w(TAG, "getStoreManager failed, context is null")
            null
        }
    }

    /**
     * A LinkedHashSet keeps registration order, which decides which callback wins in recordEvent.
     * Adding the same callback twice has no effect.
     */
    private val callbacks by lazy { LinkedHashSet<EventCallback>() }

    /**
     * The handler contract for recordEvent: filter picks the handler, onReport sends the event in
     * real time, onRecordAsync attempts an async write, and onRecord is notified after the local
     * store write.
     */
    interface EventCallback : EventReporter.Reportable {
        /**
         * 事件是否需要处理
         */
        fun filter(event: ReportEvent): Boolean

        /**
         * 实时上报
         */
        fun onReport(event: ReportEvent, callback: (Boolean) -> Unit)

        /**
         * 事件入库
         */
        fun onRecord(event: ReportEvent)


        /**
         * Its callback reports whether the async write succeeded; recordEvent writes to the host
         * store only on false, so a callback that never calls back leaves the event unstored.
         */
        fun onRecordAsync(event: ReportEvent, callback: (Boolean) -> Unit)

    }

    /**
     * Launch, element click, share and show events all carry an empty EventPayload, so only the
     * common fields and the net_name added later describe them.
     */
    override fun recordAppletLaunch(
        appletId: String,
        sessionId: String?,
        appletType: Int?,
        appletVisitType: Boolean?,
        appletMiniCode: String?,
        appletVersion: String?,
        apiUrl: String,
        timestamp: Long,
        id: Int,
        behavior: EventReporter.LaunchType
    ) {
        // The event is built before routing, so it is created even for a LaunchType that records
        // nothing.
        recordWithBehavior(
            appletId,
            AppletLaunchEvent(
                timestamp,
                appletId,
                sessionId,
                appletType,
                appletVisitType,
                appletMiniCode,
                appletVersion,
                apiUrl,
                EventPayload(),
                id
            ),
            behavior
        )
    }

    /**
     * Reportables that do not implement EventCallback are silently ignored.
     */
    override fun <T : EventReporter.Reportable> addCallback(callback: T) {
        if (callback is EventCallback) {
            callbacks += callback
        }
    }

    /**
     * appletId is used only to look up a host; the event already carries it.
     */
    private fun recordWithBehavior(
        appletId: String,
        event: Event<*>,
        behavior: EventReporter.LaunchType
    ) {
        // DIRECT records in this process. APPLET_RUNNING_DEFAULT_OR_DIRECT dispatches to the host
        // when getHost finds one and otherwise records locally. DEFAULT always dispatches, even
        // when getHost returns null. Any other LaunchType records nothing.
        if (behavior == EventReporter.LaunchType.DIRECT) {
            recordEvent(event)
        } else if (behavior == EventReporter.LaunchType.APPLET_RUNNING_DEFAULT_OR_DIRECT) {
            // getHost is never overridden here, so this lookup always yields null and this branch
            // records locally, just as DIRECT does.
            val host = getHost(appletId)
            if (host == null) {
                recordEvent(event)
            } else {
                // The dispatch callback's event shadows the outer one, so what gets recorded is
                // the event that dispatchToHost hands back.
                dispatchToHost(host, event) { _, event ->
                    recordEvent(event)
                }
            }
        } else if (behavior == EventReporter.LaunchType.DEFAULT) {
            // With the base dispatchToHost, this calls recordEvent at once with the same event, so
            // DEFAULT behaves like DIRECT here.
            dispatchToHost(getHost(appletId), event) { _, event ->
                recordEvent(event)
            }
        }
    }

    /**
     * Element click has no payload of its own; the event is told apart only by its type.
     */
    override fun recordElementClick(
        appletId: String,
        sessionId: String?,
        appletType: Int?,
        appletVisitType: Boolean?,
        appletMiniCode: String?,
        appletVersion: String?,
        apiUrl: String,
        timestamp: Long,
        id: Int,
        behavior: EventReporter.LaunchType
    ) {
        recordWithBehavior(
            appletId, ElementClickEvent(
                timestamp,
                appletId,
                sessionId,
                appletType,
                appletVisitType,
                appletMiniCode,
                appletVersion,
                apiUrl,
                EventPayload(),
                id
            ),
            behavior
        )
    }

    override fun recordAppletShare(
        appletId: String,
        sessionId: String?,
        appletType: Int?,
        appletVisitType: Boolean?,
        appletMiniCode: String?,
        appletVersion: String?,
        apiUrl: String,
        timestamp: Long,
        id: Int,
        behavior: EventReporter.LaunchType
    ) {
        recordWithBehavior(
            appletId,
            AppletShareEvent(
                timestamp,
                appletId,
                sessionId,
                appletType,
                appletVisitType,
                appletMiniCode,
                appletVersion,
                apiUrl,
                EventPayload(),
                id
            ), behavior
        )
    }

    override fun recordAppletShow(
        appletId: String,
        sessionId: String?,
        appletType: Int?,
        appletVisitType: Boolean?,
        appletMiniCode: String?,
        appletVersion: String?,
        apiUrl: String,
        timestamp: Long,
        id: Int,
        behavior: EventReporter.LaunchType
    ) {
        recordWithBehavior(appletId,
            AppletShowEvent(
                timestamp,
                appletId,
                sessionId,
                appletType,
                appletVisitType,
                appletMiniCode,
                appletVersion,
                apiUrl,
                EventPayload(),
                id
            ), behavior)
    }

    /**
     * The payload takes pageId, duration, pagePath in that order, which differs from the parameter
     * order.
     */
    override fun recordPageHide(
        appletId: String,
        sessionId: String?,
        appletType: Int?,
        appletVisitType: Boolean?,
        appletMiniCode: String?,
        appletVersion: String?,
        apiUrl: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        duration: Long,
        id: Int,
        behavior: EventReporter.LaunchType
    ) {
        recordWithBehavior(appletId,
            PageHideEvent(
                timestamp,
                appletId,
                sessionId,
                appletType,
                appletVisitType,
                appletMiniCode,
                appletVersion,
                apiUrl,
                PageHideEventPayload(
                    pageId, duration, pagePath
                ),
                id
            ),behavior)
    }

    /**
     * The hide payload takes path before duration.
     */
    override fun recordAppletHide(
        appletId: String,
        sessionId: String?,
        appletType: Int?,
        appletVisitType: Boolean?,
        appletMiniCode: String?,
        appletVersion: String?,
        apiUrl: String,
        showTime: Long,
        duration: Long,
        path: String,
        id: Int,
        behavior: EventReporter.LaunchType
    ) {
        // The hide event's timestamp is showTime rather than the time of the hide.
        recordWithBehavior(appletId,
            AppletHideEvent(
                showTime,
                appletId,
                sessionId,
                appletType,
                appletVisitType,
                appletMiniCode,
                appletVersion,
                apiUrl,
                AppletHideEventPayload(
                    path, duration
                ),
                id
            ),behavior)
    }

    /**
     * url and desc go into the access-exception payload in that order, and the event is dated by
     * timestamp.
     */
    override fun recordAccessException(
        appletId: String,
        sessionId: String?,
        appletType: Int?,
        appletVisitType: Boolean?,
        appletMiniCode: String?,
        appletVersion: String?,
        apiUrl: String,
        url: String,
        desc: String,
        timestamp: Long,
        id: Int,
        behavior: EventReporter.LaunchType
    ) {
        recordWithBehavior(appletId,
            AccessExceptionEvent(
                timestamp,
                appletId,
                sessionId,
                appletType,
                appletVisitType,
                appletMiniCode,
                appletVersion,
                apiUrl,
                AccessExceptionEventPayload(
                    url, desc
                ),
                id
            ),behavior)
    }

    override fun recordAppletStart(
        appletId: String,
        sessionId: String?,
        appletType: Int?,
        appletVisitType: Boolean?,
        appletMiniCode: String?,
        appletVersion: String?,
        apiUrl: String,
        time: Long,
        desc: String,
        timestamp: Long,
        startType: String,
        path: String,
        id: Int,
        behavior: EventReporter.LaunchType
    ) {
        // The payload is built as desc, time, startType, path, which differs from the parameter
        // order of time, desc, startType, path.
        recordWithBehavior(appletId,
            AppletStartEvent(
                timestamp,
                appletId,
                sessionId,
                appletType,
                appletVisitType,
                appletMiniCode,
                appletVersion,
                apiUrl,
                AppletStartEventPayload(
                    desc, time, startType, path
                ),
                id
            ),
            behavior
        )
    }

    /**
     * Mutates the event in place. userId is set only for a non-empty configured userId and holds a
     * token generated from it, not the raw id. net_name is set only for EventPayload payloads and
     * only when a network name is found, lowercased with the default locale.
     */
    private fun <Payload> addCommonData(event: Event<Payload>) {
        // The config is read on every event, so a changed userId applies from the next recorded
        // event on.
        FinAppClient.finAppConfig?.userId?.let {
            if (it.isNotEmpty()) {
                // An empty userId leaves any existing userId value on the event unchanged.
                event.userId = FinAppClient.appletApiManager.generateTokenWithOriginText(it)
            }
        }
        val p = event.payload
        if (p is EventPayload) {
            FinAppClient.application?.let {
                // The network name is looked up per event, so it reflects the network at the time
                // of recording.
                val networkName = NetworkUtils.getNetworkName(it)?.lowercase(Locale.getDefault())
                if (networkName != null) {
                    p.net_name = networkName
                }
            } ?: FLog.w(TAG, "addCommonDataToEvent, context is null")
        }
    }


    /**
     * The failure payload holds only desc; every start-failure helper in EventRecorder lands here.
     */
    override fun recordAppletStartFail(
        appletId: String,
        sessionId: String?,
        appletType: Int?,
        appletVisitType: Boolean?,
        appletMiniCode: String?,
        appletVersion: String?,
        apiUrl: String,
        desc: String,
        timestamp: Long,
        id: Int,
        behavior: EventReporter.LaunchType
    ) {
        recordWithBehavior(appletId, AppletStartFailEvent(
            timestamp,
            appletId,
            sessionId,
            appletType,
            appletVisitType,
            appletMiniCode,
            appletVersion,
            apiUrl,
            AppletStartFailEventPayload(
                desc
            ), id
        ),behavior)
    }

    override fun recordAppletError(
        appletId: String,
        sessionId: String?,
        appletType: Int?,
        appletVisitType: Boolean?,
        appletMiniCode: String?,
        appletVersion: String?,
        apiUrl: String,
        desc: String,
        timestamp: Long,
        id: Int,
        behavior: EventReporter.LaunchType
    ) {
        // No event is recorded for applet errors
    }

    /**
     * The close payload takes lifetime, duration, path, while the parameters run showTime,
     * duration, lifetime, path.
     */
    override fun recordAppletClose(
        appletId: String,
        sessionId: String?,
        appletType: Int?,
        appletVisitType: Boolean?,
        appletMiniCode: String?,
        appletVersion: String?,
        apiUrl: String,
        showTime: Long,
        duration: Long,
        lifetime: Long,
        path: String,
        id: Int,
        behavior: EventReporter.LaunchType
    ) {
        // Like hide, the close event's timestamp is showTime.
        recordWithBehavior(appletId, AppletCloseEvent(
            showTime,
            appletId,
            sessionId,
            appletType,
            appletVisitType,
            appletMiniCode,
            appletVersion,
            apiUrl,
            AppletCloseEventPayload(
                lifetime, duration, path
            ), id
        ),behavior)
    }

    /**
     * Page show carries pageId and pagePath but no duration.
     */
    override fun recordPageShow(
        appletId: String,
        sessionId: String?,
        appletType: Int?,
        appletVisitType: Boolean?,
        appletMiniCode: String?,
        appletVersion: String?,
        apiUrl: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        id: Int,
        behavior: EventReporter.LaunchType
    ) {
        recordWithBehavior(appletId, PageShowEvent(
            timestamp,
            appletId,
            sessionId,
            appletType,
            appletVisitType,
            appletMiniCode,
            appletVersion,
            apiUrl,
            PageShowEventPayload(
                pageId, pagePath
            ), id
        ),behavior)
    }

    /**
     * Like page hide, the load payload is pageId, duration, pagePath.
     */
    override fun recordPageLoad(
        appletId: String,
        sessionId: String?,
        appletType: Int?,
        appletVisitType: Boolean?,
        appletMiniCode: String?,
        appletVersion: String?,
        apiUrl: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        duration: Long,
        id: Int,
        behavior: EventReporter.LaunchType
    ) {
        recordWithBehavior(appletId, PageLoadEvent(
            timestamp,
            appletId,
            sessionId,
            appletType,
            appletVisitType,
            appletMiniCode,
            appletVersion,
            apiUrl,
            PageLoadEventPayload(
                pageId, duration, pagePath
            ), id
        ),behavior)
    }

    override fun recordApmMonitor(
        appletId: String,
        sessionId: String?,
        appletType: Int?,
        appletVisitType: Boolean?,
        appletMiniCode: String?,
        appletVersion: String?,
        apiUrl: String,
        eventType: String,
        eventName: String,
        timestamp: Long,
        payload: String,
        id: Int,
        behavior: EventReporter.LaunchType
    ) {
        // Unlike the other events, type and name come first in this constructor. The payload is
        // parsed from JSON text into a JsonObject here, at record time and outside recordEvent's
        // try block.
        recordWithBehavior(appletId, ApmMonitorEvent(
            eventType,
            eventName,
            timestamp,
            appletId,
            sessionId,
            appletType,
            appletVisitType,
            appletMiniCode,
            appletVersion,
            apiUrl,
            gSon.fromJson(payload, JsonObject::class.java),
            id
        ),behavior)
    }

    override fun recordAppletCustom(
        appletId: String,
        sessionId: String?,
        appletType: Int?,
        appletVisitType: Boolean?,
        appletMiniCode: String?,
        appletVersion: String?,
        apiUrl: String,
        timestamp: Long,
        customData: String,
        id: Int,
        behavior: EventReporter.LaunchType
    ) {
        // The event keeps an empty EventPayload, which still gets net_name, and carries the parsed
        // customData as a separate JsonObject after the id. This parse also happens here, outside
        // recordEvent's try block.
        recordWithBehavior(appletId, AppletCustomEvent(
            timestamp,
            appletId,
            sessionId,
            appletType,
            appletVisitType,
            appletMiniCode,
            appletVersion,
            apiUrl,
            EventPayload(), id, gSon.fromJson(customData, JsonObject::class.java)
        ),behavior)
    }

    /**
     * This is the public entry point in which every routing branch ends; it can also be called
     * directly with an event built elsewhere.
     */
    fun recordEvent(event: Event<*>) {
        // Everything below runs under this try, including the report and async-record callbacks
        // when they call back on this same stack.
        try {
            // Runs before the early return, so the event always receives userId and net_name even
            // when no callback will see it.
            addCommonData(event)
            // Logs the event before any callback decides its fate, so dropped events still appear
            // in the debug log.
            FLog.d(TAG, "recordEvent $event")
            // With no callbacks registered the event is only logged; it is neither reported nor
            // stored.
            if (callbacks.isEmpty()) {
                FLog.d(TAG, "recordEvent callbacks is empty")
                return
            }
            // Converted once so that the filter, the report, the async record and any fallback
            // write all see the same ReportEvent instance.
            val targetEvent = event.toReportEvent()
            // Only the first callback, in insertion order, whose filter accepts the event handles
            // it; later callbacks are not consulted. When none accepts, the event is dropped
            // without being stored.
            val callback = callbacks.find { it.filter(targetEvent) } ?: return
            // Nothing is stored when the real-time report returns false. Only after a successful
            // report is the async record tried, and only if that async record returns false is the
            // event written to the local host store.
            callback.onReport(targetEvent) {
                if (it) {
                    // The inner it shadows the outer one and holds the async-record result.
                    callback.onRecordAsync(targetEvent) {
                        if (!it) {
                            // Writes to the host store and then notifies every callback's
                            // onRecord; this happens only on the fallback path, so a successful
                            // async record notifies no onRecord at all.
                            recordReportEvent(targetEvent)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from addCommonData, the conversion, a filter or a synchronous report are
            // logged here, and the event is dropped.
            e.printStackTrace()
            FLog.w(TAG, "recordEvent error", e)
        }
    }

    /**
     * Called only from recordEvent's fallback path, with the same ReportEvent that the matching
     * callback saw.
     */
    private fun recordReportEvent(event: ReportEvent) {
        // Logs before writing, so each fallback write shows in the debug log even when the store
        // is unavailable.
        FLog.d(TAG, "recordReportEvent : $event")
        try {
            // The store is keyed by the event's apiUrl. If the application context is unavailable
            // nothing is written, and a store failure is swallowed so the onRecord notifications
            // below still run.
            getStoreManager()?.getHostStore(event.apiUrl)?.append(event)
        } catch (e: Exception) {
            // A store failure is only printed, not logged through FLog.
            e.printStackTrace()
        }
        // Every registered callback is told about the stored event, not just the one whose filter
        // matched. An exception from one callback stops the loop, so later callbacks are skipped.
        try {
            callbacks.forEach {
                it.onRecord(event)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FLog.w(TAG, "recordReportEvent error", e)
        }
    }

    /**
     * take(limit) with a limit of 0 gives an empty list, while a negative limit makes take throw,
     * which the catch turns into null.
     */
    override fun loadEvents(apiServer: String, limit: Int): List<ReportEvent>? {
        return try {
            // Returns at most limit events in the order loadAll yields them; null is returned when
            // the context is missing or loading throws.
            getStoreManager()?.getHostStore(apiServer)?.loadAll()?.take(limit)
        } catch (e: Exception) {
            // Callers cannot tell a failed load from a missing context, since both give null.
            e.printStackTrace()
            null
        }
    }

    /**
     * Removes the given events from the host store, for example once they have been uploaded.
     */
    override fun removeStoredEvents(apiServer: String, events: List<ReportEvent>) {
        try {
            // A missing context skips the removal and any failure is only printed, so the caller
            // is never told whether events were removed.
            getStoreManager()?.getHostStore(apiServer)?.removeByKeys(events)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
