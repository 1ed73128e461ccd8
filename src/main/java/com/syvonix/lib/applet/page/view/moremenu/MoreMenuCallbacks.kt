/*
 * ConcurrentHashMap allows concurrent reads and writes, but rejects null keys and values.
 */
package com.syvonix.lib.applet.page.view.moremenu

import android.graphics.Bitmap
import java.util.concurrent.ConcurrentHashMap

/** Handlers of the applet's own menu items, by callback id: (appId, path, menuId, appInfo, icon). */
object MoreMenuCallbacks {
    @JvmStatic
    val callbacks = ConcurrentHashMap<String, (String, String, String, String, Bitmap?) -> Unit>()
}
