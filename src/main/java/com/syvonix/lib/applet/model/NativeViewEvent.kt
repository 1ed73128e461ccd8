package com.syvonix.lib.applet.model

/** An event of a native view to the page ("custom_event_onNativeViewTask"): its name, the view, and its detail. */
class NativeViewEvent(
    val eventName: String,
    val nativeViewId: String,
    val detail: Map<String, Any>
)
