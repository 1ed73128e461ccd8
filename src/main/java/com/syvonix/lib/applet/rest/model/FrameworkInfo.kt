package com.syvonix.lib.applet.rest.model

/**
 * The base library (framework) an applet runs on: its version, download address and checksum.
 */
data class FrameworkInfo(
    var version: String? = null,
    var downUrl: String? = null,
    var downMd5: String? = null,
    var ftpkgUrl: String? = null,
    var ftpkgSha256: String? = null,
    var password: String? = null,
    var createTime: Long = 0L,
    var sequence: Int = 0
) : java.io.Serializable
