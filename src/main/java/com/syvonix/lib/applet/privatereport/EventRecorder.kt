/*
 * Declares one record method per report event type, each taking the same applet identity fields,
 * the store's apiUrl, an id and a LaunchType, plus loading and removing stored events per store.
 * The concrete helpers below pass through to these abstract methods. They supply empty strings for
 * null text, and LaunchType.DEFAULT where the caller gives none. getHost and dispatchToHost are
 * the hooks for a separate host process; as written, getHost finds none and dispatchToHost hands
 * the event straight back.
 */
package com.syvonix.lib.applet.privatereport

import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.modules.report.model.Event

/**
 * Records the applet events the SDK reports (launch, show, hide, pages, errors...) and keeps them per
 * store until they are sent. LocalEventRecorder is the recorder; the store-request failures below go in
 * as start failures.
 */
internal abstract class EventRecorder {

    /**
     * In LocalEventRecorder, apiUrl selects the host store an event lands in, which is the same
     * key that loadEvents and removeStoredEvents receive as apiServer.
     */
    abstract fun recordAppletLaunch(appletId: String, sessionId: String?, appletType: Int?, appletVisitType: Boolean?, appletMiniCode: String?, appletVersion: String?, apiUrl: String, timestamp: Long, id: Int, behavior: EventReporter.LaunchType)

    /**
     * Takes any Reportable and leaves it to the implementation which ones it keeps;
     * LocalEventRecorder keeps only EventCallbacks.
     */
    abstract fun <T : EventReporter.Reportable> addCallback(callback: T)

    abstract fun recordElementClick(appletId: String, sessionId: String?, appletType: Int?, appletVisitType: Boolean?, appletMiniCode: String?, appletVersion: String?, apiUrl: String, timestamp: Long, id: Int, behavior: EventReporter.LaunchType)

    abstract fun recordAppletShare(appletId: String, sessionId: String?, appletType: Int?, appletVisitType: Boolean?, appletMiniCode: String?, appletVersion: String?, apiUrl: String, timestamp: Long, id: Int, behavior: EventReporter.LaunchType)

    abstract fun recordAppletShow(appletId: String, sessionId: String?, appletType: Int?, appletVisitType: Boolean?, appletMiniCode: String?, appletVersion: String?, apiUrl: String, timestamp: Long, id: Int, behavior: EventReporter.LaunchType)

    abstract fun recordPageHide(appletId: String, sessionId: String?, appletType: Int?, appletVisitType: Boolean?, appletMiniCode: String?, appletVersion: String?, apiUrl: String, pageId: String, pagePath: String, timestamp: Long, duration: Long, id: Int, behavior: EventReporter.LaunchType)

    /**
     * For hide and close, LocalEventRecorder dates the event with showTime; there is no separate
     * parameter for the time of the hide.
     */
    abstract fun recordAppletHide(appletId: String, sessionId: String?, appletType: Int?, appletVisitType: Boolean?, appletMiniCode: String?, appletVersion: String?, apiUrl: String, showTime: Long, duration: Long, path: String, id: Int, behavior: EventReporter.LaunchType)

    abstract fun recordAccessException(appletId: String, sessionId: String?, appletType: Int?, appletVisitType: Boolean?, appletMiniCode: String?, appletVersion: String?, apiUrl: String, url: String, desc: String, timestamp: Long, id: Int, behavior: EventReporter.LaunchType)

    /**
     * time and timestamp are separate: timestamp dates the event, while time goes into the start
     * payload with desc, startType and path.
     */
    abstract fun recordAppletStart(appletId: String, sessionId: String?, appletType: Int?, appletVisitType: Boolean?, appletMiniCode: String?, appletVersion: String?, apiUrl: String, time: Long, desc: String, timestamp: Long, startType: String, path: String, id: Int, behavior: EventReporter.LaunchType)

    abstract fun recordAppletStartFail(appletId: String, sessionId: String?, appletType: Int?, appletVisitType: Boolean?, appletMiniCode: String?, appletVersion: String?, apiUrl: String, desc: String, timestamp: Long, id: Int, behavior: EventReporter.LaunchType)

    /**
     * LocalEventRecorder records nothing for this call.
     */
    abstract fun recordAppletError(appletId: String, sessionId: String?, appletType: Int?, appletVisitType: Boolean?, appletMiniCode: String?, appletVersion: String?, apiUrl: String, desc: String, timestamp: Long, id: Int, behavior: EventReporter.LaunchType)

    abstract fun recordAppletClose(appletId: String, sessionId: String?, appletType: Int?, appletVisitType: Boolean?, appletMiniCode: String?, appletVersion: String?, apiUrl: String, showTime: Long, duration: Long, lifetime: Long, path: String, id: Int, behavior: EventReporter.LaunchType)

    /**
     * Page show has no duration, while page load and page hide carry one; pageId and pagePath
     * identify the page.
     */
    abstract fun recordPageShow(appletId: String, sessionId: String?, appletType: Int?, appletVisitType: Boolean?, appletMiniCode: String?, appletVersion: String?, apiUrl: String, pageId: String, pagePath: String, timestamp: Long, id: Int, behavior: EventReporter.LaunchType)

    abstract fun recordPageLoad(appletId: String, sessionId: String?, appletType: Int?, appletVisitType: Boolean?, appletMiniCode: String?, appletVersion: String?, apiUrl: String, pageId: String, pagePath: String, timestamp: Long, duration: Long, id: Int, behavior: EventReporter.LaunchType)

