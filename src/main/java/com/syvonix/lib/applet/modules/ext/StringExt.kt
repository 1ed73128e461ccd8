/*
 * Splits page URLs into path and query, parses the query into a map, and adds or strips page-file
 * suffixes. It also sorts URLs by kind, parses JSON objects through GSon, and gives null-safe text
 * helpers. replaceAppletText puts the host's word for applets in place of "小程序" and "mini-app". It
 * reads the applet process's config when running there, and FinAppClient's config elsewhere. None
 * of these helpers decode percent-escapes.
 */
package com.syvonix.lib.applet.modules.ext

import android.text.TextUtils
import android.util.Patterns
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.common.GSon
import com.syvonix.lib.applet.modules.log.FLog
import com.google.gson.JsonSyntaxException
import java.net.URL

/**
 * Everything from the first "?" on is dropped; blank input gives "".
 */
internal fun getUrlPath(url: String?): String {
    // Non-blank input with no "?" comes back whole, surrounding spaces included.
    return if (url.isNullOrBlank()) "" else url.substringBefore("?")
}

/**
 * 获取查询参数 key1=value1&key2=value2
 */
internal fun getQueryString(url: String?): String {
    var queryString = ""
    if (!url.isNullOrBlank()) {
        val questionMarkIndex = url.indexOf("?")
        // Returns everything after the first "?", so "a?b?c" gives "b?c"; a URL ending in "?"
        // gives "".
        if (questionMarkIndex != -1 && questionMarkIndex != url.length - 1) {
            queryString = url.substring(questionMarkIndex + 1, url.length)
        }
    }
    return queryString
}

/**
 * 生成 Map key1-value1, key2-value2
 */
internal fun String.parseQuery(): Map<String, String> {
    // Text with no "&" is a single pair, and an empty text gives an empty map. "a=" keeps a with
    // an empty value. Nothing is decoded or trimmed.
    val sp = this.split("&")
    val pairs = sp.mapNotNull {
        val sps = it.split("=")
        // A pair with no "=" or with more than one is dropped, so "a=1&b&c=x=y" gives {a=1}. For a
        // repeated key, toMap keeps the last value.
        if (sps.size == 2) {
            Pair(sps[0], sps[1])
        } else {
            null
        }
    }
    return pairs.toMap()
}

/**
 * 去掉路径.html、.webview.js、.appservice.js后缀
 */
internal fun stripResourceSuffix(path: String?): String {
    return if (path.isNullOrBlank()) "" else {
        var resultPath = path
        // Each check runs on the whole original path, so the suffix must be at the very end.
        // "p/index.html" becomes "p/index", but "p/index.html?x=1" is returned unchanged.
        if (path.endsWith(".html")) {
            resultPath = path.substringBefore("?").removeSuffix(".html")
        }
        if (path.endsWith(".webview.js")) {
            resultPath = path.substringBefore("?").removeSuffix(".webview.js")
        }
        if (path.endsWith(".appservice.js")) {
            resultPath = path.substringBefore("?").removeSuffix(".appservice.js")
        }
        // A path that was only the suffix, such as ".html", ends as "".
        if (resultPath.isBlank()) "" else resultPath
    }
}

/**
 * 去掉路径参数部分 返回带.html后缀的path字符串
 */
internal fun ensureHtmlSuffix(path: String?): String {
    return if (path.isNullOrBlank()) "" else {
        // The query is dropped first, then the suffix is added if missing. "p/a?x=1" and
        // "p/a.html?x=1" both give "p/a.html", and "?x=1" gives "".
        val resultPath = path.substringBefore("?")
        if (resultPath.isBlank()) "" else
            if (!resultPath.endsWith(".html")) {
                "$resultPath.html"
            } else {
                resultPath
            }
    }
}

/**
 * The query is removed before the suffix, so "p/a.html?x=1" gives "p/a". stripResourceSuffix would
 * return that same input unchanged.
 */
internal fun getPagePath(path: String?): String {
    return if (path.isNullOrBlank()) "" else
        path.substringBefore("?").removeSuffix(".html").takeIf { it.isNotBlank() } ?: ""
}

internal fun removeHtmlSuffix(path: String?): String {
    // Every ".html" is removed, not just a trailing one, so "a.html/b.html" becomes "a/b".
    return if (path.isNullOrBlank()) "" else path.replace(".html", "")
}

internal fun String.fileExtension(): String {
    // Takes the text after the last dot anywhere, folders included. "a.tar.gz" gives "gz",
    // "dir.v2/file" gives "v2/file", and no dot gives "".
    return this.substringAfterLast(".", "")
}

internal fun String.fileName(): String? {
    // Null when the text ends in "/". With no "/" the whole text is the name.
    return this.substringAfterLast("/").takeIf {
        it.isNotBlank()
    }
}

/**
 * \s matches spaces, tabs and line breaks.
 */
