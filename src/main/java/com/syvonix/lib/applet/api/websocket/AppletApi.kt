package com.syvonix.lib.applet.api.websocket

/** The close code and reason the applet gave for a socket (closeSocket), reported when it closes. */
data class AppletApi(val code: Int, val reason: String)
