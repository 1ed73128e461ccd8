/*
 * Copies the entries of one SharedPreferences file into another without overwriting keys already
 * there, then clears the source file.
 */
package com.syvonix.lib.applet.utils

import android.content.Context

/** SharedPreferences files of the SDK. */
object PreferenceHelper {

    /**
     * Moves the entries of preferences file [from] into file [to] (an entry already in [to] is
     * kept) and empties [from]. Nothing happens when [from] holds nothing or both names are equal.
     */
    @JvmStatic
    fun migratePreferences(context: Context, from: String, to: String) {
        // Blank or equal names return early; with equal names, every key is already present, so
        // nothing would be copied and the clear below would empty the file.
        if (from.isBlank() || to.isBlank() || from == to) return
        val old = context.getSharedPreferences(from, Context.MODE_PRIVATE)
        val entries = old.all
        if (entries.isEmpty()) return
        val target = context.getSharedPreferences(to, Context.MODE_PRIVATE)
        val editor = target.edit()
        for ((key, value) in entries) {
            // Existing target keys win: if both files hold "k", the target's value stays, and the
            // clear below drops the source's copy.
            if (target.contains(key)) continue
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Set<*> -> editor.putStringSet(key, value.filterIsInstance<String>().toSet())
            }
        }
        // The target edit is applied before the source is cleared; both use asynchronous apply.
        editor.apply()
        old.edit().clear().apply()
    }
}
