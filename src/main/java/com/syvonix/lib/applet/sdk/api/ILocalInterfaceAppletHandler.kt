/*
 * Lets the host stand in for the store. getAppletInfo yields a FetchAppletInfo, and downloadApplet
 * is then given that info with one FetchPackage and the File to fill, returning a File through its
 * callback. requestLocalInterface answers named requests from applets and defaults to an error.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchAppletInfo
import com.syvonix.lib.applet.sdk.model.FetchPackage
import java.io.File

/**
 * The host's own source of applets (named in FinAppConfig.localInterfaceAppletHandlerClass): it gives
 * the applet info and downloads the packages instead of the store.
 */
interface ILocalInterfaceAppletHandler {

    /**
     * The info comes back only through callback, so any asynchronous source can supply it.
     */
    fun getAppletInfo(context: Context, request: IFinAppletRequest, callback: FinCallback<FetchAppletInfo>)

    /**
     * Receives the applet info it described earlier and one of its packages; the host writes that
     * package to file and hands a File back through callback.
     */
    fun downloadApplet(
        context: Context,
        request: IFinAppletRequest,
        appletInfo: FetchAppletInfo,
        pack: FetchPackage,
        file: File,
        callback: FinCallback<File>
    )

    /**
     * Answers an applet's request [name] to the host app (UserCryptoApi's "getLatestUserKey": the
     * user key for applet [appId]). A host that answers none keeps this default: an error.
     */
    fun requestLocalInterface(context: Context, appId: String, name: String, callback: FinCallback<String>) {
        // Fails with code -1 and a message naming the request; for example, "getLatestUserKey is
        // not supported".
        callback.onError(-1, "$name is not supported")
    }
}
