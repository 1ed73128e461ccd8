/*
 * A bound Android service whose binder is a PlayerBinder, built the first time a client binds. The
 * same binder then goes to every later client, so all of them share its per-applet managers.
 */
package com.syvonix.lib.applet.media.video.server

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The service that holds the applets' video players, so that they can play on in the background. */
open class PlayerService : Service() {

    /**
     * Lazy, so the binder is built with this service only on the first bind and reused after that.
     */
    private val binder by lazy { PlayerBinder(this) }

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * getCurrentProcessService ignores the activity it is given and always returns PlayerService's
     * own class.
     */
    companion object {
        /** The player service class of the process the activity runs in. */
        @JvmStatic
        fun getCurrentProcessService(activity: Activity): Class<out PlayerService> = PlayerService::class.java
    }
}
