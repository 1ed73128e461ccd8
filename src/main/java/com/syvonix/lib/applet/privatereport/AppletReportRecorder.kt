/*
 * Builds typed report events for applet lifecycle, page lifecycle, element clicks, access
 * exceptions, APM samples and custom data, and forwards them to the host. Each populated record
 * override resolves a Host with getHost(appletId), wraps its arguments in one Event subclass with
 * a matching payload, and gives both to recordEvent along with a lambda that calls sendEvent.
 * sendEvent chooses a host service method name and a callback object by the event's runtime type.
 * invokeHost then runs that callback through Host.invokeAppletService, printing and swallowing any
 * Exception. The class holds no fields: queryEvents returns null, and report and
 * removeStoredEvents do nothing.
 */
package com.syvonix.lib.applet.privatereport

import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.ipc.AppletServiceCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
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
import com.google.gson.JsonObject

/**
 * EventRecorder subclass with no state of its own; each populated record method passes its event
 * to recordEvent with sendEvent as the delivery lambda.
 */
class AppletReportRecorder : EventRecorder() {

    /**
     * Share events carry an empty EventPayload(), so only the common fields reach the host:
     * timestamp, appletId, sessionId, versionCode, isDebug, userId, channel, apiUrl and versionId.
     */
    override fun recordAppletShare(
        appletId: String,
        sessionId: String?,
        versionCode: Int?,
        isDebug: Boolean?,
        userId: String?,
        channel: String?,
        apiUrl: String,
        timestamp: Long,
        versionId: Int,
        behavior: EventReporter.LaunchType
    ) {
        // The host is looked up before the event is built and is passed to recordEvent as its
        // first argument.
        val host = getHost(appletId)
        // The lambda's own host parameter shadows the local host, so sendEvent uses whichever Host
        // recordEvent passes in. For this event type, sendEvent calls recordAppletShareEvent.
        recordEvent(host,
            AppletShareEvent(
                timestamp,
                appletId,
                sessionId,
                versionCode,
                isDebug,
                userId,
                channel,
                apiUrl,
                EventPayload(),
                versionId
            )) { host, someEvent ->
            sendEvent(host, someEvent)
        }
    }

    /**
     * Launch events have the same shape as share events, with an empty payload. sendEvent sends
     * them to recordAppletLaunchEvent through AppletLaunchCallback.
     */
    override fun recordAppletLaunch(
        appletId: String,
        sessionId: String?,
        versionCode: Int?,
        isDebug: Boolean?,
        userId: String?,
        channel: String?,
        apiUrl: String,
        timestamp: Long,
        versionId: Int,
        behavior: EventReporter.LaunchType
    ) {
        // Resolved per call from appletId; no Host is cached across calls in this class.
        val host = getHost(appletId)
        recordEvent(host,
            AppletLaunchEvent(
                timestamp,
                appletId,
                sessionId,
                versionCode,
                isDebug,
                userId,
                channel,
                apiUrl,
                EventPayload(),
                versionId
            )) { host, someEvent ->
            sendEvent(host, someEvent)
        }
    }

    /**
     * No element detail is passed in or attached, so a click event holds only the common fields
     * and an empty EventPayload. It reaches the host as recordElementClickEvent.
     */
    override fun recordElementClick(
        appletId: String,
        sessionId: String?,
        versionCode: Int?,
        isDebug: Boolean?,
        userId: String?,
        channel: String?,
        apiUrl: String,
        timestamp: Long,
        versionId: Int,
        behavior: EventReporter.LaunchType
    ) {
        val host = getHost(appletId)
        recordEvent(host,
            ElementClickEvent(
                timestamp,
                appletId,
                sessionId,
                versionCode,
                isDebug,
                userId,
                channel,
                apiUrl,
                EventPayload(),
                versionId
            )) { host, someEvent ->
            sendEvent(host, someEvent)
        }
    }

    /**
     * Extension helper behind every sendEvent branch. It names a host service method and runs
     * block inside the lambda given to invokeAppletService. The block receives the receiver that
     * invokeAppletService provides, which must be an AppletServiceCallback.
     */
    private fun Host.invokeHost(method: String, block: (AppletServiceCallback) -> Unit) {
        // Inside this lambda, this is the receiver supplied by invokeAppletService, not the Host
        // that invokeHost extends.
        this.invokeAppletService(method) {
            try {
                block(this)
            } catch (e: Exception) {
                // Any Exception thrown by a callback is printed and discarded here, so a failing
                // report does not reach the code that recorded the event. Errors that are not
                // Exceptions are not caught.
                e.printStackTrace()
            }
        }
    }

