package com.syvonix.lib.applet.ipc

import android.graphics.Bitmap

/**
 * What the applet side asks of the host app's side (Host.callServiceBridge): the host's registered
 * more-menu items and their taps, and the removal of a used applet.
 */
interface AppletServiceCallback {

    fun getRegisteredMenuItems(appId: String, callback: IpcCallbackWrapper.Callback)

    @Throws(android.os.RemoteException::class)
    fun onRegisteredMoreMenuItemClicked(
        appId: String,
        path: String,
        menuId: String,
        appInfo: String?,
        bitmap: Bitmap?,
        callback: IpcCallbackWrapper.Callback
    )

    /** Shares the applet's page ([appInfo]: the applet and the page's share params, [bitmap]: its picture). */
    @Throws(android.os.RemoteException::class)
    fun shareAppMessage(appInfo: String, bitmap: Bitmap?, callback: IpcCallbackWrapper)

    /** Removes the applet's files and cached info (the menu's "clear cache"). */
    fun removeUsedApplet(appId: String)
}
