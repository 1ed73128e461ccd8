/*
 * Null-tolerant helpers for org.json and Gson values: emptiness checks, list conversion, safe
 * parsing of strings into objects, single values or int arrays, and clamping of colour channels.
 * The parsing helpers catch failures, log them through FLog under the "Json" tag and return null,
 * a caller default or a fallback array instead of throwing.
 */
package com.syvonix.lib.applet.modules.ext

import com.syvonix.lib.applet.modules.log.FLog
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

inline fun isNullOrEmpty(json: JSONObject?): Boolean = json == null || json.isEmpty()

fun JSONObject.isEmpty(): Boolean = length() < 1

@Suppress("UNCHECKED_CAST")
inline fun <T> JSONArray?.toList(): List<T>? = if (this == null) {
    null
} else {
    val list = mutableListOf<T>()
    if (length() < 1) {
        list
    } else {
        val length = length()
        for (i in 0 until length) {
            get(i)?.let { list.add(it as T) }
        }
        list
    }
}

/**
 * Null or blank input returns null without parsing; malformed JSON is logged and also returns
 * null.
 */
inline fun String?.toJSONObject(): JSONObject? {
    try {
        if (isNullOrBlank()) {
            return null
        } else {
            return JSONObject(this)
        }
    } catch (e: Exception) {
        FLog.e("Json", "toJSONObject exception, ${e.message}")
        return null
    }
}

/**
 * 将rgba的通道值限制在0到255之间
 */
inline fun JSONArray.getColorChannel(index: Int): Int {
    // Clamps to 0..255, for example -5 becomes 0 and 300 becomes 255; getInt still throws for a
    // missing or non-numeric entry.
    return Math.min(Math.max(0, getInt(index)), 255)
}

/**
 * 判断JSONObject是否包含所有keys，并且所有的值都不是null
 */
fun JSONObject.hasNonNullValueKeys(vararg keys: String): Boolean {
    // Calling it with no keys returns false, not true.
    return if (keys.isEmpty()) {
        false
    } else {
        keys.forEach { key ->
            if (!has(key) || isNull(key)) return false
        }
        return true
    }
}

/** A JSON object with no members (or none) counts as empty. */
fun JSONObject?.isEmptyJson(): Boolean = this == null || length() == 0

fun JsonElement?.isEmptyJson(): Boolean {
    // Arrays and objects are empty when they have no entries, and a primitive is empty when its
    // string form is blank; any other element type also counts as empty.
    return this == null || this is JsonNull || if (this is JsonArray) {
        size() == 0
    } else if (this is JsonObject) {
        entrySet()?.size.orZero() == 0
    } else if (this is JsonPrimitive) {
        toString().isBlank()
    } else true
}

/**
 * Only JSONException is caught here, whereas toJSONObject catches every Exception. A key that is
 * present returns its optString value, and an absent key returns defaultVal.
 */
inline fun String?.getStringValue(key: String?, defaultVal: String?): String? {
    if (isNullOrBlank()) return defaultVal
    return try {
        val jsonObject = JSONObject(this)
        if (jsonObject.has(key)) {
            jsonObject.optString(key)
        } else {
            defaultVal
        }
    } catch (e: JSONException) {
        FLog.e("Json", "getStringValue exception, ${e.message}")
        defaultVal
    }
}

inline fun String?.getIntValue(key: String?, defaultVal: Int): Int {
    if (isNullOrBlank()) return defaultVal
    return try {
        val jsonObject = JSONObject(this)
        if (jsonObject.has(key)) {
            jsonObject.optInt(key)
        } else {
            defaultVal
        }
    } catch (e: JSONException) {
        FLog.e("Json", "getIntValue exception, ${e.message}")
        defaultVal
    }
}

/**
 * For example "[3,4]" gives [3, 4]. An empty array and any exception, which is logged, both give
 * the single-element array [0], not an empty one.
 */
inline fun String?.parseToIntArray(): IntArray {
    try {
        val jsonArray = JSONArray(this)
        val length = jsonArray.length()
        if (length > 0) {
            val array = IntArray(length)
            for (i in 0 until length) {
                array[i] = jsonArray.getInt(i)
            }
            return array
        }
    } catch (e: Exception) {
        FLog.e("Json", "parseToIntArray $this exception", e)
    }
    return intArrayOf(0)
}
