/*
 * Declares what the applet side asks of the host side: menu items, sharing, opening other applets,
 * reports on the applet's life and the button types the host answers. Calls that produce an answer
 * take an IpcCallbackWrapper or its plain Callback, while reports and cleanup calls return
 * nothing. Applet info and start params travel as JSON text. Two methods declare RemoteException,
 * so Java callers must catch it.
 */
package com.syvonix.lib.applet.ipc

import android.graphics.Bitmap

/**
 * What the applet side asks of the host app's side (Host.callServiceBridge): the host's registered
 * more-menu items and their taps, and the removal of a used applet.
 */
interface AppletServiceCallback {

    /**
     * The menu items come back through the callback instead of as a return value.
     */
    fun getRegisteredMenuItems(appId: String, callback: IpcCallbackWrapper.Callback)

    /**
     * Reports a tap on a host-registered menu item, passing the page path, the item id, the applet
     * info as text and an optional page picture.
     */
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

    /** Opens the applet [appId] for the applet that asks ([startParams]: its FinAppInfo.StartParams as JSON). */
    fun navigateToApp(
        requestType: String?, appId: String, startParams: String, extraData: Map<String, Any>?,
        callerInfo: String?, callerExtra: String?, forceUpdate: Boolean, callback: IpcCallbackWrapper
    )

    /** As [navigateToApp], from the store at [apiServer] (the asking applet [fromAppId]'s). */
    fun navigateToAppWithApiServer(
        requestType: String?, apiServer: String, appId: String, startParams: String, fromAppId: String,
        extraData: Map<String, Any>?, callerInfo: String?, callerExtra: String?, forceUpdate: Boolean,
        callback: IpcCallbackWrapper
    )

    /** The applet [appId] goes back to the applet [toAppId] that opened it, with [extraData]. */
    fun navigateBackApp(appId: String, extraData: String, toAppId: String)

    /**
     * Opens the applet described by its info text; there is no callback, so the caller gets no
     * result.
     */
    fun navigateToAppByInfo(appId: String, info: String, callerInfo: String?, callerExtra: String?, forceUpdate: Boolean)

    /**
     * Opens the applet a scanned QR code refers to, passing along the caller's info and extra
     * text.
     */
    fun navigateToAppByQrCode(qrCode: String, callerInfo: String?, callerExtra: String?)

    /** The applet [appId] has closed: what the host side keeps of it running ends. */
    fun finishRunningApplet(appId: String)

    /** The button open-types the host app answers: back to the app with [appParameter], customer service, avatar, phone number. */
    fun launchApp(appParameter: String?, callback: IpcCallbackWrapper)

    /**
     * contact passes on the button's params text, while chooseAvatar and getPhoneNumber take none;
     * all three answer through the wrapper.
     */
    fun contact(params: String, callback: IpcCallbackWrapper)

    fun chooseAvatar(callback: IpcCallbackWrapper)

    fun getPhoneNumber(callback: IpcCallbackWrapper)
}
