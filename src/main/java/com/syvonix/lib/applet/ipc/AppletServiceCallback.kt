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

    /** The applet's screen was created ([info]: which applet, in which task and process). */
    fun send(info: AppCreateInfo)

    /** The session of the host app's side (a screen opened in another session is out of date). */
    fun sessionId(): String

    /** The applet [appId] has started (its first page was asked for). */
    fun onActive(appId: String?)

    /** The applet [appId] failed to start ([fromComponent]: it ran as a component). */
    fun onAppFailure(fromComponent: Boolean, appId: String?, errCode: Int, errorMsg: String?)

    /** Ends the running applet [appId]. */
    fun killApplet(appId: String?)

    /** Forgets what was recorded of the applet [appId]. */
    fun clear(appId: String?)
}