    // Forwards the event to the host through the service method matching its type.
    private fun sendEvent(hst: Host, event: Event<*>) {
        // Because this is a when statement rather than an expression, an Event subtype with no
        // branch passes through without any host call. Each branch pairs a fixed service method
        // name with a callback object built from the event, and that object is passed as the
        // block.
        when (event) {
            is AppletLaunchEvent -> {
                hst.invokeHost("recordAppletLaunchEvent", AppletLaunchCallback(event))
            }
            is AppletShowEvent -> {
                hst.invokeHost("recordAppletShowEvent", AppletShowCallback(event))
            }
            is AppletHideEvent -> {
                hst.invokeHost("recordAppletHideEvent", AppletHideCallback(event))
            }
            is AppletStartEvent -> {
                hst.invokeHost("recordAppletStartEvent", AppletStartCallback(event))
            }
            is AppletStartFailEvent -> {
                // The start-fail callback wraps the event just like the others; the argument only
                // spans several lines.
                hst.invokeHost("recordAppletStartFailEvent", AppletStartFailCallback(
                    event
                ))
            }
            is AppletCloseEvent -> {
                hst.invokeHost("recordAppletCloseEvent", AppletCloseCallback(event))
            }
            is AppletShareEvent -> {
                hst.invokeHost("recordAppletShareEvent", AppletShareCallback(event))
            }
            is ElementClickEvent -> {
                hst.invokeHost("recordElementClickEvent", ElementClickCallback(event))
            }
            is PageShowEvent -> {
                hst.invokeHost("recordPageShowEvent", PageShowCallback(event))
            }
            is PageHideEvent -> {
                hst.invokeHost("recordPageHideEvent", PageHideCallback(event))
            }
            is PageLoadEvent -> {
                hst.invokeHost("recordPageLoadEvent", PageLoadCallback(event))
            }
            is AccessExceptionEvent -> {
                hst.invokeHost("recordAccessExceptionEvent", AccessExceptionCallback(event))
            }
            is ApmMonitorEvent -> {
                hst.invokeHost("recordApmMonitorEvent", ApmMonitorCallback(event))
            }
            is AppletCustomEvent -> {
                // The custom event maps to recordCustomDataEvent, a name that does not follow the
                // Event class name as the other branches do. Keep the host side in step if either
                // name changes.
                hst.invokeHost("recordCustomDataEvent", CustomDataCallback(event))
            }
        }
    }

    override fun <T : EventReporter.Reportable> report(callback: T) {
    }

    /**
     * Returns null instead of an empty list. Callers of this recorder must handle null because it
     * keeps no events to query.
     */
    override fun queryEvents(apiServer: String, count: Int): MutableList<ReportEvent>? {
        return null
    }

    /**
     * Intentionally empty: events are forwarded to the host as they happen, so there is nothing
     * stored to remove here.
     */
    override fun removeStoredEvents(apiServer: String, events: List<ReportEvent>) {
    }

    /**
     * The page-hide payload takes pageId, duration and pagePath in that order, unlike the
     * parameter order. For example, pageId "p1", pagePath "pages/home" and duration 320 become
     * PageHideEventPayload("p1", 320, "pages/home").
     */
    override fun recordPageHide(
        appletId: String,
        sessionId: String?,
        versionCode: Int?,
        isDebug: Boolean?,
        userId: String?,
        channel: String?,
        apiUrl: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        duration: Long,
        versionId: Int,
        behavior: EventReporter.LaunchType
    ) {
        // The event is sent to recordPageHideEvent through PageHideCallback once recordEvent
        // invokes the lambda.
        val host = getHost(appletId)
        recordEvent(host,
            PageHideEvent(
                timestamp,
                appletId,
                sessionId,
                versionCode,
                isDebug,
                userId,
                channel,
                apiUrl,
                PageHideEventPayload(
                    pageId,
                    duration,
                    pagePath
                ),
                versionId
            )) { host, someEvent ->
            sendEvent(host, someEvent)
        }
    }

    override fun recordAppletError(
        appletId: String,
        sessionId: String?,
        versionCode: Int?,
        isDebug: Boolean?,
        userId: String?,
        channel: String?,
        apiUrl: String,
        desc: String,
        timestamp: Long,
        versionId: Int,
        behavior: EventReporter.LaunchType
    ) {
    }

    /**
     * The url and desc parameters go into AccessExceptionEventPayload(url, desc) in that order.
     * The event is routed to recordAccessExceptionEvent.
     */
    override fun recordAccessException(
        appletId: String,
        sessionId: String?,
        versionCode: Int?,
        isDebug: Boolean?,
        userId: String?,
        channel: String?,
        apiUrl: String,
        url: String,
        desc: String,
        timestamp: Long,
        versionId: Int,
        behavior: EventReporter.LaunchType
    ) {
        val host = getHost(appletId)
        recordEvent(host,
            AccessExceptionEvent(
                timestamp,
                appletId,
                sessionId,
                versionCode,
                isDebug,
                userId,
                channel,
                apiUrl,
                AccessExceptionEventPayload(url, desc),
                versionId
            )) { host, someEvent ->
            sendEvent(host, someEvent)
        }
    }

