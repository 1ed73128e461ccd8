package com.syvonix.lib.applet.client

import java.security.MessageDigest

/**
 * The host's handle on applets: the user token reported with events.
 */
class AppletApiManager internal constructor() {

    /** The token reported in place of a user id: its SHA-256, hex. */
    fun generateTokenWithOriginText(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
