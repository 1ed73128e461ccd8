package com.syvonix.lib.applet.model

/** What a share of the applet opens: the page path and its query. */
data class MenuShareContent(
    val miniAppPath: String = "",
    val miniAppQuery: String = ""
)
