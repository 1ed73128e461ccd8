package com.syvonix.lib.applet.netdisk

/**
 * A reply of the net-disk upload: the address of the stored file (its last path segment is the file id).
 */
class NetDiskUploadResponse(val url: String? = null)
