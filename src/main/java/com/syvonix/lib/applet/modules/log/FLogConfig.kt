package com.syvonix.lib.applet.modules.log

/**
 * Settings of the SDK log: whether it is on, and the folder its files go to.
 */
data class FLogConfig(
    val enableLog: Boolean = false,
    val logDir: String? = null
)
