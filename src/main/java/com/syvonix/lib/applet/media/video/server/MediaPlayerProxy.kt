/*
 * Wraps one native media player behind the IPlayer binder stub and runs it as an integer state
 * machine. The `state` setter drives most side effects: it registers the noisy receiver, requests
 * or abandons audio focus, broadcasts state changes, refreshes the background notification and
 * starts or stops position polling. Native events reach `PlayerListenerImpl`, which moves the
 * state and fans each event out to the remote callback lists. Each `MyRemoteCallbackList`
 * broadcasts under a lock and releases the whole proxy when it is killed or one of its callbacks
 * dies. Callers go from setDataSource to prepare or prepareAsync to start. After stop or
 * completion, the source is reloaded before the next prepare or start.
 */
package com.syvonix.lib.applet.media.video.server

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.IInterface
import android.os.Looper
import android.os.RemoteCallbackList
import android.view.Surface
import com.syvonix.lib.applet.media.video.BackgroundPlaybackListener
import com.syvonix.lib.applet.media.video.BufferingUpdateListener
import com.syvonix.lib.applet.media.video.CompletionListener
import com.syvonix.lib.applet.media.video.ErrorListener
import com.syvonix.lib.applet.media.video.IPlayer
import com.syvonix.lib.applet.media.video.InfoListener
import com.syvonix.lib.applet.media.video.PlayerEnv
import com.syvonix.lib.applet.media.video.PositionChangeCallback
import com.syvonix.lib.applet.media.video.PreparedCallback
import com.syvonix.lib.applet.media.video.PreparedListener
import com.syvonix.lib.applet.media.video.SeekCompleteListener
import com.syvonix.lib.applet.media.video.StateChangeCallback
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.ext.registerReceiverCompat
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.min

/**
 * Description: 原生播放器
 */
