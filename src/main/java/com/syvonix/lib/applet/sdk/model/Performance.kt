package com.syvonix.lib.applet.sdk.model

/** One timed event of an applet (its launch, a page's first render...). */
data class Performance(
    val category: String,
    val event: String,
    val startTime: Long,
    val pagePath: String? = null,
    val pageId: Int? = null,
    val type: String? = null,
    var duration: Long = 0L
)
