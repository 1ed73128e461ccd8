package com.syvonix.lib.applet.rest.model

/**
 * One package of an applet: the main package or a subpackage (root is its folder), where to download
 * it (fileUrl, or ftpkgUrl for the stream format) and its checksum.
 */
data class Package(
    var name: String? = null,
    var root: String? = null,
    var filename: String? = null,
    var fileUrl: String? = null,
    var fileMd5: String? = null,
    var password: String? = null,
    var ftpkgUrl: String? = null,
    var ftpkgSha256: String? = null,
    var pages: List<String>? = null,
    var independent: Boolean = false
) : java.io.Serializable
