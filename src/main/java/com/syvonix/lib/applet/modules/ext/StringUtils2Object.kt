package com.syvonix.lib.applet.modules.ext

/**
 * Text helpers for callers that name them through StringUtils2 (Java style).
 */
object StringUtils2 {

    @JvmStatic
    fun nullToEmpty(text: String?): String = text ?: ""

    @JvmStatic
    fun emptyIfNull(text: String?): String = text ?: ""

    @JvmStatic
    fun orEmptyString(text: String?): String = text ?: ""

    @JvmStatic
    fun trimOrEmpty(text: String?): String = text?.trim() ?: ""

    @JvmStatic
    fun isNotNullOrEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmptyText(text: String?): Boolean = !text.isNullOrBlank()

    /** The text, or [default] when it is null or empty. */
    @JvmStatic
    fun orDefault(text: String?, default: String): String = if (text.isNullOrEmpty()) default else text

    /** An archive's own password, or the key derived for it ([derived]) when it has none. */
    @JvmStatic
    fun mixPassword(password: String?, derived: String): String = orDefault(password, derived)

    @JvmStatic
    fun valueOrDefault(text: String?, default: String?): String? = if (text.isNullOrEmpty()) default else text

    /** An error text for the user: never null, without surrounding blanks. */
    @JvmStatic
    fun normalizeError(error: String?): String = error?.trim().orEmpty()

    /** "小程序"/"mini-app" in [text] replaced by the host's word for applets, when it has one. */
    @JvmStatic
    fun replaceAppletName(text: String?, appletText: String?): String {
        val source = text.orEmpty()
        return if (appletText.isNullOrBlank()) source else source.replace("小程序", appletText).replace("mini-app", appletText)
    }

    @JvmStatic
    fun replaceAppletText(text: String?, appletText: String?): String = replaceAppletName(text, appletText)

    /** The page path without its query. */
    @JvmStatic
    fun getPath(url: String?): String = url.orEmpty().substringBefore('?')

    /** The query of a page path ("" when there is none). */
    @JvmStatic
    fun getQuery(url: String?): String = url.orEmpty().substringAfter('?', "")

    /** The path without a trailing ".html". */
    @JvmStatic
    fun getBaseUrl(path: String?): String = path.orEmpty().removeSuffix(".html")

    /** A key made of the text (its MD5 hex). */
    @JvmStatic
    fun toKey(text: String?): String = com.syvonix.lib.applet.utils.HashUtils.hash(text)

    /** The applet id as links and reports carry it ("" when there is none). */
    @JvmStatic
    fun formatAppId(appId: String?): String = appId.orEmpty().trim()

    /** A page path as links carry it: without a leading "/". */
    @JvmStatic
    fun formatPagePath(path: String?): String = path.orEmpty().removePrefix("/")

    @JvmStatic
    fun getPagePath(path: String?): String = com.syvonix.lib.applet.modules.ext.getPagePath(path)

    @JvmStatic
    fun getQueryString(url: String?): String = com.syvonix.lib.applet.modules.ext.getQueryString(url)
}
