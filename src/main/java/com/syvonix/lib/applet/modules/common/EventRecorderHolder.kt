package com.syvonix.lib.applet.modules.common

import com.syvonix.lib.applet.privatereport.LocalEventRecorder

/** The SDK's one event recorder. */
@get:JvmName("eventRecorderValue")
internal val eventRecorder: LocalEventRecorder by lazy { LocalEventRecorder() }

internal fun getEventRecorder(): LocalEventRecorder = eventRecorder
