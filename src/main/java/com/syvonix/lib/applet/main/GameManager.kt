/*
 * Holds per-activity mini game state, currently only whether sharing is on. One instance per
 * activity is created lazily and held in a weak map.
 */
package com.syvonix.lib.applet.main

import android.app.Activity
import java.util.WeakHashMap

/** The state a mini game keeps in its screen: whether its menu may share it. */
class GameManager private constructor() {

    /** Set by the game's share-menu API (wx.showShareMenu / hideShareMenu). */
    var shareEnabled: Boolean = false

    /**
     * False until something sets shareEnabled.
     */
    fun canShare(): Boolean = shareEnabled

    companion object {
        /**
         * Weak keys drop an activity's entry once the activity is no longer referenced.
         */
        private val instances = WeakHashMap<Activity, GameManager>()

        @JvmStatic
        @Synchronized
        fun getInstance(activity: Activity): GameManager = instances.getOrPut(activity) { GameManager() }
    }
}
