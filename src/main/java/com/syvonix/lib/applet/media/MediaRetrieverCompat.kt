/*
 * Releases a MediaMetadataRetriever, printing any Throwable it raises instead of passing it on.
 */
package com.syvonix.lib.applet.media

import android.media.MediaMetadataRetriever
import android.os.Build

internal fun MediaMetadataRetriever.closeCompat() {
    try {
        if (Build.VERSION.SDK_INT >= 29) {
            release()
        } else {
            release()
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
