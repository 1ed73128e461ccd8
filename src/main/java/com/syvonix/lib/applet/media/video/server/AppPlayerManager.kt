/*
 * Manages the video players of one app id and lets at most one of them own a foreground media
 * notification with a single play/pause button. getIPlayer creates or reuses a MediaPlayerProxy.
 * showNotify records the proxy as the showing player, fills the shared RemoteViews, starts the
 * service in the foreground and registers a broadcast receiver. Button taps send broadcasts that
 * the receiver turns into pause, start or restart on the showing player. updateNotify redraws from
 * the stored builder, and hideNotify undoes showNotify. The manager releases itself through the
 * binder when its list empties or its age reaches 15.
 */
package com.syvonix.lib.applet.media.video.server

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import android.widget.RemoteViews

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.media.video.IPlayer
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat

import java.util.ArrayList
import java.util.LinkedList

/**
 * 小程序内视频播放组件的管理器, 提供以下能力：
 *
 * 创建、管理播放器, 以小程序为单位;
 * 提供通知栏, 展示视频播放总览, 并通过通知栏提供基础控制能力;
 */
class AppPlayerManager(private val binder: PlayerBinder, private val appId: String) {

    companion object {
        private const val TAG = "AppPlayerManager"
        private const val ACTION_REMOTE_CONTROL =
            "com.syvonix.lib.applet.media.video.remote.ACTION_REMOTE_CONTROL"
        private const val KEY_CODE =
            "com.syvonix.lib.applet.media.video.remote.ACTION_REMOTE_CONTROL"

        /**
         * Codes carried in the broadcast extra; a missing extra reads as 0, which matches neither
         * branch in onReceive and is ignored.
         */
        private const val CODE_PAUSE = 1
        private const val CODE_PLAY = 2
    }

