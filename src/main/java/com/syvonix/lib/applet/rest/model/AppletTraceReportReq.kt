package com.syvonix.lib.applet.rest.model

/** A web-replay trace report of an applet. */
class AppletTraceReportReq(val appId: String? = null, val data: String? = null)
