package com.syvonix.lib.applet.modules.ext

import android.webkit.URLUtil

/** Text helpers that the APIs name through StringUtils. */
object StringUtils {

    @JvmStatic
    fun nullToEmpty(text: String?): String = text ?: ""

    @JvmStatic
    fun orEmpty(text: String?): String = text ?: ""

    /** The text, or [default] when it is null or empty. */
    @JvmStatic
    fun valueOrDefault(text: String?, default: String): String = if (text.isNullOrEmpty()) default else text

    /** The page part of an applet path: no query and no ".html" ending. */
    @JvmStatic
    fun getPagePath(path: String?): String = com.syvonix.lib.applet.modules.ext.getPagePath(path)

    /** The extension of a file name or url without its dot ("png"), or "" when it has none. */
    @JvmStatic
    fun getFileExtension(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        // The query and any folders are cut off first, so "img/a.b/photo.PNG?v=1" gives "PNG" with
        // its case kept. "a." gives "" and ".png" gives "png".
        val name = path.substringBefore('?').substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "" else name.substring(dot + 1)
    }

    /** Whether [url] is an http or https address. */
    @JvmStatic
    fun isValidWebUrl(url: String?): Boolean = URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)
}
