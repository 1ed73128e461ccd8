/*
 * Closes each given Closeable in order, passing over nulls and swallowing any Exception from close
 * so the later ones still get closed; closeQuietly and close hand their arguments unchanged to the
 * same loop.
 */
package com.syvonix.lib.applet.utils

import java.io.Closeable

object StreamUtils {

    /** Closes each stream, ignoring nulls and failures. */
    @JvmStatic
    fun closeSilently(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            try {
                closeable?.close()
            } catch (ignored: Exception) {
            }
        }
    }

    @JvmStatic
    fun closeQuietly(vararg closeables: Closeable?) = closeSilently(*closeables)

    @JvmStatic
    fun close(vararg closeables: Closeable?) = closeSilently(*closeables)
}