    private val service: PlayerService = binder.service
    private val notificationChannelId = "Media"
    private val notificationChannelName = "Media"
    private val pauseIt: Intent = Intent(ACTION_REMOTE_CONTROL).apply {
        putExtra(KEY_CODE, CODE_PAUSE)
    }
    private val playIt: Intent = Intent(ACTION_REMOTE_CONTROL).apply {
        putExtra(KEY_CODE, CODE_PLAY)
    }
    /**
     * The request codes 100 and 101 differ so the system keeps two separate PendingIntents,
     * because extras alone do not tell PendingIntents apart; FLAG_UPDATE_CURRENT refreshes the
     * extras of an existing one.
     */
    private val pendingPauseIt = PendingIntent.getBroadcast(
        service, 100, pauseIt, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

    private val pendingPlayIt = PendingIntent.getBroadcast(
        service, 101, playIt, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    private val actionPause: Notification.Action =
        Notification.Action(R.drawable.fin_ic_pause, "Pause", pendingPauseIt)
    private val actionPlay: Notification.Action =
        Notification.Action(R.drawable.fin_ic_play, "Play", pendingPlayIt)
    private val remoteReceiver = object : BroadcastReceiver() {

        private var subscribed = false

        // Drops the broadcast when the context, intent or action is missing, or when no player
        // owns the notification, so a tap arriving after hideNotify does nothing.
        override fun onReceive(c: Context?, i: Intent?) {
            c ?: return
            val player = showingPlayer ?: return
            i ?: return

            val action = i.action ?: return
            if (ACTION_REMOTE_CONTROL != action) {
                return
            }

            Log.v(TAG, "onReceive CODE=${i.getIntExtra(KEY_CODE, 0)}")
            when (i.getIntExtra(KEY_CODE, 0)) {
                CODE_PAUSE -> {
                    // pause
                    player.pause()
                }
                CODE_PLAY -> {
                    // play
                    if (player.state == 6) {
                        // restart
                        player.restart()
                    } else {
                        player.start()
                    }
                }
            }
        }

        // The subscribed flag makes registration idempotent across repeated showNotify calls, and
        // it keeps unregisterReceiver from running on a receiver that was never registered, which
        // Android rejects with an exception.
        fun subscribeRemoteControl() {
            if (subscribed) {
                return
            }
            val filter = IntentFilter(ACTION_REMOTE_CONTROL);
            // Registers with the permission string returned by the service's broadcastPermission,
            // so only senders holding it reach this receiver.
            service.registerReceiverCompat(
                this,
                filter,
                service.broadcastPermission(),
                null)
            subscribed = true
        }

        fun unsubscribeRemoteControl() {
            if (!subscribed) {
                return
            }
            service.unregisterReceiver(this)
            subscribed = false
        }
    }
    /**
     * One RemoteViews is shared by every player of this manager, and each show or update
     * overwrites its title, cover and button.
     */
    private val remoteControlView: RemoteViews =
        RemoteViews(service.packageName, R.layout.fin_applet_video_notification)
    /**
     * Non-null only between showNotify and hideNotify; updateNotify rebuilds from it only while it
     * is set.
     */
    private var notifyBuilder: Notification.Builder? = null

    // 当前占有通知栏的播放器对象
    private var showingPlayer: MediaPlayerProxy? = null
    private val players: LinkedList<IPlayer> = LinkedList()

    @Volatile
    private var age: Int = 0

    /**
     * Maps the player state to the button icon and its tap target. For example, state 4 shows the
     * pause icon and a tap sends CODE_PAUSE. Any state not listed leaves the previous button in
     * place.
     */
    private fun updateRemoteControlView(player: MediaPlayerProxy) {
        // 状态 4 显示暂停按钮, 状态 3、5、6、7 显示播放按钮
        when (player.state) {
            3, 5, 7 -> {
                remoteControlView.setImageViewResource(R.id.fin_applet_video_action_btn, R.drawable.fin_ic_play)
                remoteControlView.setOnClickPendingIntent(R.id.fin_applet_video_action_btn, pendingPlayIt)
            }
            4 -> {
                remoteControlView.setImageViewResource(R.id.fin_applet_video_action_btn, R.drawable.fin_ic_pause)
                remoteControlView.setOnClickPendingIntent(R.id.fin_applet_video_action_btn, pendingPauseIt)
            }
            6 -> {
                remoteControlView.setImageViewResource(R.id.fin_applet_video_action_btn, R.drawable.fin_ic_play)
                remoteControlView.setOnClickPendingIntent(R.id.fin_applet_video_action_btn, pendingPlayIt)
            }
            else -> {
                // do nothing
            }
        }
    }


    fun ageDecrease() {
        age--
    }

    /**
     * Reaching 15 releases every player and then the manager itself.
     */
    fun ageIncrease() {
        age++
        if (age >= 15) {
            // Iterates over a copy, so list changes made while players are released cannot disturb
            // the loop.
            ArrayList(players).forEach {
                it.release()
            }
            players.clear()
            binder.releaseAppPlayerManager(appId)
        }
    }

    fun getContext(): Context = service

    /**
     * The Int appId parameter hides the class's String appId and is compared with pageId. Asking
     * twice for (3, "v1") returns the same proxy, found by a linear search.
     */
    fun getIPlayer(appId: Int, playerId: String): IPlayer {
        // 避免重复创建
        return (players.find { it.pageId == appId && it.playerId == playerId }
            ?: MediaPlayerProxy(appId, playerId, this).apply {
                // 统一管理
                players.add(this)
            })
    }

    /**
     * 隐藏通知栏样式
     */
    fun hideNotify(player: MediaPlayerProxy) {
        // Only the player that owns the notification can hide it.
        if (player != showingPlayer) {
            return
        }

        // Passing true also removes the notification.
        service.stopForeground(true)
        remoteReceiver.unsubscribeRemoteControl()
        this.notifyBuilder = null
        this.showingPlayer = null
    }


    fun isPlayerShowing(iPlayer: IPlayer): Boolean {
        // Compares by equality with the current owner; returns false when no player is showing.
        return showingPlayer?.run { return this == iPlayer } ?: false
    }

    /**
     * Removing the last player makes the manager ask the binder to release it.
     */
    fun removeIPlayer(player: IPlayer) {
        players.remove(player)
        if (players.isEmpty()) {
            binder.releaseAppPlayerManager(appId)
        }
    }

    /**
     * 展示通知栏样式
     */
    fun showNotify(player: MediaPlayerProxy, title: String?, coverBmp: Bitmap?) {
        // Set first so the receiver and updateNotify target this player; a player shown earlier
        // loses the notification without going through hideNotify.
        this.showingPlayer = player
        // 缺少封面时采用APP默认图标
        val iconId = service.packageManager.getApplicationInfo(service.packageName, 0).icon
        val videoTitle = title ?: "No title"
        val bmp = coverBmp ?: BitmapFactory.decodeResource(service.resources, iconId)
        // Android O and later require a channel; creating one again with the same id does not
        // duplicate it.
        val builder: Notification.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                notificationChannelName, importance)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val notificationManager =
                service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            Notification.Builder(service, notificationChannelId)
        } else {
            Notification.Builder(service)
        }
        builder.setSmallIcon(iconId)

        this.remoteControlView.setTextViewText(R.id.fin_applet_video_title, videoTitle)
        this.remoteControlView.setImageViewBitmap(R.id.fin_applet_video_cover, bmp)
        updateRemoteControlView(player)

        // Android N and later get the decorated custom style, while older versions set the view as
        // the plain content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setStyle(Notification.DecoratedCustomViewStyle())
            builder.setCustomContentView(this.remoteControlView)
        } else {
            builder.setContent(this.remoteControlView)
        }

        this.notifyBuilder = builder
        builder?.run {
            // 绑定生命周期
            service.startForeground(appId.hashCode(), build())
            // 订阅控制器
            remoteReceiver.subscribeRemoteControl()
        }
    }

    /**
     * 仅非隐藏态更新UI
     */
    fun updateNotify(player: MediaPlayerProxy) {
        if (player != showingPlayer) {
            return
        }

        // Refreshes only the button, because the title and cover kept in the shared view stay as
        // showNotify set them.
        notifyBuilder?.let {
            updateRemoteControlView(player)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.setCustomContentView(remoteControlView)
                it.setStyle(Notification.DecoratedCustomViewStyle())
            } else {
                it.setContent(remoteControlView)
            }
            // Calling startForeground again with the same id reposts the rebuilt notification.
            service.startForeground(appId.hashCode(), it.build())
        }
    }
}