    /**
     * payload, and customData below, arrive as JSON text; LocalEventRecorder parses them into
     * JsonObjects when it builds the event.
     */
    abstract fun recordApmMonitor(appletId: String, sessionId: String?, appletType: Int?, appletVisitType: Boolean?, appletMiniCode: String?, appletVersion: String?, apiUrl: String, eventType: String, eventName: String, timestamp: Long, payload: String, id: Int, behavior: EventReporter.LaunchType)

    /**
     * customData is the event's own data, which LocalEventRecorder keeps apart from the shared
     * payload.
     */
    abstract fun recordAppletCustom(appletId: String, sessionId: String?, appletType: Int?, appletVisitType: Boolean?, appletMiniCode: String?, appletVersion: String?, apiUrl: String, timestamp: Long, customData: String, id: Int, behavior: EventReporter.LaunchType)

    /**
     * In LocalEventRecorder a missing context or a failed read gives null, which is distinct from
     * an empty list.
     */
    abstract fun loadEvents(apiServer: String, limit: Int) : List<ReportEvent>?

    abstract fun removeStoredEvents(apiServer: String, events: List<ReportEvent>)

    /** The recorded events of a store, at most [limit]. */
    fun getEvents(apiServer: String, limit: Int): List<ReportEvent>? = loadEvents(apiServer, limit)

    /** Drops [events] from the store's recorded events (removeStoredEvents removes the ones given). */
    fun removeEvents(apiServer: String, events: List<ReportEvent>) {
        // getEvents and removeEvents are thin public pass-throughs to the abstract pair.
        removeStoredEvents(apiServer, events)
    }

    /** A failed applet-info request, recorded as a start failure of the applet. */
    fun reportEvent(
        appletId: String?, sessionId: String?, appletType: Int?, appletVisitType: Boolean?,
        appletMiniCode: String?, appletVersion: String?, mountCost: String?, requestUrl: String?,
        errorMsg: String?, timestamp: Long, requestType: Int, behavior: EventReporter.LaunchType
    ) {
        // A null requestUrl falls back to mountCost, and if both are null an empty string, for the
        // apiUrl slot; requestType is passed as the event id and behavior is passed unchanged.
        recordAppletStartFail(
            appletId.orEmpty(), sessionId, appletType, appletVisitType, appletMiniCode, appletVersion,
            requestUrl ?: mountCost.orEmpty(), errorMsg.orEmpty(), timestamp, requestType, behavior
        )
    }

    /** A failed package download, recorded as a start failure of the applet. */
    fun recordDownloadFailure(
        appletId: String, appletVersion: String?, sequence: Int?, inGrayRelease: Boolean?, frameworkVersion: String?,
        groupId: String?, apiUrl: String, url: String?, errorMsg: String?, timestamp: Long, from: Int,
        behavior: EventReporter.LaunchType
    ) {
        // Passes the caller's behavior through; a null errorMsg becomes an empty description, and
        // from is passed as the event id.
        recordAppletStartFail(
            appletId, appletVersion, sequence, inGrayRelease, frameworkVersion, groupId, apiUrl, errorMsg.orEmpty(), timestamp, from, behavior
        )
    }

    /** A start of the applet that failed (the applet shows its failure), recorded as a start failure. */
    fun recordStartFailure(
        appletId: String?, appletVersion: String?, sequence: Int?, inGrayRelease: Boolean?, frameworkVersion: String?,
        groupId: String?, apiUrl: String, errorMsg: String?, timestamp: Long, from: Int
    ) {
        // Unlike the download path, this always uses LaunchType.DEFAULT, so the event goes through
        // dispatchToHost; a null appletId becomes an empty string.
        recordAppletStartFail(
            appletId.orEmpty(), appletVersion, sequence, inGrayRelease, frameworkVersion, groupId, apiUrl, errorMsg.orEmpty(),
            timestamp, from, EventReporter.LaunchType.DEFAULT
        )
    }

    /** A page script's APM event (reportApmMonitor), recorded as an APM monitor event. */
    fun recordApmEvent(
        appletId: String, appletVersion: String?, sequence: Int?, inGrayRelease: Boolean?, frameworkVersion: String?,
        groupId: String?, apiUrl: String, eventType: String, eventName: String, timestamp: Long, payload: String, from: Int
    ) {
        // Always uses LaunchType.DEFAULT; payload is handed on as JSON text, and from is passed as
        // the event id.
        recordApmMonitor(
            appletId, appletVersion, sequence, inGrayRelease, frameworkVersion, groupId, apiUrl, eventType, eventName,
            timestamp, payload, from, EventReporter.LaunchType.DEFAULT
        )
    }

    /** A page script's own event (reportEvent), recorded as a custom event of the applet. */
    fun recordCustomEvent(
        appletId: String, appletVersion: String?, sequence: Int?, inGrayRelease: Boolean?, frameworkVersion: String?,
        groupId: String?, apiUrl: String, timestamp: Long, customData: String, from: Int
    ) {
        // Has the same shape as the APM path: customData stays JSON text here, and the event is
        // recorded with LaunchType.DEFAULT.
        recordAppletCustom(
            appletId, appletVersion, sequence, inGrayRelease, frameworkVersion, groupId, apiUrl, timestamp, customData,
            from, EventReporter.LaunchType.DEFAULT
        )
    }

    /** The host process that runs [appletId]; applets run in this process here, so there is none. */
    protected open fun getHost(appletId: String): Any? = null

    /** Hands [event] to [host] to record; without a separate host process it is recorded here. */
    protected open fun dispatchToHost(host: Any?, event: Event<*>, callback: (Boolean, Event<*>) -> Unit) {
        // Calls back at once with true and the same event, so the caller's recording finishes
        // before dispatchToHost returns; LocalEventRecorder ignores the success flag.
        callback(true, event)
    }
}
