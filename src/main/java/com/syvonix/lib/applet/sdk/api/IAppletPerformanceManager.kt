/*
 * Receives a start mark and a matching end mark for each timed applet event, both as Performance
 * values.
 */
package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.sdk.model.Performance

/** The timing of an applet's events: an event starts, and ends with its duration. */
interface IAppletPerformanceManager {

    fun traceEventStart(performance: Performance)

    fun traceEventEnd(performance: Performance)
}
