/*
 * Backs one applet audio context with a single Android MediaPlayer, driven by play, pause, seek,
 * stop and destroy calls, and reports each state change as a JSON "onInnerAudio" message through
 * the host's service JS bridge. A set of state flags (playing, paused, stopped, completed,
 * errored, preparing, prepared) tracks where the player is. play uses these flags to decide
 * whether to reset and prepare the source again or to change the running player in place.
 * Preparation is asynchronous: the prepared listener applies any pending seek or start time and
 * starts playback when autoplay or a play request is set. Playback either waits for transient
 * audio focus or starts directly, and uses the voice-call stream when the policy turns the speaker
 * off.
 */
package com.syvonix.lib.applet.api.audio

import android.app.Activity
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Build
import android.webkit.URLUtil
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.monitor.analytics.AppletAnalytics
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.StreamLoadUtil
import org.json.JSONObject

/**
 * startTime is in seconds, and volume is applied to both channels. endTime is compared with the
 * current position in seconds. With a null policy the speaker counts as on, and mixing is not
 * refused, so playback starts without requesting audio focus.
 */
internal class InnerAudioContext(
    private val policy: InnerAudioApi?,
    private val activity: Activity,
    private val host: Host,
    private val contextId: String,
    private var src: String,
    private var startTime: Double,
    private var autoplay: Boolean,
    private var playRequested: Boolean,
    private var looping: Boolean,
    private var volume: Float,
    private var playbackRate: Float,
    private var endTime: Long?,
    private var endCallback: EndCallback?
) {

    companion object {
        private const val TAG = "InnerAudioContext"
    }

    /**
     * Game mode slows the progress timer and lets play go from completed straight back to a
     * prepared state without re-preparing.
     */
    private val gameMode = host.finAppInfo.isGame
    private val player: MediaPlayer = MediaPlayer()
    private val audioManager by lazy { activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    /**
     * With a 1000 ms interval, a game sends about one onTimeUpdate per second of playback; other
     * applets get about two.
     */
    private val progressIntervalMs = if (gameMode) 1000L else 500L

    /**
     * The field holds the self-reposting tick so that cancelProgressTimer can remove it from the
     * main handler.
     */
    private var progressRunnable: Runnable? = null
    private var audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Holds the legacy stream set by the last applyAudioAttributes, and stays null until that
     * first runs; resumeIfNeeded compares it with the policy's current speaker setting.
     */
    private var streamType: Int? = null
    /**
     * This is true only after applyAudioMode switched the device to in-communication mode, so
     * useMusicStream restores MODE_NORMAL only when this context changed it.
     */
    private var communicationModeSet = false

    /**
     * playing is set by startPlayback and cleared only by resetState, so it means playback has
     * started since the last reset, not that sound is playing now.
     */
    private var playing = false
    private var paused = false
    private var stopped = false
    private var completed = false
    private var errored = false

    /**
     * preparing is true while a reloadSource prepare is pending and until the posted reset after
     * it; while it is true, seek sends no onSeeking and seek completion sends no onSeeked.
     */
    private var preparing = false
    private var prepared = false
    /**
     * pendingSeek holds milliseconds saved by reloadSource, and pendingSeekSeconds holds seconds
     * from a deferred seek; the prepared listener tries pendingSeek first.
     */
    private var pendingSeek: Int? = null
    private var pendingSeekSeconds: Double? = null
    /**
     * This is the player's last buffering percentage, 0 to 100; buildPlaybackState turns it into
     * seconds.
     */
    private var bufferedPercent = 0

    /**
     * destroyed is never cleared, so once it is set, play, pause, seek and stop do nothing.
     */
    private var destroyed = false

    interface EndCallback {
        fun onEnd()
    }

    /**
     * On host stop, the observer records whether sound was really playing and then pauses. On
     * start, it resumes only if playback had begun, the context is still paused, and that record
     * is true.
     */
    private val lifecycleObserver = object : LifecycleObserverAdapter() {
        private var resumeOnStart = false

        override fun onStart() {
            if (playing && paused && resumeOnStart) {
                resumeIfNeeded()
                resumeOnStart = false
            }
        }

        override fun onStop() {
            if (playing) {
                // resumeOnStart is only recomputed when playback has begun; otherwise it keeps its
                // earlier value.
                resumeOnStart =  try {
                    player.isPlaying
                } catch (t: Throwable) {
                    t.printStackTrace()
                    false
                }
            }
            // Passing false skips the blank-source check, so a context with no source sends no
            // onError when the host stops.
            pause(false)
        }
    }

    init {
        initPlayer()
        host.lifecycleRegistry.addObserver(lifecycleObserver)
    }

    /**
     * Called on pause, stop, completion, error, destroy and failed loads, so the volume keys
     * control the music stream again whenever this context stops producing sound.
     */
    private fun useMusicStream() {
        if (communicationModeSet) {
            audioManager.mode = AudioManager.MODE_NORMAL
            communicationModeSet = false
        }
        activity.volumeControlStream = AudioManager.STREAM_MUSIC
    }

    private fun resumeIfNeeded() {
        // Speaker state is coded as 1 or 0. Example: streamType is STREAM_VOICE_CALL and the
        // policy now has the speaker on, so actual is 0 and desired is 1. reloadSource then resets
        // the player, applies the new stream and resumes from the saved position once prepared.
        val actualSpeaker = if (streamType == AudioManager.STREAM_MUSIC) 1 else 0
        val desiredSpeaker = if (policy?.isSpeakerOn ?: true) 1 else 0
        if (actualSpeaker != desiredSpeaker) {
            reloadSource()
            return
        }
        try {
            // A player that is already playing is left alone, so a repeated play sends no second
            // onPlay from here.
            if (!player.isPlaying) {
                FLog.d(TAG, "start")
                // Only a policy that explicitly refuses mixing makes playback wait for a focus
                // grant.
                if (policy?.isMixWithOther == false) {
                    requestAudioFocusAndPlay()
                } else {
                    startPlayback()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Cancelling first keeps at most one tick posted. A tick while the player is not playing sends
     * nothing but still reschedules, so the loop runs until it is cancelled.
     */
    private fun startProgressTimer() {
        cancelProgressTimer()
        if (progressRunnable == null) {
            progressRunnable = object : Runnable {
                override fun run() {
                    if (player.isPlaying) {
                        dispatchTimeUpdate()
                    }
                    // Reposting through the field, not through this, means a tick that runs after
                    // cancelProgressTimer nulled the field does not schedule another.
                    progressRunnable?.let {
                        MainHandler.getHandler().postDelayed(it, progressIntervalMs)
                    }
                }
            }
        }
        progressRunnable?.let {
            MainHandler.getHandler().postDelayed(it, progressIntervalMs)
        }
    }

    private fun cancelProgressTimer() {
        progressRunnable?.let {
            MainHandler.getHandler().removeCallbacks(it)
        }
        progressRunnable = null
    }

    /**
     * The position is read before reset, because reset clears it. preparing is set so that the
     * prepared listener restores the position silently, without onCanplay. If setting the source
     * fails, the saved position is dropped and onError is sent.
     */
    private fun reloadSource() {
        val currentPos = player.currentPosition
        pendingSeek = currentPos
        player.reset()
        applyAudioAttributes()
        try {
            player.setDataSource(src)
            player.prepareAsync()
            preparing = true
        } catch (e: Exception) {
            e.printStackTrace()
            pendingSeek = null
            useMusicStream()
            dispatchError(-1, "Failed to set, the src is invalid.")
        }
    }

    /**
     * Millisecond values become seconds, and negative values are clamped to 0. Example: duration
     * 180000 ms with 40 percent buffered gives duration 180.0 and buffered 72.0.
     */
    private fun buildPlaybackState(): JSONObject {
        val duration = (player.duration.coerceAtLeast(0)) / 1000f
        val currentTime = (player.currentPosition.coerceAtLeast(0)) / 1000f
        return JSONObject().apply {
            put("duration", duration)
            put("currentTime", currentTime)
            put("paused", !player.isPlaying)
            put("buffered", duration * (bufferedPercent / 100f))
        }
    }

    private fun initPlayer() {
        try {
            // Only buffering start is mapped, to onWaiting. Returning true marks every info event
            // as handled.
            player.setOnInfoListener { mp, what, extra ->
                FLog.d(TAG, "onInfo $mp, $what, $extra")
                when (what) {
                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                        dispatchWaiting()
                    }
                }
                true
            }

            player.setOnPreparedListener { mp ->
                FLog.d(TAG, "OnPrepared $mp")
                prepared = true
                // preparing is true only during reloadSource, so a reload prepared to restore
                // position or speaker routing emits no onCanplay; initPlayer and play leave it
                // false, so their prepare does emit it.
                if (!preparing) {
                    dispatchCanPlay()
                }
                // Seek order: first the reload position if it is above zero, then a deferred seek,
                // then startTime. Example: pendingSeek 42500 seeks to 42.5 s and ignores
                // startTime. These seeks pass false for deferral because prepared is already true.
                val seekTime = pendingSeek
                pendingSeek = null
                if (seekTime != null && seekTime > 0) {
                    seek(false, seekTime / 1000.0, false)
                } else {
                    val pendingSeconds = pendingSeekSeconds
                    pendingSeekSeconds = null
                    if (pendingSeconds != null && pendingSeconds > 0) {
                        seek(false, pendingSeconds, false)
                    } else if (startTime > 0) {
                        seek(false, startTime, false)
                    }
                }
                // The paused check keeps a context that was paused during preparation, for example
                // by the lifecycle observer, from starting when preparation finishes.
                if ((autoplay || playRequested) && !paused) {
                    resumeIfNeeded()
                }
                // preparing is cleared in a posted runnable, not directly, so it stays true until
                // a later main-handler turn and the seeks made above send no onSeeking.
                MainHandler.getHandler().post(object : Runnable {
                    override fun run() {
                        preparing = false
                    }
                })
            }

            // The percentage is only stored here; it is read the next time a playback state is
            // built.
            player.setOnBufferingUpdateListener { mp, percent ->
                FLog.d(TAG, "OnBufferingUpdate $mp, $percent")
                if (bufferedPercent != percent) {
                    bufferedPercent = percent
                }
            }

            // Setting completed makes the next play re-prepare the source, or take the game-mode
            // shortcut. Focus is released and the music stream restored because playback has
            // ended.
            player.setOnCompletionListener { mp ->
                FLog.d(TAG, "onCompletion $mp")
                completed = true
                cancelProgressTimer()
                releaseAudioFocus()
                useMusicStream()
                dispatchEnded()
            }

            player.setOnSeekCompleteListener { mp ->
                FLog.d(TAG, "onSeekComplete $mp")
                if (!preparing) {
                    dispatchSeeked()
                }
            }

            // The extra code is checked first and the what code only as a fallback. Example: what
            // MEDIA_ERROR_UNKNOWN with extra MEDIA_ERROR_IO gives 10003. Returning true tells
            // MediaPlayer the error was handled, so the completion listener is not called as well.
            player.setOnErrorListener { mp, what, extra ->
                FLog.e(TAG, "onError $mp, $what, $extra")

                // errored makes the next play reset and prepare again; startPlayback clears it.
                errored = true
                cancelProgressTimer()
                releaseAudioFocus()
                useMusicStream()

                when (extra) {
                    MediaPlayer.MEDIA_ERROR_IO -> {
                        dispatchError(10003, "MEDIA_ERROR_IO")
                    }
                    MediaPlayer.MEDIA_ERROR_TIMED_OUT -> {
                        dispatchError(10001, "MEDIA_ERROR_TIMED_OUT")
                    }
                    MediaPlayer.MEDIA_ERROR_MALFORMED -> {
                        dispatchError(10004, "MEDIA_ERROR_MALFORMED")
                    }
                    MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> {
                        dispatchError(10004, "MEDIA_ERROR_UNSUPPORTED")
                    }
                    else -> {
                        when (what) {
                            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                                dispatchError(10001, "MEDIA_ERROR_SERVER_DIED")
                            }
                            MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                                dispatchError(10001, "MEDIA_ERROR_UNKNOWN")
                            }
                            else -> {
                                dispatchError(-1, "ERROR_UNKNOWN")
                            }
                        }
                    }
                }
                true
            }

            // Loop and volume are set on the idle player before any source is loaded; play sets
            // them again on each call.
            player.isLooping = looping
            player.setVolume(volume, volume)

            // With an empty source the player stays idle until play supplies one.
            if (src.isNotEmpty()) {
                val sourcePath = host.appConfig.getMiniAppSourcePath(activity)
                // Only initPlayer does this redirect. A local source inside the applet's source
                // directory is replaced by the path StreamLoadUtil returns when stream loading is
                // on for this app; network URLs are never redirected.
                if (AppletAnalytics.shouldStreamLoad(host.appId) && !URLUtil.isNetworkUrl(src) &&
                    src.contains(sourcePath)
                ) {
                    src = StreamLoadUtil.getStreamLoadAppletResPath(
                        host, src
                    ).absolutePath
                }
                // Attributes must be applied before prepare so that the chosen stream takes
                // effect.
                applyAudioAttributes()
                prepareSource()
            }
        } catch (e: Exception) {
            // Any setup exception is only printed, and the context keeps a player with no
            // listeners past the failing call.
            e.printStackTrace()
        }
    }

    /**
     * Opens src and starts preparing it. A source the player refuses marks the context errored,
     * so a later play resets and tries again, and sends onError.
     */
    private fun prepareSource() {
        // onWaiting is sent right after the async prepare starts. Because preparing is false on
        // this path, the prepared listener later sends onCanplay.
        try {
            player.setDataSource(src)
            player.prepareAsync()
            dispatchWaiting()
        } catch (e: Exception) {
            e.printStackTrace()
            errored = true
            useMusicStream()
            dispatchError(-1, "Failed to set, the src is invalid.")
        }
    }

    /**
     * Among these wrappers, only onCanplay and onTimeUpdate carry a playback-state payload; the
     * others send the method name alone.
     */
    private fun dispatchCanPlay() {
        dispatchEvent("onCanplay", buildPlaybackState())
    }

    private fun dispatchEnded() {
        dispatchEvent("onEnded")
    }

    private fun dispatchPaused() {
        dispatchEvent("onPause")
    }

    private fun dispatchPlay() {
        dispatchEvent("onPlay")
    }

    private fun dispatchSeeked() {
        dispatchEvent("onSeeked")
    }

    private fun dispatchSeeking() {
        dispatchEvent("onSeeking")
    }

    private fun dispatchStop() {
        dispatchEvent("onStop")
    }

    /**
     * Example: endTime 30 with position 30200 ms gives 30.2 ≥ 30, so onEnd runs. It runs again on
     * each later tick while playing past that point.
     */
    private fun dispatchTimeUpdate() {
        val currentTime = (player.currentPosition.coerceAtLeast(0)) / 1000f
        dispatchEvent("onTimeUpdate", buildPlaybackState())
        val end = endTime
        if (end != null && currentTime >= end) {
            endCallback?.onEnd()
        }
    }

    private fun dispatchWaiting() {
        dispatchEvent("onWaiting")
    }

    /**
     * Any earlier request is released first, so at most one focus request is held. Only a grant
     * starts playback; a failed or delayed result just logs, and then no onPlay is sent.
     */
    private fun requestAudioFocusAndPlay() {
        releaseAudioFocus()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playbackAttributes = AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(playbackAttributes)
                .setOnAudioFocusChangeListener(AudioFocusChangeListener, MainHandler.getHandler())
                .build()
            when (audioManager.requestAudioFocus(audioFocusRequest!!)) {
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                    FLog.d(TAG, "requestAudioFocus:AUDIOFOCUS_REQUEST_FAILED")
                }
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                    FLog.d(TAG, "requestAudioFocus:AUDIOFOCUS_REQUEST_DELAYED")
                }
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                    FLog.d(TAG, "requestAudioFocus:AUDIOFOCUS_REQUEST_GRANTED")
                    startPlayback()
                }
            }
        } else {
            audioFocusChangeListener = LegacyAudioFocusListener
            when (
                audioManager.requestAudioFocus(
                    audioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
            ) {
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                    FLog.d(TAG, "requestAudioFocus:AUDIOFOCUS_REQUEST_FAILED")
                }
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                    FLog.d(TAG, "requestAudioFocus:AUDIOFOCUS_REQUEST_DELAYED")
                }
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                    FLog.d(TAG, "requestAudioFocus:AUDIOFOCUS_REQUEST_GRANTED")
                    startPlayback()
                }
            }
        }
    }

    /**
     * Returns every playback flag to its initial value, but leaves destroyed, streamType, the
     * audio mode and the player itself unchanged.
     */
    private fun resetState() {
        playing = false
        paused = false
        stopped = false
        completed = false
        errored = false
        prepared = false
        pendingSeek = null
        pendingSeekSeconds = null
        preparing = false
        bufferedPercent = 0
    }

    /**
     * A speaker-off policy uses the voice-call stream; a null policy or speaker-on uses music. The
     * choice is kept in streamType for resumeIfNeeded and applyAudioMode.
     */
    private fun applyAudioAttributes() {
        val stream = if (policy?.isSpeakerOn == false) {
            AudioManager.STREAM_VOICE_CALL
        } else {
            AudioManager.STREAM_MUSIC
        }
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setLegacyStreamType(stream)
                .build()
        )
        streamType = stream
    }

    /**
     * The device audio mode and the volume-key stream are matched to streamType;
     * communicationModeSet records the switch so that useMusicStream can undo it.
     */
    private fun applyAudioMode() {
        if (streamType != AudioManager.STREAM_MUSIC) {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
            communicationModeSet = true
            activity.volumeControlStream = AudioManager.STREAM_VOICE_CALL
        } else {
            audioManager.mode = AudioManager.MODE_NORMAL
            communicationModeSet = false
            activity.volumeControlStream = AudioManager.STREAM_MUSIC
        }
    }

    /**
     * Speed is set from playbackRate before start, so a rate change made while paused applies
     * here. The flags, onPlay and the timer are updated even when the player was already running;
     * an exception skips all of them.
     */
    private fun startPlayback() {
        try {
            applyAudioMode()
            player.playbackParams = player.playbackParams.setSpeed(playbackRate)
            if (!player.isPlaying) {
                player.start()
            }
            playing = true
            paused = false
            errored = false
            dispatchPlay()
            startProgressTimer()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Each branch abandons the form of request that requestAudioFocusAndPlay made on this API
     * level, then clears it, so a second call does nothing.
     */
    private fun releaseAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest?.let {
                audioManager.abandonAudioFocusRequest(it)
            }
            audioFocusRequest = null
        } else {
            audioFocusChangeListener?.let {
                audioManager.abandonAudioFocus(it)
            }
            audioFocusChangeListener = null
        }
    }

    fun getContextId(): String {
        return contextId
    }

    /**
     * A blank source only sends onError. The timer and focus are released even when the context is
     * already stopped or destroyed, and onStop is sent only if playback had begun.
     */
    fun stop() {
        if (src.isBlank()) {
            dispatchError(-1, "stop audio fail")
            return
        }

        cancelProgressTimer()
        releaseAudioFocus()

        if (stopped || destroyed) {
            return
        }

        stopped = true
        useMusicStream()

        try {
            if (playing) {
                FLog.d(TAG, "stop")
                try {
                    player.stop()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                dispatchStop()
                dispatchTimeUpdate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // reset() returns the player to idle, so a later play must set the source and prepare
        // again; play does this because stopped is true.
        player.reset()
    }

    /**
     * Every argument replaces the stored setting. Then either the source is reset and prepared
     * again (new source, or a stopped, completed or errored state), or the prepared player is
     * adjusted in place.
     */
    fun play(
        src: String, 
        autoplay: Boolean, 
        playRequested: Boolean, 
        startTime: Double, 
        looping: Boolean, 
        volume: Float, 
        playbackRate: Float, 
        endTime: Long?
    ) {
        try {
            if (destroyed) {
                FLog.d(TAG, "play, destroyed")
                return
            }

            val oldSrc = this.src
            val oldStartTime = this.startTime
            val oldPlaybackRate = this.playbackRate

            this.autoplay = autoplay
            this.playRequested = playRequested
            this.src = src
            this.startTime = startTime
            this.looping = looping
            this.volume = volume
            this.playbackRate = playbackRate
            this.endTime = endTime

            // Dropping the deferred seek lets the new startTime win when the prepared listener
            // runs.
            if (startTime != oldStartTime) {
                pendingSeekSeconds = null
            }

            // Loop and volume take effect at once on both paths.
            player.isLooping = looping
            player.setVolume(volume, volume)

            // Example: the same source after completion outside game mode resets the flags and the
            // player, prepares again, and sends onWaiting and then onCanplay.
            if (src != oldSrc || stopped || completed || errored) {
                if (src.isBlank()) {
                    FLog.d(TAG, "play(change src, empty src)")
                    dispatchError(-1, "Failed to set, the src is invalid.")
                    return
                }
                // 音频源切换
                when {
                    src != oldSrc -> {
                        FLog.d(TAG, "play(change src)")
                    }
                    stopped -> {
                        FLog.d(TAG, "play, previous state:stopped")
                    }
                    completed -> {
                        FLog.d(TAG, "play, previous state:completion")
                    }
                    errored -> {
                        FLog.d(TAG, "play, previous state:error")
                    }
                }

                // 修改音频源或状态机回到初始状态
                if (gameMode && src == oldSrc && !stopped && !errored && completed) {
                    // 在游戏模式下支持状态机从completed回到prepared状态, 并且如需要则(重新)播放
                    if (autoplay || playRequested) {
                        // reset状态机部分状态, 尽量'回到'prepared状态
                        resetState()
                        // The player was not reset on completion, so it still holds the prepared
                        // source and can start again without a new prepare.
                        prepared = true
                        // dispatch onWaiting / onCanplay
                        dispatchWaiting()
                        dispatchCanPlay()
                        // 重新播放
                        if (startTime > 0) {
                            seek(false, startTime, false)
                        }
                        FLog.d(TAG, "play")
                        resumeIfNeeded()
                    }
                    // Without autoplay or a play request, nothing changes, and completed stays set
                    // for the next call.
                    return
                } else {
                    // 重置状态机回到初始状态
                    resetState()
                }

                // 重置状态
                player.reset()

                // The current speaker policy is applied before the source is prepared again.
                applyAudioAttributes()

                prepareSource()
            } else {
                if (autoplay && src.isBlank()) {
                    FLog.d(TAG, "play(empty src)")
                    dispatchError(-1, "Failed to set, the src is invalid.")
                    return
                }

                // Clearing paused lets a prepare that is still pending start playback when it
                // finishes.
                paused = false

                // A prepared player seeks at once; an unprepared one picks up the new startTime in
                // the prepared listener.
                if (prepared && startTime != oldStartTime) {
                    FLog.d(TAG, "play(prepared), startTime changed, current:$startTime old:$oldStartTime, seekTo ${startTime}s...")
                    seek(false, startTime, false)
                }

                // The rate is pushed only into a playing player; a paused one gets it from
                // startPlayback on its next start.
                if (prepared && playbackRate != oldPlaybackRate) {
                    try {
                        if (player.isPlaying) {
                            player.playbackParams = PlaybackParams().setSpeed(playbackRate)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                // If the player is not prepared yet, the prepared listener starts playback
                // instead.
                if ((autoplay || playRequested) && prepared) {
                    FLog.d(TAG, "play")
                    resumeIfNeeded()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Timer and focus are released even when the context is already paused. The paused flag is set
     * even when nothing was playing, which blocks the prepared listener from starting playback;
     * onPause is sent only if sound was actually playing.
     */
    fun pause(checkSource: Boolean) {
        if (checkSource && src.isBlank()) {
            dispatchError(-1, "pause audio fail")
            return
        }

        cancelProgressTimer()
        releaseAudioFocus()

        if (paused || stopped || destroyed) {
            return
        }

        paused = true
        useMusicStream()
        
        try {
            if (player.isPlaying) {
                FLog.d(TAG, "pause")
                try {
                    player.pause()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                dispatchPaused()
                dispatchTimeUpdate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Seconds are truncated to milliseconds: 12.3456 becomes 12345. With deferral on and no
     * prepared source, only the target is stored; otherwise seekTo is tried and any exception
     * printed.
     */
    fun seek(checkSource: Boolean, seconds: Double, deferUntilPrepared: Boolean) {
        if (checkSource && src.isBlank()) {
            dispatchError(-1, "seek audio fail")
            return
        }
        if (stopped || destroyed) {
            return
        }
        // 尚未prepared时先记录seek位置, 等prepared后再seek
        if (deferUntilPrepared && !prepared) {
            pendingSeekSeconds = seconds
            return
        }
        FLog.d(TAG, "seekTo ${seconds}s")
        try {
            player.seekTo((seconds * 1000).toInt())

            if (!preparing) {
                dispatchSeeking()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The timer, focus and audio mode are undone first. A stop that throws, such as on an idle
     * player, is caught so that release still runs.
     */
    fun destroy() {
        FLog.d(TAG, "destroy")

        cancelProgressTimer()
        releaseAudioFocus()

        useMusicStream()

        // Set before release so later play, pause, seek and stop calls become no-ops instead of
        // touching a released player.
        destroyed = true

        try {
            player.stop()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        player.release()
    }

    /**
     * The error payload carries errCode and errMsg; this class sends -1 for source problems and
     * 10001, 10003 or 10004 for player errors.
     */
    private fun dispatchError(errCode: Int, errMsg: String) {
        dispatchEvent("onError", JSONObject().put("errCode", errCode).put("errMsg", errMsg))
    }

    /**
     * The message is {"method", optional "data", "innerAudioContextId"} serialised to a string and
     * sent under the "onInnerAudio" event.
     */
    private fun dispatchEvent(method: String, data: JSONObject? = null) {
        JSONObject()
            .put("method", method)
            .also {
                if (data != null) {
                    it.put("data", data)
                }
            }
            .put("innerAudioContextId", contextId)
            .toString()
            .apply { host.sendToServiceJSBridge("onInnerAudio", this) }
    }

    /**
     * Given to the pre-O focus request; its focus-change callback takes no action.
     */
    private object LegacyAudioFocusListener : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
        }
    }

    /**
     * Given to the O-and-later AudioFocusRequest on the main handler; its focus-change callback
     * takes no action.
     */
    private object AudioFocusChangeListener : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
        }
    }

}
