/*
 * Declares the host callback that receives an applet's app config as raw JSON text, together with
 * its FinAppInfo.
 */
package com.syvonix.lib.applet.sdk.api

import com.syvonix.lib.applet.client.FinAppInfo

/** A host app's handler (FinAppConfig.appJsonHandlerClass) told of each applet's app config. */
interface IAppJsonHandler {
    fun onAppJsonInit(finAppInfo: FinAppInfo, appJson: String)
}
