/*
 * Lets the host share the open applet through its own share flow.
 */
package com.syvonix.lib.applet.sdk.api

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.model.MenuShareContent

/** Shares the open applet (the more menu's share item): [shareContent] names the page to open. */
interface IShareAppletHandler {

    /**
     * Gets the applet's info and its share content; nothing is answered back.
     */
    fun onShareApplet(context: Context, appInfo: FinAppInfo, shareContent: MenuShareContent)
}
