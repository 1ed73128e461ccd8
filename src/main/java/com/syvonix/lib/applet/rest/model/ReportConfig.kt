package com.syvonix.lib.applet.rest.model

/**
 * The store's rules for private event reports: whether to report, after how many events, every how
 * many seconds, up to how many KB, and which event types. The server may leave any of them out.
 */
data class ReportConfig(
    val reportable: Boolean?,
    val reportCountThreshold: Int?,
    val reportInterval: Int?,
    val reportMsgSizeThreshold: Int?,
    val reportMsgTypes: List<String?>?
)
