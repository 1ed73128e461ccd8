/*
 * Holds one download request with its dedup key and optional callback; tasks with the same key can
 * share one transfer.
 */
package com.syvonix.lib.applet.request.dedup

import com.syvonix.lib.applet.interfaces.FinCallback
import okhttp3.Request

/**
 * One download that FinRequestManager may share with others of the same key (the file's URL).
 */
class DownloadTask<T>(
    val key: String,
    val request: Request,
    val callback: FinCallback<T>?
) {
    override fun toString(): String = "DownloadTask(key=$key)"
}
