/*
 * Case-insensitive header lookup: containsHeader scans every key, so "content-type" matches a
 * "Content-Type" entry.
 */
package com.syvonix.lib.applet.utils

/** Header maps, whose names compare without regard to case. */
object HeaderMapUtils {

    @JvmStatic
    fun containsHeader(headers: Map<String, String>, name: String): Boolean =
        headers.keys.any { it.equals(name, ignoreCase = true) }
}