    /**
     * Show events carry an empty EventPayload and reach the host as recordAppletShowEvent.
     */
    override fun recordAppletShow(
        appletId: String,
        sessionId: String?,
        versionCode: Int?,
        isDebug: Boolean?,
        userId: String?,
        channel: String?,
        apiUrl: String,
        timestamp: Long,
        versionId: Int,
        behavior: EventReporter.LaunchType
    ) {
        val host = getHost(appletId)
        recordEvent(host,
            AppletShowEvent(
                timestamp,
                appletId,
                sessionId,
                versionCode,
                isDebug,
                userId,
                channel,
                apiUrl,
                EventPayload(),
                versionId
            )) { host, someEvent ->
            sendEvent(host, someEvent)
        }
    }

    /**
     * AppletHideEventPayload takes path first and showingTime second, the reverse of the parameter
     * order. For example, showingTime 1500 and path "pages/index" become
     * AppletHideEventPayload("pages/index", 1500).
     */
    override fun recordAppletHide(
        appletId: String,
        sessionId: String?,
        versionCode: Int?,
        isDebug: Boolean?,
        userId: String?,
        channel: String?,
        apiUrl: String,
        timestamp: Long,
        showingTime: Long,
        path: String,
        versionId: Int,
        behavior: EventReporter.LaunchType
    ) {
        val host = getHost(appletId)
        recordEvent(host,
            AppletHideEvent(
                timestamp,
                appletId,
                sessionId,
                versionCode,
                isDebug,
                userId,
                channel,
                apiUrl,
                AppletHideEventPayload(
                    path,
                    showingTime
                ),
                versionId
            )) { host, someEvent ->
            sendEvent(host, someEvent)
        }
    }

    /**
     * In the parameters, loadingTime comes before desc, but the payload is built as (desc,
     * loadingTime, startType, path). For example, loadingTime 850, desc "ok", startType "cold" and
     * path "pages/index" become AppletStartEventPayload("ok", 850, "cold", "pages/index").
     */
    override fun recordAppletStart(
        appletId: String,
        sessionId: String?,
        versionCode: Int?,
        isDebug: Boolean?,
        userId: String?,
        channel: String?,
        apiUrl: String,
        loadingTime: Long,
        desc: String,
        timestamp: Long,
        startType: String,
        path: String,
        versionId: Int,
        behavior: EventReporter.LaunchType
    ) {
        val host = getHost(appletId)
        // Routed by sendEvent to recordAppletStartEvent through AppletStartCallback.
        recordEvent(host,
            AppletStartEvent(
                timestamp,
                appletId,
                sessionId,
                versionCode,
                isDebug,
                userId,
                channel,
                apiUrl,
                AppletStartEventPayload(desc, loadingTime, startType, path),
                versionId
            )) { host, someEvent ->
            sendEvent(host, someEvent)
        }
    }

    /**
     * A failed start carries only desc in its payload, built as AppletStartFailEventPayload(desc).
     * The event is routed to recordAppletStartFailEvent.
     */
    override fun recordAppletStartFail(
        appletId: String,
        sessionId: String?,
        versionCode: Int?,
        isDebug: Boolean?,
        userId: String?,
        channel: String?,
        apiUrl: String,
        desc: String,
        timestamp: Long,
        versionId: Int,
        behavior: EventReporter.LaunchType
    ) {
        val host = getHost(appletId)
        recordEvent(host,
            AppletStartFailEvent(
                timestamp,
                appletId,
                sessionId,
                versionCode,
                isDebug,
                userId,
                channel,
                apiUrl,
                AppletStartFailEventPayload(desc),
                versionId
            )) { host, someEvent ->
            sendEvent(host, someEvent)
        }
    }

    /**
     * The parameters list sessionTimestamp before showingTime, but the payload is built as
     * (showingTime, sessionTimestamp, path). Swapping the first two arguments would still compile
     * if both are Long, so keep this order when editing.
     */
    override fun recordAppletClose(
        appletId: String,
        sessionId: String?,
        versionCode: Int?,
        isDebug: Boolean?,
        userId: String?,
        channel: String?,
        apiUrl: String,
        timestamp: Long,
        sessionTimestamp: Long,
        showingTime: Long,
        path: String,
        versionId: Int,
        behavior: EventReporter.LaunchType
    ) {
        val host = getHost(appletId)
        // Reaches the host as recordAppletCloseEvent through AppletCloseCallback.
        recordEvent(host,
            AppletCloseEvent(
                timestamp,
                appletId,
                sessionId,
                versionCode,
                isDebug,
                userId,
                channel,
                apiUrl,
                AppletCloseEventPayload(showingTime, sessionTimestamp, path),
                versionId
            )) { host, someEvent ->
            sendEvent(host, someEvent)
        }
    }

