/*
 * Reads the SDK config from FinAppClient and exposes its UI config. It also gives a fixed white
 * status-bar colour for SDK screens.
 */
package com.syvonix.lib.applet.main

import android.graphics.Color
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig

/**
 * The SDK config (applets run in the host's process, so it is the host's), and the status-bar colour
 * the SDK's own dialogs and screens use.
 */
internal object StatusBarColors {

    /**
     * Null when FinAppClient has no config; current() then returns null as well.
     */
    fun getFinAppConfig(): FinAppConfig? = FinAppClient.finAppConfig

    /** The status-bar colour of the SDK's screens (light theme). */
    fun getBackgroundColor(): Int = Color.WHITE

    /** The UI config the SDK's dialogs follow for their status bar (the host's). */
    fun current(): FinAppConfig.UIConfig? = getFinAppConfig()?.uiConfig
}
