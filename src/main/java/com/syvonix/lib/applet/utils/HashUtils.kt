/*
 * String hashing helpers that all reduce to MD5Utils.getMD5String, under the names different
 * callers use.
 */
package com.syvonix.lib.applet.utils

/**
 * Short stable names from text (used for folder and key names): hash is the MD5 hex of the text.
 */
object HashUtils {

    /**
     * A null text is hashed as "", so hash(null) equals hash("").
     */
    @JvmStatic
    fun hash(text: String?): String = MD5Utils.getMD5String(text)

    @JvmStatic
    fun md5(text: String?): String = MD5Utils.getMD5String(text)
}

/** The MD5 hex of the text (a folder or key name made from it). */
fun String.hash(): String = HashUtils.hash(this)

/** The same, under the name the image editor uses for its file names. */
fun String.hashed(): String = HashUtils.hash(this)