internal fun String.deleteAllWhiteSpaces(): String = this.replace("\\s".toRegex(), "")

internal fun isValidWebUrl(url: String?): Boolean {
    if (url == null) return false
    // Both checks must pass. Patterns.WEB_URL accepts "example.com" without a scheme, but URL then
    // throws, so the result is false.
    if (Patterns.WEB_URL.matcher(url).matches()) {
        try {
            URL(url)
            return true
        } catch (e: Exception) {
            return false
        }
    }
    return false
}

internal fun isWebSocketUrl(url: String?): Boolean {
    if (url == null) return false
    return url.startsWith("ws:") || url.startsWith("wss:")
}

internal fun isEncodedHttpUrl(url: String?): Boolean {
    // Looks for an http or https scheme whose "://" is percent-escaped, in either letter case,
    // such as "HTTPS%3a%2f%2f".
    return url != null && (url.startsWith("https%3A%2F%2F", true) || url.startsWith(
        "http%3A%2F%2F",
        true
    ))
}

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> fromJson2(
    json: String?,
    classOfT: Class<T>
): T? {
    // Only text shaped like a JSON object is parsed, so arrays and bare values give null. Only
    // JsonSyntaxException is caught.
    if (json.isNullOrBlank() || !json.startsWith("{") || !json.endsWith("}")) {
        // Blanks around the braces fail this check too, so " {}" gives null.
        return null
    }
    return try {
        return GSon.fromJson(json, classOfT)
    } catch (e: JsonSyntaxException) {
        FLog.e("JSON", "json2Object error: $e")
        null
    }
}

internal fun CharSequence?.isNotEmptyText(): Boolean {
    // Empty text is false, but blank text such as " " is true.
    return this != null && !TextUtils.isEmpty(this)
}

internal fun String?.valueOrDefault(defaultValue: String) = if (isNullOrEmpty()) defaultValue else this

/**
 * The provider is given the receiver, which is null or "".
 */
internal inline fun String?.valueOrDefault(defaultValueProvider: (String?) -> String) = if (isNullOrEmpty()) defaultValueProvider(this) else this

internal fun String.replaceApplet(name: String?): String {
    return if (name != null) {
        // Unlike replaceAppletText, an empty or blank name is still applied, so "" removes both
        // words.
        this.replace("小程序", name).replace("mini-app", name)
    } else this
}

internal fun String?.nullToEmpty(): String = this ?: ""

@JvmName("nullToEmptyText")
internal fun nullToEmpty(text: String?): String = text ?: ""

internal fun String?.trimToEmpty(): String = this?.trim() ?: ""

/** The text with the applet name put in, leaving [docName] (a document title that may name "小程序") as it is. */
internal fun String.withDocName(docName: String): String = replaceAppletText(docName)

/**
 * Example: "abcdef".truncate(3) is "abc". A shorter text comes back whole.
 */
internal fun String?.truncate(maxLength: Int): String? {
    // A maxLength of zero or less leaves the string unchanged.
    return if (this != null && maxLength > 0) substring(0, length.coerceAtMost(maxLength)) else this
}

internal fun isFinFileUrl(url: CharSequence?): Boolean {
    // The prefix check is case-sensitive.
    return url != null && url.startsWith("finfile://")
}

internal fun CharSequence.isDigitsOnly(): Boolean {
    val length = length
    if (length == 0) return false

    var i = 0
    // The do-while is entered only when length is at least 1. Character.isDigit also accepts
    // non-ASCII digits.
    do {
        val char = get(i)
        if (!Character.isDigit(char)) {
            return false
        }
    } while (++i < length)

    return true
}

internal fun String?.replaceAppletText(keyword: String? = null): String {
    // A null text always gives "".
    if (this == null) return ""
    // Outside the applet process, the client config may be null, and then the text is returned
    // unchanged.
    val appletText = if (FinAppEnv.isAppletProcess()) {
        FinAppEnv.finAppConfig.appletText
    } else {
        FinAppClient.finAppConfig?.appletText
    }
    // Nothing is replaced unless the text holds one of the words and the host's word is not blank.
    // "小程序" is replaced before "mini-app".
    return if ((contains("小程序") || contains("mini-app")) && !appletText.isNullOrBlank()) {
        // Occurrences of the keyword are swapped out first, so a "小程序" inside the keyword is not
        // replaced. It is restored afterwards.
        val keywordPlaceholder = "!@#"
        var result: String = if (!keyword.isNullOrEmpty()) {
            replace(keyword, keywordPlaceholder)
        } else {
            this
        }
        result = result.replace("小程序", appletText).replace("mini-app", appletText)
        if (!keyword.isNullOrEmpty()) {
            result = result.replace(keywordPlaceholder, keyword)
        }
        result
    } else {
        this.nullToEmpty()
    }
}
