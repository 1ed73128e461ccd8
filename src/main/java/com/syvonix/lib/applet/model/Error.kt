package com.syvonix.lib.applet.model

/**
 * An applet launch or load failure as the SDK shows it: its error code, the title of the alert and
 * the message under it.
 */
data class Error @JvmOverloads constructor(
    val errCode: Int = 0,
    val title: String = "",
    val message: String = ""
)
