/*
 * Called on ZipUtils' extraction thread, not the UI thread; info is the failure reason.
 */
package com.syvonix.lib.applet.utils

/** Told once when an archive given to [ZipUtils.unzip] has been extracted, or has failed. */
interface UnzipCallback {
    fun onSuccess()

    fun onFailure(info: String)
}
