package com.syvonix.lib.applet.service

import android.webkit.ValueCallback

/**
 * A caller waiting for package scripts to be injected into the service page: the id its answer
 * comes back under, the scripts it waits for, and where it is told.
 */
internal data class InjectRecord(
    val callbackId: String,
    val list: List<String>,
    val callback: ValueCallback<String?>
)
