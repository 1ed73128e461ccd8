/*
 * Keeps one fullscreen video holder per app id, page id and player id, backed by a player service
 * that is bound on demand. A caller first creates a context, which either reuses a holder it
 * passes in or binds the service and wraps the service's player in a new holder; obtain, get and
 * destroy then read the same cache. While a bind is pending, work waits in onConnectedTasks and
 * runs when the connection arrives, so a non-empty queue also means "connecting". When the
 * service's binder dies, the binder reference is cleared, so the next request binds again.
 */
package com.syvonix.lib.applet.media.video.server

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.IPlayer
import com.syvonix.lib.applet.media.video.PlayerEnv
import com.syvonix.lib.applet.media.video.PlayerServiceInterface
import com.syvonix.lib.applet.media.video.holder.FullscreenVideoHolder
import com.syvonix.lib.applet.modules.ext.CallbackDispatcher
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.FileConstants
import java.util.LinkedList

internal object PlayerServiceManager {

    private const val TAG = "PlayerServiceManager"

    private var playerBinder: PlayerServiceInterface? = null

    private data class Key(val appId: String, val pageId: Int, val playerId: String)

    private data class Wrapper(var player: FullscreenVideoHolder? = null) {
        fun release() {
            player?.release()
            player = null
        }
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val binder = service?.let { PlayerServiceInterface.Stub.asInterface(it) }
            try {
                // If registering for death notice fails, the error is only printed and the binder
                // is still stored.
                binder?.asBinder()?.linkToDeath(deathRecipient, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The binder is stored before the queued tasks run, so isReady is true inside them and
            // each re-entered bindService calls onReady directly.
            playerBinder = binder
            CallbackDispatcher.dispatch(onConnectedTasks) { it.run() }
            onConnectedTasks.clear()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    /**
     * Clearing the binder makes isReady false, so the next bindService with an empty queue starts
     * a fresh bind.
     */
    private val deathRecipient = IBinder.DeathRecipient { playerBinder = null }

    // Tasks waiting for the player service connection; non-empty while connecting
    private val onConnectedTasks = LinkedList<Runnable>()

    private val playerCache = HashMap<Key, Wrapper>()

    /**
     * There are three cases: if the binder is alive, it runs now; if a bind is pending, it queues;
     * otherwise it starts a bind. The third case works only for an Activity context, and any other
     * context leaves the queue empty, so nothing runs.
     */
    private fun bindService(context: Context, onReady: PlayerServiceInterface.() -> Unit) {
        if (isReady()) {
            playerBinder!!.onReady()
        } else if (isConnecting()) {
            // The task uses a safe call, so onReady is skipped if the binder is null when the
            // queue is dispatched.
            onConnectedTasks.add(Runnable { playerBinder?.onReady() })
        } else {
            try {
                (context as? Activity)?.also { activity ->
                    val service = PlayerService.getCurrentProcessService(activity)
                    Intent(activity.applicationContext, service).also {
                        activity.applicationContext.bindService(it, connection, Context.BIND_AUTO_CREATE)
                        activity.applicationContext.startService(it)
                    }
                    // This re-enters bindService after connection, and that call then takes the
                    // ready branch.
                    onConnectedTasks.add(Runnable { bindService(context, onReady) })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.w(TAG, "bindService error:$e")
            }
        }
    }

    private fun isConnecting(): Boolean {
        return onConnectedTasks.isNotEmpty()
    }

    private fun obtainPlayer(
            host: Host,
            pageId: Int,
            playerId: String,
            onGet: IPlayer.() -> Unit
    ) {
        val activity = host.activity
        bindService(activity) {
            // The player is set up with its environment before onGet sees it.
            getPlayer(host.appId, pageId, playerId).apply {
                setup(PlayerEnv(FileConstants.getImageLoaderPath(activity)))
                onGet()
            }
        }
    }

    fun createPlayerContext(host: Host, pageId: Int, playerId: String, openType: String? = null, player: FullscreenVideoHolder? = null, onGet: (FullscreenVideoHolder) -> Unit) {
        val key = Key(host.appId, pageId, playerId)
        val value = playerCache[key]
        if (value == null) {
            // An empty wrapper is cached first, so a repeat create for this key while connecting
            // takes the else branch and does nothing.
            playerCache[key] = Wrapper()
            // Reuse the given player and move it to the new key
            if (player != null && player.isReusable() && openType == player.getOpenType()) {
                playerCache[key]?.player = player
                // The holder moves keys. For example, a holder at page 3 that is reused for page 5
                // drops the old (appId, 3, oldId) entry and now lives only under (appId, 5,
                // playerId).
                playerCache.remove(Key(host.appId, player.getPageId(), player.playerId))
                player.resetState()
                player.updatePageId(pageId)
                player.updatePlayerId(playerId)
                player.setReused(true)
                onGet(player)
            } else {
                obtainPlayer(host, pageId, playerId) {
                    val holder = FullscreenVideoHolder(host, this)
                    playerCache[key]?.player = holder
                    onGet(holder)
                }
                // No holder and nothing queued: the bind did not start, so drop the empty wrapper.
                if (playerCache[key]?.player == null && !isConnecting()) playerCache.remove(key)
            }
        } else {
            // An existing wrapper whose holder is still null, because binding is pending, means
            // onGet is not called.
            value.player?.let { player -> onGet(player) }
        }
    }

    fun destroyPlayerContext(appId: String, pageId: Int, playerId: String) {
        val key = Key(appId, pageId, playerId)
        val value = playerCache[key] ?: return
        // While the holder is still pending, release and removal are queued behind the pending
        // create instead of running now.
        if (value.player == null && isConnecting()) {
            onConnectedTasks.add(Runnable {
                value.release()
                playerCache.remove(key)
            })
        } else {
            value.release()
            playerCache.remove(key)
        }
    }

    fun getPlayerContext(appId: String, pageId: Int, playerId: String): FullscreenVideoHolder? {
        return playerCache[Key(appId, pageId, playerId)]?.player
    }

    fun isReady(): Boolean {
        // The result is false when there is no binder, and otherwise reflects whether the remote
        // process is alive.
        playerBinder?.asBinder()?.run { return isBinderAlive }
        return false
    }

    fun obtainPlayerContext(appId: String, pageId: Int, playerId: String, onGet: (FullscreenVideoHolder) -> Unit) {
        val key = Key(appId, pageId, playerId)
        val value = playerCache[key]
        when {
            value == null -> {
                FLog.d(TAG, "You need call createPlayerContext before obtainPlayerContext")
            }
            // The deferred task re-reads the cache when it runs, so if the context was destroyed
            // by then, onGet is not called.
            value.player == null && isConnecting() -> onConnectedTasks.add(Runnable { getPlayerContext(appId, pageId, playerId)?.let(onGet) })
            else -> getPlayerContext(appId, pageId, playerId)?.run { onGet(this) }
        }
    }

}
