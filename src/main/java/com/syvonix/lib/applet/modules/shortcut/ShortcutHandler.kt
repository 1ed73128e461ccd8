package com.syvonix.lib.applet.modules.shortcut

import android.app.Activity
import com.syvonix.lib.applet.client.FinAppInfo

/** The host app's own way to put an applet page on the home screen (FinAppConfig.shortcutHandlerClass). */
interface ShortcutHandler {
    fun addToDesktop(activity: Activity, appInfo: FinAppInfo, appletCurrentPath: String)
}
