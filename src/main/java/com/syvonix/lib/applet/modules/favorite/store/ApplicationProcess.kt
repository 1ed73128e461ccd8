/*
 * Keeps a favourite flag per user and applet as a boolean in one SharedPreferences file, through a
 * single shared instance. With no application set, reads give null and writes do nothing.
 */
package com.syvonix.lib.applet.modules.favorite.store

import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient

/** The user's favourite applets, kept per user in the SDK's preferences. */
class ApplicationProcess private constructor() {

    /**
     * Looked up on every access, so it picks up FinAppClient.application once that is set.
     */
    private val prefs
        get() = FinAppClient.application?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Whether [appId] is a favourite of [userId]; null when there is no store to ask. */
    fun isFavorite(userId: String?, appId: String?): Boolean? {
        val store = prefs ?: return null
        // A pair that was never stored reads as false.
        return store.getBoolean(key(userId, appId), false)
    }

    fun setFavorite(userId: String?, appId: String?, favorite: Boolean) {
        // apply writes to disk in the background.
        prefs?.edit()?.putBoolean(key(userId, appId), favorite)?.apply()
    }

    /**
     * Null ids count as "", so user "u" with no appId gets the key "u_".
     */
    private fun key(userId: String?, appId: String?) = "${userId.orEmpty()}_${appId.orEmpty()}"

    companion object {
        private const val PREFS = "fin_applet_favorite"
        private val instance = ApplicationProcess()

        @JvmStatic
        fun getInstance(): ApplicationProcess = instance
    }
}
