package com.syvonix.lib.applet.netdisk

/**
 * A reply of the older net-disk upload: the address of the stored file (its last path segment is the file id).
 */
class NetDiskOldUploadResponse(val url: String? = null)
