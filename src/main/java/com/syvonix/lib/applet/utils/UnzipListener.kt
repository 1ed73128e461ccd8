/*
 * Both hooks do nothing by default and run on ZipUtils' extraction thread.
 */
package com.syvonix.lib.applet.utils

/** Like [UnzipCallback], for callers that override only what they need. */
open class UnzipListener {
    open fun onSuccess() {}

    open fun onFailure(error: String?) {}
}