    /**
     * The page-show payload has no duration and holds only pageId and pagePath, in that order. It
     * is routed to recordPageShowEvent.
     */
    override fun recordPageShow(
        appletId: String,
        sessionId: String?,
        versionCode: Int?,
        isDebug: Boolean?,
        userId: String?,
        channel: String?,
        apiUrl: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        versionId: Int,
        behavior: EventReporter.LaunchType
    ) {
        val host = getHost(appletId)
        recordEvent(host,
            PageShowEvent(
                timestamp,
                appletId,
                sessionId,
                versionCode,
                isDebug,
                userId,
                channel,
                apiUrl,
                PageShowEventPayload(
                    pageId,
                    pagePath
                ),
                versionId
            )) { host, someEvent ->
            sendEvent(host, someEvent)
        }
    }

    /**
     * Builds the same payload shape and argument order as recordPageHide: pageId, then duration,
     * then pagePath. Only the event type differs, so sendEvent sends it to recordPageLoadEvent
     * instead.
     */
    override fun recordPageLoad(
        appletId: String,
        sessionId: String?,
        versionCode: Int?,
        isDebug: Boolean?,
        userId: String?,
        channel: String?,
        apiUrl: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        duration: Long,
        versionId: Int,
        behavior: EventReporter.LaunchType
    ) {
        val host = getHost(appletId)
        recordEvent(host,
            PageLoadEvent(
                timestamp,
                appletId,
                sessionId,
                versionCode,
                isDebug,
                userId,
                channel,
                apiUrl,
                PageLoadEventPayload(
                    pageId,
                    duration,
                    pagePath
                ),
                versionId
            )) { host, someEvent ->
            sendEvent(host, someEvent)
        }
    }

    /**
     * Unlike the other events, ApmMonitorEvent takes eventType and eventName before timestamp. The
     * parsed JSON object sits where the other events place their payload.
     */
    override fun recordApmMonitor(
        appletId: String,
        sessionId: String?,
        versionCode: Int?,
        isDebug: Boolean?,
        userId: String?,
        channel: String?,
        apiUrl: String,
        eventType: String,
        eventName: String,
        timestamp: Long,
        payload: String,
        versionId: Int,
        behavior: EventReporter.LaunchType
    ) {
        val host = getHost(appletId)
        // Parses the raw payload string into a JsonObject before building the event. A malformed
        // payload makes Gson throw here; the exception is printed and the event is dropped, as
        // invokeHost does for other reporting failures.
        val jsonObject = try {
            gSon.fromJson(
                payload,
                JsonObject::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // This return leaves recordApmMonitor itself, not only the try expression, so
            // recordEvent is never called for a payload that cannot be parsed.
            return
        }
        // Only a successfully parsed JsonObject gets here. The event is sent to
        // recordApmMonitorEvent through ApmMonitorCallback.
        recordEvent(host,
            ApmMonitorEvent(
                eventType,
                eventName,
                timestamp,
                appletId,
                sessionId,
                versionCode,
                isDebug,
                userId,
                channel,
                apiUrl,
                jsonObject,
                versionId
            )) { host, someEvent ->
            sendEvent(host, someEvent)
        }
    }

    /**
     * Custom events keep an empty EventPayload and carry the parsed customData as an extra
     * constructor argument after versionId.
     */
    override fun recordCustomData(
        appletId: String,
        sessionId: String?,
        versionCode: Int?,
        isDebug: Boolean?,
        userId: String?,
        channel: String?,
        apiUrl: String,
        timestamp: Long,
        customData: String,
        versionId: Int,
        behavior: EventReporter.LaunchType
    ) {
        val host = getHost(appletId)
        // customData is parsed with Gson inline while the event is built, so parsing happens
        // before recordEvent is called. The event is routed to recordCustomDataEvent.
        recordEvent(host,
            AppletCustomEvent(
                timestamp,
                appletId,
                sessionId,
                versionCode,
                isDebug,
                userId,
                channel,
                apiUrl,
                EventPayload(),
                versionId,
                gSon.fromJson(
                    customData,
                    JsonObject::class.java
                )
            )) { host, someEvent ->
            sendEvent(host, someEvent)
        }
    }
}
