package com.syvonix.lib.applet.webview.tbs

/**
 * What was downloaded as the local X5 core: its url and the server's ETag, kept as JSON beside it
 * so a later start downloads it again only when the ETag changed.
 */
internal data class TbsCacheInfo(val url: String?, val eTag: String?)
