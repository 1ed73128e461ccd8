package com.syvonix.lib.applet.modules.common

import android.content.Context

/** The permission that the app's own broadcasts between its parts are sent and received with. */
fun Context.broadcastPermission(): String = "$packageName.permission.APPLET_BROADCAST"
