package com.syvonix.lib.applet.modules.common

import com.syvonix.lib.applet.privatereport.EventRecorder2

/** The SDK's one event recorder. */
@get:JvmName("eventRecorderValue")
internal val eventRecorder: EventRecorder2 by lazy { EventRecorder2() }

internal fun getEventRecorder(): EventRecorder2 = eventRecorder
