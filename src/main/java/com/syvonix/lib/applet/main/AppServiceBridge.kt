/*
 * Holds per-screen mini game state: the service's game config JSON, a ready flag, the canvas view
 * and the loaded fonts. One bridge exists per applet activity, created on first obtain and kept in
 * a weak map.
 */
package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject
import java.util.WeakHashMap

/** The mini game's side of an applet screen: its service's game config, and when it is ready. */
class AppServiceBridge private constructor() {

    /**
     * Starts as an empty object until updateGameConfig parses one.
     */
    var gameConfig: JSONObject = JSONObject()
        private set

    var isGameServiceReady = false
        private set

    fun updateGameConfig(params: String) {
        // Invalid JSON is logged and the previous config is kept.
        gameConfig = try {
            JSONObject(params)
        } catch (e: Exception) {
            FLog.e("AppServiceBridge", "updateGameConfig $params", e)
            gameConfig
        }
    }

    fun onGameServiceReady() {
        // Once set, the ready flag is never cleared for this bridge.
        isGameServiceReady = true
    }

    /** The on-screen view the mini game draws on, once the game's screen set it (its first canvas). */
    var gameCanvas: Any? = null

    fun gameCanvasView(): Any? = gameCanvas

    companion object {
        /**
         * Weak keys let a bridge go once its activity is no longer referenced.
         */
        private val bridges = WeakHashMap<FinAppHomeActivity, AppServiceBridge>()

        @JvmStatic
        @Synchronized
        fun obtain(activity: FinAppHomeActivity): AppServiceBridge = bridges.getOrPut(activity) { AppServiceBridge() }
    }

    /** The fonts the game loaded (loadFont), by family name. */
    val fonts = HashMap<String, android.graphics.Typeface>()

    /** Loads the font [file] and gives the family name it is known by (the file's name without its extension). */
    fun loadFontFile(file: java.io.File): String {
        // For example, "Roboto.ttf" gives "Roboto" and "a.b.ttf" gives "a.b". A second file with
        // the same family name replaces the first.
        val family = file.nameWithoutExtension
        fonts[family] = android.graphics.Typeface.createFromFile(file)
        return family
    }
}
