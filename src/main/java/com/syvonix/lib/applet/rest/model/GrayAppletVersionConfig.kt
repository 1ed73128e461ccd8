package com.syvonix.lib.applet.rest.model

/**
 * One key/value the host adds to a gray-release lookup (e.g. xUserId), by which the store picks the
 * applet version.
 */
data class GrayAppletVersionConfig(
    var key: String,
    var value: Any?
) : java.io.Serializable
