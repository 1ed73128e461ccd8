/*
 * Builds an explicit intent for a reified activity class and starts it from the given context.
 * Extras are typed by their runtime class.
 */
package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Starts activity [T] with the given extras (strings, numbers, booleans, bundles, parcelables,
 * serializables; a null value puts no extra). [flags] are added to the intent; [context] is the
 * one that starts it.
 */
internal inline fun <reified T : Activity> Context.startActivity(
    vararg extras: Pair<String, Any?>,
    flags: Int = 0,
    context: Context = this
) {
    val intent = Intent(context, T::class.java)
    // The order of the checks matters. String and boxed Int and Long are also Serializable, and a
    // Bundle is also Parcelable, so each is matched before the broader type and put in as its own
    // kind. A value of no listed type throws before anything starts.
    extras.forEach { (key, value) ->
        when (value) {
            // A null value adds no key, so the started activity sees it as absent.
            null -> Unit
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("extra $key: ${value.javaClass.name} can't go in an intent")
        }
    }
    // Zero adds no flags.
    if (flags != 0) {
        intent.addFlags(flags)
    }
    context.startActivity(intent)
}
