package com.syvonix.lib.applet.netdisk

/**
 * A file the net disk holds after an upload: its id (what a feedback report sends) and its address.
 */
class UploadResponse(val id: String, val url: String)
