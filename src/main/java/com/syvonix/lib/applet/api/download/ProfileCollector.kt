/*
 * Gives NetworkMetricsListener a second name, plus a collect shortcut that only forwards to
 * getMetrics.
 */
package com.syvonix.lib.applet.api.download

import android.content.Context

/**
 * The timings of one download (the "profile" of its result): the SDK's [NetworkMetricsListener].
 */
internal typealias ProfileCollector = NetworkMetricsListener

internal fun NetworkMetricsListener.collect(context: Context): Map<String, Any> = getMetrics(context)
