/*
 * Pairs start and end events by a "category/event" key. traceEventStart stores the start event.
 * traceEventEnd removes that start, writes the duration onto the end event, appends the end event
 * to performances and logs it. Both methods lock on this instance.
 */
package com.syvonix.lib.applet.core.performance

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.IAppletPerformanceManager
import com.syvonix.lib.applet.sdk.model.Performance

/**
 * Times the events of the open applet: an event's end (same category and name) gives its duration,
 * kept with the applet's other measured events and written to the log.
 */
internal class AppletPerformanceManagerImpl(private val host: Host) : IAppletPerformanceManager {

    /**
     * Holds the start events still waiting for their end. There is at most one entry per
     * category/event pair.
     */
    private val started = HashMap<String, Performance>()

    val performances = ArrayList<Performance>()

    @Synchronized
    override fun traceEventStart(performance: Performance) {
        // A second start with the same key replaces the first, so the duration is measured from
        // the latest start.
        started["${performance.category}/${performance.event}"] = performance
    }

    @Synchronized
    override fun traceEventEnd(performance: Performance) {
        // An end with no matching start is dropped. It gets no duration and is not recorded.
        val start = started.remove("${performance.category}/${performance.event}") ?: return
        // Both events carry a startTime, and the duration is their difference. For example, an end
        // at 1500 after a start at 1200 gives 300 ms.
        performance.duration = performance.startTime - start.startTime
        performances.add(performance)
        FLog.d("Performance", "${host.appId} ${performance.event} ${performance.pagePath.orEmpty()} ${performance.duration}ms")
    }
}
