package com.syvonix.lib.applet.model

/** The result of downloading one applet of a batch: its id, whether it succeeded, whether it was new. */
data class AppletDownLoadInfo(val appId: String, val success: Boolean, val needUpdate: Boolean)
