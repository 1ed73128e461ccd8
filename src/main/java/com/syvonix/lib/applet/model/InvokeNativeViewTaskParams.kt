package com.syvonix.lib.applet.model

/** invokeNativeViewTask's params: the view, the task and the task's data. */
class InvokeNativeViewTaskParams(
    val nativeViewId: String,
    val eventName: String,
    val data: Map<String, Any>?
)
