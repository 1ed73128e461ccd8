package com.syvonix.lib.applet.ipc

import android.graphics.Bitmap

/**
 * What the applet side asks of the host app's side (Host.callServiceBridge): the host's registered
 * more-menu items and their taps, and the removal of a used applet.
 */
interface AppletServiceCallback {

    fun getRegisteredMenuItems(appId: String, callback: IpcCallbackWrapper.Callback)

    fun onRegisteredMoreMenuItemClicked(
        appId: String,
        path: String,
        menuId: String,
        appInfo: String?,
        bitmap: Bitmap?,
        callback: IpcCallbackWrapper.Callback
    )

    /** Removes the applet's files and cached info (the menu's "clear cache"). */
    fun removeUsedApplet(appId: String)
}
