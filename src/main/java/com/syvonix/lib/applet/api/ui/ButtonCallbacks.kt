/*
 * Wraps each button open-type as a function that the host app's service runs later. Each one
 * carries the call's data and the page callback, adapted by callbackDelegate.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.callbackDelegate
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.AppletServiceCallback
import org.json.JSONObject

/** The button open-types that the host app's side answers, each with the call's callback. */
internal class LaunchAppCallback(private val appParameter: String?, private val callback: ICallback) : (AppletServiceCallback) -> Unit {
    /**
     * The app parameter may be null and is passed on as it is.
     */
    override fun invoke(service: AppletServiceCallback) = service.launchApp(appParameter, callback.callbackDelegate())
}

internal class ContactCallback(private val params: JSONObject, private val callback: ICallback) : (AppletServiceCallback) -> Unit {
    /**
     * The contact parameters go over as JSON text, not as an object.
     */
    override fun invoke(service: AppletServiceCallback) = service.contact(params.toString(), callback.callbackDelegate())
}

internal class ChooseAvatarCallback(private val callback: ICallback) : (AppletServiceCallback) -> Unit {
    override fun invoke(service: AppletServiceCallback) = service.chooseAvatar(callback.callbackDelegate())
}
