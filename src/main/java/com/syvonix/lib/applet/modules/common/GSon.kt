package com.syvonix.lib.applet.modules.common

import com.google.gson.Gson

/** The SDK's shared Gson. */
val gSon: Gson by lazy { Gson() }

/** The shared Gson, for callers that name it as an object. */
object GSon {
    fun <T> fromJson(json: String?, classOfT: Class<T>): T = gSon.fromJson(json, classOfT)

    fun toJson(src: Any?): String = gSon.toJson(src)
}
