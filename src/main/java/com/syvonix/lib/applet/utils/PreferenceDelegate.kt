/*
 * Backs a Kotlin property with one key in the SDK's private SharedPreferences file. The runtime
 * type of the default picks the typed getter, and the runtime type of the written value picks the
 * putter. The default must therefore be a Long, Int, Boolean, Float or String, or reading throws.
 * migrate moves one raw entry between keys in the same file.
 */
package com.syvonix.lib.applet.utils

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the SDK's SharedPreferences under [key] (Long, Int, Boolean, Float or String).
 */
class PreferenceDelegate<T>(
    context: Context,
    private val key: String,
    private val default: T
) : ReadWriteProperty<Any?, T> {

    /**
     * The file is opened once, by name, from the application context, and the passed context
     * itself is not kept.
     */
    private val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // The branch follows default, not the stored value, so reading a key stored as a String
        // with an Int default makes getInt throw ClassCastException.
        when (default) {
            is Long -> getLong(key, default)
            is Int -> getInt(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            is String -> getString(key, default)
            else -> throw IllegalArgumentException("unsupported preference type")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        with(prefs.edit()) {
            when (value) {
                is Long -> putLong(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is String -> putString(key, value)
                else -> throw IllegalArgumentException("unsupported preference type")
            }
            // apply writes to disk asynchronously, but a read right after sees the new value from
            // memory.
            apply()
        }
    }

    companion object {
        private const val PREFS = "fin_applet_preferences"

        /** Moves the value stored under [from] to [to]. */
        @JvmStatic
        fun migrate(context: Context, from: String, to: String) {
            val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            // A missing key returns early and leaves the key named by to untouched.
            val value = prefs.all[from] ?: return
            // Removal and put share one editor, so the single apply below commits both together.
            val editor = prefs.edit().remove(from)
            // Only these five types are copied; any other stored type, such as a string set, is
            // only removed.
            when (value) {
                is Long -> editor.putLong(to, value)
                is Int -> editor.putInt(to, value)
                is Boolean -> editor.putBoolean(to, value)
                is Float -> editor.putFloat(to, value)
                is String -> editor.putString(to, value)
            }
            editor.apply()
        }
    }
}