class MediaPlayerProxy(private val pageId: Int, private val playerId: String, private val apm: AppPlayerManager) :
    IPlayer.PlayerStub() {
    /**
     * Remote observers of every state transition. Because this is a MyRemoteCallbackList, the
     * death of any registered callback releases this player.
     */
    private val stateCallback = MyRemoteCallbackList<StateChangeCallback>(this)
    private val positionCallback = MyRemoteCallbackList<PositionChangeCallback>(this)

    /**
     * Posts to the main looper, so position callbacks always run on the main thread.
     */
    private val positionUpdateHandler = Handler(Looper.getMainLooper())
    /**
     * Guards against posting the runnable twice. The runnable reposts itself only while this flag
     * is true.
     */
    private var isPositionUpdating = false

    // 定时回调播放进度
    private val positionUpdateRun = object : Runnable {
        // Reports the current position and duration, then reposts itself every
        // POSITION_UPDATE_PERIOD until stopUpdatePosition clears the flag and removes the pending
        // post.
        override fun run() {
            positionCallback.execute("positionCallback") {
                it.onPositionChanged(this@MediaPlayerProxy, currentPosition, duration)
            }
            if (isPositionUpdating) {
                positionUpdateHandler.postDelayed(this, POSITION_UPDATE_PERIOD)
            }
        }
    }

    /**
     * A cap on the reported duration; values of 0 or less mean no cap. release sets it to -1.
     */
    private var userSetDuration = 0
    private var title: String? = null
    private var coverUrl: String? = null
    private var coverBitmap: Bitmap? = null
    private var source: String? = null

    private var isLooping = false
    private var isMuted = false
    private var hasStopped = false
    /**
     * Computed once, on first read, from the source held at that moment. It is true when the path
     * ends with .m3u8 or contains .m3u8? in any case, so "clip.M3U8?t=1" counts.
     */
    private val isM3u8 by lazy {
        this.source?.endsWith(".m3u8", ignoreCase = true) ?: false || this.source?.contains(".m3u8?", ignoreCase = true) ?: false
    }
    /**
     * The requested speed. It is kept even when it cannot be applied yet, and it is reapplied each
     * time the state becomes 4.
     */
    private var playbackSpeed = 1f
    private var playerEnv: PlayerEnv? = null

    /**
     * Becomes null after release. Every use goes through ?., so calls after release do nothing to
     * the native player.
     */
    private var mediaPlayer: AbsFinMediaPlayer? = null

    // 0 空闲, 1 已设置数据源, 2 准备中, 3 已准备, 4 播放中, 5 暂停, 6 停止, 7 播放完成, 8 已释放, -1 错误
    private var state = 0
        set(value) {
            // An unchanged value returns early, so repeated assignments fire no callbacks, focus
            // requests or receiver changes.
            if (field == value) {
                return
            }

            // The becoming-noisy receiver is registered only while playing (4) and unregistered in
            // every other state.
            noisyReceiver.setActive(value == 4)

            // Audio focus is held only in state 4. Any move to another state abandons it.
            if (value == 4) {
                audioManager.requestAudioFocus(
                    audioListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            } else {
                audioManager.abandonAudioFocus(audioListener)
            }

            // The field is written before callbacks run, so listeners that call getState see the
            // new value.
            field = value
            stateCallback.execute("stateCallback") {
                it.onStateChanged(this, value)
            }

            if (isInBackgroundPlayback) {
                dispatchStateChangeForBackgroundPlayback(state)
            }

            // Nested assignments below re-enter this setter. For example, completion runs the
            // setter for 7, then for 8, then reset sets 0.
            when (value) {
                5, 6, -1 -> stopUpdatePosition()
                // Once a source is set, the stored looping and mute flags are pushed onto the
                // player.
                1 -> {
                    setLooping(isLooping)
                    setMuted(isMuted)
                }
                // Entering playback applies the stored speed, undoes a mute caused by focus loss
                // and starts position polling.
                4 -> {
                    setPlaybackSpeed(playbackSpeed)
                    audioListener.recoveryIfTemporyMuted()
                    startUpdatePosition()
                }
                // hasStopped makes the next start or prepareAsync reload the source. Without
                // looping, a final report of position equal to duration is sent. The player then
                // passes through 8 and is reset to idle (0), so completion never stays at 7.
                7 -> {
                    hasStopped = true
                    if (!isLooping) {
                        positionCallback.execute("positionCallback") {
                            it.onPositionChanged(this, duration, duration)
                        }
                        stopUpdatePosition()
                    }
                    state = 8
                    reset()
                }
                8 -> stopUpdatePosition()
            }
        }

    /**
     * Only 4, 5 and 6 refresh the notification and only 8 hides it. Other states leave it
     * unchanged.
     */
    private fun dispatchStateChangeForBackgroundPlayback(state: Int) {
        if (!isInBackgroundPlayback) {
            return
        }

        when (state) {
            4, 5, 6 -> apm.updateNotify(this)
            8 -> apm.hideNotify(this)
        }
    }

    /**
     * Polling stops before the native player is freed, so the runnable does not keep reporting
     * positions after release.
     */
    private fun internalRelease() {
        stopUpdatePosition()
        mediaPlayer?.release()
    }

    /**
     * Only a non-null environment passed to setup counts.
     */
    private fun isSetup(): Boolean {
        return playerEnv != null
    }

    /**
     * One listener instance holds all outer callback lists. setDataSource attaches it to the
     * player on every call.
     */
    private val mediaListeners = PlayerListenerImpl(this)

    /**
     * Volatile, so a write here is seen by every thread that reads the flag.
     */
    @Volatile
    private var isInBackgroundPlayback = false
        set(value) {
            field = value
        }

    //背景播放（开始/停止）回调
    private val backgroundPlaybackListener = MyRemoteCallbackList<BackgroundPlaybackListener>(this)

    /**
     * The isActive flag ensures register and unregister calls alternate, so unregisterReceiver is
     * reached only after a registration.
     */
    private val noisyReceiver = object : BroadcastReceiver() {

        // Synchronized on the receiver, so concurrent state changes cannot both register or both
        // unregister it.
        @Synchronized
        fun setActive(active: Boolean) {
            if (isActive == active) {
                return
            }
            val context = apm.getContext()
            if (active) {
                context.registerReceiverCompat(
                    this, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY),
                    context.broadcastPermission(), null
                )
            } else {
                context.unregisterReceiver(this)
            }

            isActive = active
        }

        private var isActive: Boolean = false

        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    /**
     * Used by the state setter for focus requests and by the focus listener below.
     */
    private val audioManager = apm.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Mutes on a transient focus loss and unmutes on regaining focus, but only when the mute was
     * its own doing.
     */
    private val audioListener = object : AudioManager.OnAudioFocusChangeListener {
        // Separates a mute caused by focus loss from one set by the caller.
        private var mutedTemporary = false

        override fun onAudioFocusChange(focusChange: Int) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
                -> {
                    recoveryIfTemporyMuted()
                }

                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
                -> {
                    muteIfLossAudioFocus()
                }
            }
        }

        // A caller's existing mute is left alone, so regaining focus never unmutes what the caller
        // muted. This goes through setMuted, so isMuted reports true while focus is lost.
        fun muteIfLossAudioFocus() {
            if (mutedTemporary || this@MediaPlayerProxy.isMuted) {
                return
            }
            this@MediaPlayerProxy.setMuted(true)
            mutedTemporary = true
        }

        // Called on focus gain and on every entry to state 4. It does nothing unless this listener
        // did the muting.
        fun recoveryIfTemporyMuted() {
            if (!mutedTemporary) {
                return
            }
            this@MediaPlayerProxy.setMuted(false)
            mutedTemporary = false
        }

    }

    /**
     * The player is created eagerly. audioManager and noisyReceiver are declared above, so they
     * are ready before the state setter can use them.
     */
    init {
        if (mediaPlayer == null) {
            val mp = FinMediaPlayerClient.getMediaPlayer()
            // The field already holds 0, so this assignment returns early and fires nothing.
            state = 0
            // On API N and above, media usage with movie content is set through AudioAttributes.
            // Older releases use the legacy music stream type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val attr = AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build()
                mp.setAudioAttributes(attr)
            } else {
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            this.mediaPlayer = mp
        }
    }

    /**
     * Idempotent. The first tick comes one period after the call, not at once.
     */
    private fun startUpdatePosition() {
        if (isPositionUpdating) {
            return
        }
        isPositionUpdating = true
        positionUpdateHandler.postDelayed(positionUpdateRun, POSITION_UPDATE_PERIOD)
    }

    /**
     * Removing the pending post as well as clearing the flag stops a tick that is already queued.
     */
    private fun stopUpdatePosition() {
        if (!isPositionUpdating) {
            return
        }
        isPositionUpdating = false
        positionUpdateHandler.removeCallbacks(positionUpdateRun)
    }

    /**
     * Two proxies are equal when their pageId and playerId match. This agrees with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other is MediaPlayerProxy) {
            return this.pageId == other.getPageId() && this.playerId == other.getPlayerId()
        }
        return super.equals(other)
    }

    /**
     * Returns 0 in the error state, for HLS sources, when there is no player, or when the native
     * call throws.
     */
    override fun getCurrentPosition(): Int {
        if (state == -1) {
            return 0
        }
        if (isM3u8) {
            return 0
        }
        return try {
            mediaPlayer?.currentPosition ?: 0
        } catch (e: Throwable) {
            e.printStackTrace()
            return 0
        }
    }

    override fun getDuration(): Int {
        if (state in arrayOf(
                0,
                1,
                2,
                -1,
            )
        ) {
            return 0
        }
        if (isM3u8) {
            return 0
        }
        // Returns 0 before preparation (states 0, 1, 2), in error and for HLS. Otherwise the cap
        // applies: userSetDuration 30000 with native 45000 gives 30000, native 20000 gives 20000,
        // and a cap of 0 or -1 gives the native value.
        val nativeDuration = (try {
            mediaPlayer?.duration ?: 0
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        })
        // 这里取duration的最小值，因为useDuration是用户设置的，可能大于视频真实时长
        return if (userSetDuration > 0) min(userSetDuration, nativeDuration) else nativeDuration
    }

    override fun getPageId(): Int {
        return pageId
    }

    /**
     * Reads the native speed, not the stored playbackSpeed, so a speed set while not playing does
     * not show here until playback starts.
     */
    override fun getPlaybackSpeed(): Float {
        return this.mediaPlayer?.getSpeed() ?: 1.0f
    }

    override fun getPlayerId(): String {
        return playerId;
    }

    override fun getState(): Int {
        FLog.d(TAG, "getState" + " state=$state")
        return state
    }

    override fun getTag(): String {
        return this.mediaPlayer?.tag ?: "No player"
    }

    override fun getVideoHeight(): Int {
        if (state == -1) {
            return 0
        }
        return try {
            mediaPlayer?.videoHeight ?: 0
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.e(TAG, "getVideoHeight:" + e + ".message")
            0
        }
    }

    override fun getVideoWidth(): Int {
        if (state == -1) {
            return 0
        }
        return try {
            mediaPlayer?.videoWidth ?: 0
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.e(TAG, "getVideoWidth:" + e + ".message")
            0
        }
    }

    /**
     * For example, pageId 2 with playerId "a" gives 2 * 31 + 97 = 159.
     */
    override fun hashCode(): Int {
        val result = pageId * 31 + playerId.hashCode()
        return result
    }

    /**
     * 是否处于背景播放状态
     * return isInBackgroundPlayback
     */
    override fun isInBackgroundPlayback(): Boolean {
        return this.isInBackgroundPlayback
    }

    /**
     * Reads the native flag, so this returns false after release even if setLooping(true) was
     * stored.
     */
    override fun isLooping(): Boolean {
        return this.mediaPlayer?.isLooping ?: false
    }

    override fun isMuted(): Boolean {
        return isMuted
    }

    override fun isPaused(): Boolean {
        return state == 5
    }

    /**
     * Stopped, completed, released and error states answer false without asking the native player.
     */
    override fun isPlaying(): Boolean {
        if (state == -1 || state == 6 || state == 8 || state == 7) {
            return false
        }
        // The return inside run leaves isPlaying directly. A throwing native call counts as not
        // playing.
        return mediaPlayer?.run {
            return try {
                this.isPlaying
            } catch (e: Throwable) {
                FLog.e(TAG, "isPlaying:" + e + ".message")
                e.printStackTrace()
                false
            }
        } ?: false
    }

    /**
     * The cover bitmap may still be null if its asynchronous load has not finished or has failed.
     */
    override fun onVideoViewPause() {
        if (isInBackgroundPlayback()) {
            //如果处于背景播放状态更新通知
            apm.showNotify(this, title, coverBitmap)
        }
    }

    /**
     * In background playback a paused player is resumed and the notification removed. Otherwise
     * this does nothing.
     */
    override fun onVideoViewResume() {
        if (isInBackgroundPlayback()) {
            //如果处于背景播放则开始播放
            if (isPaused()) {
                start()
            }
            //移除通知
            apm.hideNotify(this)
        }
    }

    /**
     * Returns without effect while idle, loaded, preparing, prepared, stopped or in error.
     */
    override fun pause() {
        mediaPlayer?.apply {
            if (state in arrayOf(0, 1, 2, 3, 6, -1)) {
                return
            }
            this.pause()
            state = 5
        }
    }

    /**
     * A synchronous prepare from loaded (1) or stopped (6) moves straight to prepared (3).
     */
    override fun prepare() {
        if (state == 2) {
            return
        }
        mediaPlayer?.apply {
            if (state in arrayOf(1, 6)) {
                this.prepare()
                state = 3
            }
        }
    }

    override fun prepareAsync() {
        this.prepareAsyncWithCallback(null)
    }

    /**
     * A one-shot callback. PlayerListenerImpl.onPrepared invokes it once and clears it.
     */
    private var onPrepared: PreparedCallback? = null
    /**
     * Ignored in the error state. After stop or completion the source is reloaded first, which
     * puts the player back in state 1.
     */
    override fun prepareAsyncWithCallback(onPrepared: PreparedCallback?) {
        if (state == -1) {
            return
        }
        if (hasStopped) {
            setDataSource(source)
            hasStopped = false

        }
        // While preparing, only the pending callback is replaced, so only the latest one is
        // invoked.
        if (state == 2) {
            this.onPrepared = onPrepared
            return
        }
        // The callback is stored before the async prepare starts, so a quick onPrepared still
        // finds it.
        mediaPlayer?.apply {
            if (state in arrayOf(1, 6)) {
                this@MediaPlayerProxy.onPrepared = onPrepared
                this.prepareAsync()
                state = 2
            }
        }
    }

    /**
     * Does nothing once the player is gone. Killing the lists calls release again through die, and
     * that second call finds mediaPlayer null and returns.
     */
    override fun release() {
        mediaPlayer?.apply {
            internalRelease()
            state = 8
            title = null
            coverUrl = null
            // -1 disables the duration cap in getDuration.
            userSetDuration = -1
            coverBitmap = null
            source = null
            mediaPlayer = null
            mediaListeners.clear()
            stateCallback.kill()
            positionCallback.kill()
            // A player in background playback also removes its notification and deregisters itself
            // from the manager.
            if (isInBackgroundPlayback) {
                apm.hideNotify(this@MediaPlayerProxy)
                apm.removeIPlayer(this@MediaPlayerProxy)
            }
        }
    }

    /**
     * Setting 0 runs the setter, which abandons focus, unregisters the noisy receiver and stops
     * polling.
     */
    override fun reset() {
        mediaPlayer?.reset()
        state = 0
    }

    /**
     * Drives the player toward playing through recursion: 0 loads the source and recurses in state
     * 1; 1 prepares asynchronously and recurses from the prepared callback in state 3; 3 starts; 6
     * resets to 0 and recurses. Other states, or no source, do nothing.
     */
    fun restart() {
        val source = source
        if (source != null) {
            when (state) {
                0 -> {
                    setDataSource(source)
                    restart()
                }

                1 -> {
                    prepareAsyncWithCallback(object : PreparedCallback.PreparedCallbackStub() {
                        override fun onPrepared() {
                            restart()
                        }
                    })
                }

                3 -> {
                    start()
                }

                6 -> {
                    reset()
                    restart()
                }
            }
        }
    }

    /**
     * Skipped before preparation, when stopped and in error.
     */
    override fun seekTo(msec: Int) {
        if (state in arrayOf(
                0,
                1,
                2,
                6,
                -1,
            ) ) {
            return
        }

        mediaPlayer?.seekTo(msec.toLong())
        // Reports the position read right after the seek request, without waiting for
        // onSeekComplete.
        positionCallback.execute("positionCallback") {
            it.onPositionChanged(this, currentPosition, duration)
        }
    }

    override fun setDataSource(path: String?) {
        if (mediaPlayer != null) {
            // The source is only loaded when idle; a player in any other state is reset first.
            if (state != 0) {
                reset()
            }
            if (state == 0) {
                mediaPlayer?.setDataSource(apm.getContext(), path, null)
                source = path
            }
            // The listener is attached on every call.
            mediaPlayer?.playerListener = mediaListeners
        }
        // This is set even when no player exists. With a player, the setter then reapplies looping
        // and mute.
        state = 1
    }

    /**
     * In the error state the stored flag is not updated either.
     */
    override fun setLooping(looping: Boolean) {
        if (state == -1) {
            return
        }
        isLooping = looping
        mediaPlayer?.setLooping(looping)
    }

    /**
     * Maps to volume 0 or 1 on both channels. isMuted changes even when setVolume is ignored in
     * the error state.
     */
    override fun setMuted(muted: Boolean) {
        val volume = if (muted) 0f else 1f
        setVolume(volume, volume)
        isMuted = muted
    }

    override fun setOnBackgroundPlaybackListener(listener: BackgroundPlaybackListener) {
        backgroundPlaybackListener.register(listener)
    }

    override fun setOnBufferingUpdateListener(listener: BufferingUpdateListener) {
        // After release these lists are null, so registrations are silently dropped.
        mediaListeners.outerOnBufferingUpdateListener?.register(listener)
    }

    override fun setOnCompletionListener(listener: CompletionListener) {
        mediaListeners.outerOnCompletionListener?.register(listener)
    }

    override fun setOnErrorListener(listener: ErrorListener) {
        mediaListeners.outerOnErrorListener?.register(listener)
    }

    override fun setOnInfoListener(listener: InfoListener) {
        mediaListeners.outerOnInfoListener?.register(listener)
    }

    override fun setOnPositionChangeCallback(listener: PositionChangeCallback) {
        positionCallback.register(listener)
    }

    override fun setOnPreparedListener(listener: PreparedListener) {
        mediaListeners.outerOnPreparedListener?.register(listener)
    }

    override fun setOnSeekCompleteListener(listener: SeekCompleteListener) {
        mediaListeners.outerOnSeekCompleteListener?.register(listener)
    }

    override fun setOnStateChangeCallback(callback: StateChangeCallback) {
        stateCallback.register(callback)
    }

    /**
     * The cover loads asynchronously. Until it succeeds, coverBitmap keeps its previous value, and
     * a failure is only logged.
     */
    override fun setPlaybackInfo(title: String?, cover: String?, duration: Int) {
        this.title = title
        this.coverUrl = cover
        this.userSetDuration = duration
        // The image is requested only when cover.isNotEmpty() holds.
        if (cover.isNotEmpty()) {
            ImageLoader.get(apm.getContext()).load(coverUrl, object : BitmapCallback {
                override fun onLoadSuccess(r: Bitmap) {
                    coverBitmap = r
                }

                override fun onLoadFailure() {
                    FLog.e(TAG, "load cover failed")
                }
            })
        }
    }

    /**
     * The speed is always stored but applied only while playing. The state-4 setter applies it
     * later.
     */
    override fun setPlaybackSpeed(speed: Float) {
        playbackSpeed = speed
        if (state != 4) {
            return
        }
        // Skips the native call when the player already runs at this speed.
        if (mediaPlayer?.getSpeed() == speed) {
            return
        }
        mediaPlayer?.setSpeed(speed)
    }

    /**
     * Ignored during background playback. stopBackgroundPlayback attaches its own surface.
     */
    override fun setSurface(surface: Surface?) {
        if (!isInBackgroundPlayback) {
            // 背景播放时不设置surface
            mediaPlayer?.setSurface(surface)
        }
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        if (state == -1) {
            return
        }
        mediaPlayer?.setVolume(leftVolume, rightVolume)
    }

    /**
     * The first non-null environment wins. Later calls are ignored, and null never marks the proxy
     * as set up.
     */
    override fun setup(playerEnv: PlayerEnv?) {
        if (isSetup()) {
            return
        }
        playerEnv?.apply {
            this@MediaPlayerProxy.playerEnv = this
        }
    }

    override fun start() {
        // After stop or completion this only reloads the source and leaves the state at 1. A
        // prepare and another start are still needed, which restart does.
        if (hasStopped) {
            setDataSource(source)
            hasStopped = false

        } else {
            mediaPlayer?.apply {
                if (state == 7) {
                    this.seekTo(0)
                }
                // Native start runs only once preparation has finished. Otherwise start does
                // nothing and the state is unchanged.
                if (state !in arrayOf(
                        0,
                        1,
                        2,
                        6,
                        -1,
                    )
                ) {
                    this.start()
                    state = 4
                }
            }
        }
    }

    /**
     * Does nothing if already in background playback or if no player exists.
     */
    override fun startBackgroundPlayback() {
        if (isInBackgroundPlayback) {
            return
        }
        // The surface is detached from the native player before the flag is raised, then listeners
        // are told the flag is now true.
        mediaPlayer?.apply {
            //设置surface为NULL
            setSurface(null)
            isInBackgroundPlayback = true
            backgroundPlaybackListener.execute("backgroundPlaybackListener") {
                it.onBackgroundPlayback(this@MediaPlayerProxy, isInBackgroundPlayback)
            }
        }
    }

    /**
     * The native stop is skipped before preparation and in error. The proxy still moves to 6 and
     * marks hasStopped, so the next start or prepare reloads the source.
     */
    override fun stop() {
        mediaPlayer?.apply {
            if (state !in arrayOf(
                    0,
                    1,
                    2,
                    -1,
                )
            ) {
                this.stop()
            }
        }
        this@MediaPlayerProxy.state = 6
        hasStopped = true
    }

    /**
     * Does nothing unless background playback is active.
     */
    override fun stopBackgroundPlayback(surface: Surface?) {
        if (!isInBackgroundPlayback) {
            return
        }
        mediaPlayer?.apply {
            // Seeking to the current position while the surface is reattached brings the video
            // frame up to date. HLS streams report no position, so they are not seeked.
            if (!isM3u8) {
                this@MediaPlayerProxy.seekTo(this@MediaPlayerProxy.currentPosition)
            }
            // The flag is cleared before the new surface is set on the native player, and
            // listeners receive false.
            isInBackgroundPlayback = false
            this.setSurface(surface)
            backgroundPlaybackListener.execute("backgroundPlaybackListener") {
                it.onBackgroundPlayback(this@MediaPlayerProxy, isInBackgroundPlayback)
            }
        }
    }

    companion object {
        private const val TAG = "MediaPlayerProxy"
        /**
         * A 250 ms period gives four position reports per second.
         */
        private const val POSITION_UPDATE_PERIOD = 250L
    }

    /**
     * Turns native player events into state transitions and remote broadcasts. The lists are
     * nullable so that clear can drop them on release.
     */
    private class PlayerListenerImpl(private val mediaPlayerProxy: MediaPlayerProxy) :
        AbsFinMediaPlayer.PlayerListener {
        /**
         * Starts at 0, so a first report of 0 percent is not broadcast, and repeated percentages
         * are suppressed.
         */
        private var bufferedPercent = 0

        var outerOnPreparedListener: MyRemoteCallbackList<PreparedListener>? = MyRemoteCallbackList(mediaPlayerProxy)
        var outerOnInfoListener: MyRemoteCallbackList<InfoListener>? = MyRemoteCallbackList(mediaPlayerProxy)
        var outerOnBufferingUpdateListener: MyRemoteCallbackList<BufferingUpdateListener>? = MyRemoteCallbackList(mediaPlayerProxy)
        var outerOnSeekCompleteListener: MyRemoteCallbackList<SeekCompleteListener>? = MyRemoteCallbackList(mediaPlayerProxy)
        var outerOnCompletionListener: MyRemoteCallbackList<CompletionListener>? = MyRemoteCallbackList(mediaPlayerProxy)
        var outerOnErrorListener: MyRemoteCallbackList<ErrorListener>? = MyRemoteCallbackList(mediaPlayerProxy)

        /**
         * Each kill also calls release on the proxy through die. That call is a no-op when it
         * comes from release, because mediaPlayer is already null.
         */
        fun clear() {
            outerOnPreparedListener?.kill()
            outerOnPreparedListener = null
            outerOnInfoListener?.kill()
            outerOnInfoListener = null
            outerOnBufferingUpdateListener?.kill()
            outerOnBufferingUpdateListener = null
            outerOnSeekCompleteListener?.kill()
            outerOnSeekCompleteListener = null
            outerOnCompletionListener?.kill()
            outerOnCompletionListener = null
            outerOnErrorListener?.kill()
            outerOnErrorListener = null
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {

        }

        /**
         * The state moves to 3 before any callback, so start works inside them.
         */
        override fun onPrepared(mp: AbsFinMediaPlayer) {
            mediaPlayerProxy.state = 3
            // The one-shot callback runs before the outer listeners. restart resumes from here.
            mediaPlayerProxy.onPrepared?.onPrepared()
            mediaPlayerProxy.onPrepared = null
            outerOnPreparedListener?.execute("outerOnPreparedListener") {
                it.onPrepared(mediaPlayerProxy)
            }
        }

        /**
         * The state-7 setter cascades to 0 before this returns, so outer completion listeners see
         * state 0.
         */
        override fun onCompletion(mp: AbsFinMediaPlayer) {
            mediaPlayerProxy.state = 7
            outerOnCompletionListener?.execute("outerOnCompletionListener") {
                it.onCompletion(mediaPlayerProxy)
            }
        }

        override fun onInfo(mp: AbsFinMediaPlayer, what: Int, extra: Int): Boolean {
            outerOnInfoListener?.execute("outerOnInfoListener") {
                it.onInfo(mediaPlayerProxy, what, extra)
            }
            // Always reports the info event as handled.
            return true
        }

        override fun onError(mp: AbsFinMediaPlayer, what: Int, extra: Int, error: String?): Boolean {
            val oldState = mediaPlayerProxy.state
            FLog.e("MediaPlayerProxy", "onError $what, $extra, $error state:$oldState")
            // Errors arriving after release, after an earlier error or while prepared are logged
            // and reported as unhandled (false) without changing the state.
            if (oldState == 8 || oldState == -1 || oldState == 3) {
                return false
            }
            mediaPlayerProxy.state = -1
            outerOnErrorListener?.execute("outerOnErrorListener") {
                it.onError(mediaPlayerProxy, what, extra)
            }
            return true
        }

        override fun onSeekComplete(mp: AbsFinMediaPlayer) {
            outerOnSeekCompleteListener?.execute("outerOnSeekCompleteListener") {
                it.onSeekComplete(mediaPlayerProxy)
            }
        }

        /**
         * Only a change in percentage is broadcast. For example, 40, 40, 55 produces two
         * broadcasts.
         */
        override fun onBufferingUpdate(mp: AbsFinMediaPlayer, percent: Int) {
            if (bufferedPercent == percent) {
                return
            }
            bufferedPercent = percent
            outerOnBufferingUpdateListener?.execute("outerOnBufferingUpdateListener") {
                it.onBufferingUpdate(mediaPlayerProxy, percent)
            }
        }

    }

    /**
     * A RemoteCallbackList whose lifetime is tied to one player. Killing it, or the death of any
     * callback in it, releases that player.
     */
    internal class MyRemoteCallbackList<E : IInterface>(player: IPlayer) : RemoteCallbackList<E>() {

        /**
         * Held weakly so the list does not keep the player alive. A null or cleared reference
         * means killed.
         */
        private var playerRef: WeakReference<IPlayer>? = WeakReference(player)
        private val lock = ReentrantLock()

        /**
         * Does nothing once killed.
         */
        fun execute(from: String, item: (E) -> Unit) {
            if (isKilled()) {
                return
            }
            // RemoteCallbackList allows one broadcast at a time, so the lock serializes callers.
            lock.withLock {
                try {
                    val size = beginBroadcast()
                    for (i in 0 until size) { //防止单个观察者抛出异常，影响全部
                        try {
                            item(getBroadcastItem(i))
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    // Every beginBroadcast on the normal path is matched by this finishBroadcast.
                    finishBroadcast()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Releases the player, then drops the reference, so isKilled is true from then on.
         */
        private fun die() {
            playerRef?.get()?.release()
            playerRef?.clear()
            playerRef = null
        }

        /**
         * Idempotent. A second kill, or a kill after die, returns at once.
         */
        override fun kill() {
            if (isKilled()) {
                return
            }
            super.kill()
            die()
        }

        /**
         * A single dead remote callback releases the whole player, not just its own entry.
         */
        override fun onCallbackDied(callback: E) {
            super.onCallbackDied(callback)
            die()
        }

        /**
         * True once the reference is dropped or its player has been collected.
         */
        fun isKilled(): Boolean {
            return playerRef?.get() == null
        }

    }
}
