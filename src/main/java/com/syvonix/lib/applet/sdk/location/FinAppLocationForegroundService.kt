/*
 * Runs as a foreground service with a low-importance notification so that location updates
 * continue while the applet is in the background. Callers start and stop it through the shared
 * Starter, FinAppLocationForegroundService.instance, which sends plain start and stop intents for
 * this class.
 */
package com.syvonix.lib.applet.sdk.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat

/** The foreground service that keeps background location updates alive while an applet tracks the location. */
class FinAppLocationForegroundService : Service() {

    /**
     * Started, never bound, so binding is refused with null.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Notification channels exist only from API 26. Creating a channel with an existing id
        // adds no second one, so every start repeats this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW))
        }
        // Id 1 ties the notification to this service; the icon is the app's own icon, and the
        // title is the channel name.
        startForeground(1, NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(applicationInfo.icon).setContentTitle(CHANNEL).build())
        // The system will not recreate the service after killing it; only a new start brings it
        // back.
        return START_NOT_STICKY
    }

    /** Starts and stops the service. */
    class Starter {
        fun start(context: Context) {
            context.startService(Intent(context, FinAppLocationForegroundService::class.java))
        }

        fun stop(context: Context) {
            // Stopping the service also removes its foreground notification.
            context.stopService(Intent(context, FinAppLocationForegroundService::class.java))
        }
    }

    companion object {
        /**
         * Serves both as the channel id and as its visible name.
         */
        private const val CHANNEL = "location"
        /**
         * One shared Starter; it holds no state.
         */
        val instance = Starter()
    }
}
