/*
 * Playback runs as a chain. startPlayAudio copies the list and calls playIndex, which selects the
 * item, tells listeners and asks NetworkFactory for its voice URL on an io thread. The reply comes
 * back on the main thread, and play builds a new MediaPlayer for it. When preparing ends, the
 * player seeks, takes videoSpeed, starts and calls connectToService, which restarts the one-second
 * progress loop through onUiChange. Completion plays the next index, and loadMorePage grows the
 * queue from the current item's column.
 */
package com.fenvinia.news.utils

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Handler
import android.os.Looper
import com.fenvinia.common.base.Constant
import com.fenvinia.network.service.NetworkFactory
import com.fenvinia.news.model.NewsModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's one audio player (articles read aloud): a queue of news items, the one playing, its
 * speed, and listeners told of queue changes, item changes and progress.
 */
class AudioPlayManger {

    companion object {
        /**
         * Created lazily by AudioPlayMangerFactory. The property and getInstance() return the same
         * single object.
         */
        @get:JvmName("instance")
        val instance: AudioPlayManger by lazy(AudioPlayMangerFactory)

        @JvmStatic
        fun getInstance(): AudioPlayManger = instance

        /**
         * The order is the speed cycle that changeSpeed walks through.
         */
        private val SPEEDS = floatArrayOf(1.0f, 1.25f, 1.5f, 2.0f, 0.75f)
    }

    /**
     * startPlayAudio replaces this list with a copy, and loadMorePage appends to it.
     */
    var dataList: MutableList<NewsModel> = ArrayList()
    var curPosition = 0
    var curNewsModel: NewsModel? = null
    var isPause = false
    var videoSpeed = 1.0f
    /**
     * The one live player. play releases it and replaces it for every new item.
     */
    var mediaController: MediaPlayer? = null

    private val listeners = ArrayList<AudioPlayListener>()
    private val handler = Handler(Looper.getMainLooper())
    private var page = 0
    /**
     * Reposts itself every 1000 ms while a player exists. While paused it keeps ticking but
     * reports nothing. Once mediaController is null it returns without reposting, which ends the
     * loop.
     */
    private val progressTask = object : Runnable {
        override fun run() {
            val player = mediaController ?: return
            if (player.isPlaying) {
                // Iterates a copy, so a listener may remove itself inside the callback without
                // breaking the loop.
                listeners.toList().forEach { it.progressChange(player.currentPosition.toFloat(), player.duration.toFloat()) }
            }
            handler.postDelayed(this, 1000)
        }
    }

    fun addAudioPlayListener(listener: AudioPlayListener) {
        // The contains check keeps a listener from being called twice per event.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeAudioPlayListener(listener: AudioPlayListener?) {
        listeners.remove(listener)
    }

    /**
     * Replaces the queue with [dataList] and plays item [index] from [position] ms.
     */
    fun startPlayAudio(dataList: List<NewsModel>, index: Int, position: Long = 0) {
        this.dataList = ArrayList(dataList)
        // Resetting to 0 makes the next loadMorePage ask for page 1.
        page = 0
        listeners.toList().forEach { it.onNewData(this.dataList) }
        playIndex(index, position)
    }

    private fun playIndex(index: Int, position: Long) {
        // An index out of range returns silently. This is also how playback ends after the last
        // item: completion asks for index size, and nothing more plays.
        if (index < 0 || index >= dataList.size) return
        curPosition = index
        curNewsModel = dataList[index]
        listeners.toList().forEach { it.onNewsChange(curNewsModel) }
        getAudioUrlAndPlay(dataList[index], position)
    }

    private fun getAudioUrlAndPlay(newsModel: NewsModel, position: Long) {
        NetworkFactory.getNewsVoiceUrl(newsModel.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                if (newsModel === curNewsModel && !info.voiceUrl.isNullOrEmpty()) {
                    // Reached only when the reply belongs to the item that is still current. A
                    // late URL for an item the user already left, or an empty URL, plays nothing.
                    play(info.voiceUrl!!, position)
                }
            }, AudioPlayMangerAudioUrlErrorToast)
    }

    private fun play(url: String, position: Long) {
        // Releasing first keeps at most one MediaPlayer alive.
        mediaController?.release()
        val player = MediaPlayer()
        player.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
        player.setDataSource(url)
        player.setOnPreparedListener {
            // Position 0 skips the seek, so an item starts from its beginning.
            if (position > 0) it.seekTo(position.toInt())
            applySpeed(it)
            it.start()
            isPause = false
            connectToService()
        }
        // Completion moves to the next index from 0 ms, chaining through the whole queue.
        player.setOnCompletionListener { playIndex(curPosition + 1, 0) }
        mediaController = player
        // Preparing runs asynchronously, so the steps in the prepared listener happen later, not
        // before this method returns.
        player.prepareAsync()
    }

    /**
     * Starts the progress updates on the main thread once playback runs.
     */
    private fun connectToService() {
        // Dispatchers.Main dispatches the block, so onUiChange runs after the prepared callback
        // has returned.
        CoroutineScope(Dispatchers.Main).launch(block = AudioPlayMangerUiChangeBlock(this))
    }

    fun onUiChange() {
        // Removing first keeps a single progress loop, however often playback restarts.
        handler.removeCallbacks(progressTask)
        handler.post(progressTask)
        listeners.toList().forEach { it.onNewsChange(curNewsModel) }
    }

    fun pause() {
        mediaController?.let {
            // The player is paused only while it plays, but isPause is set even when no player
            // exists.
            if (it.isPlaying) it.pause()
        }
        isPause = true
    }

    fun reStart() {
        mediaController?.let {
            // The speed is applied before start, because changeSpeed leaves a paused player
            // untouched; a speed picked during a pause takes effect here.
            applySpeed(it)
            it.start()
        }
        isPause = false
    }

    fun seekTo(position: Int) {
        mediaController?.seekTo(position)
    }

    /**
     * Steps to the next playback speed (1.0, 1.25, 1.5, 2.0, 0.75, then 1.0 again).
     */
    fun changeSpeed() {
        // The current speed is looked up in SPEEDS and the next entry wraps around. For example,
        // 0.75 sits at index 4, and (4 + 1) % 5 = 0 gives 1.0. A speed not in the list gives -1,
        // and (-1 + 1) % 5 = 0 also resets it to 1.0.
        val i = SPEEDS.indexOfFirst { it == videoSpeed }
        videoSpeed = SPEEDS[(i + 1) % SPEEDS.size]
        mediaController?.let { if (!isPause) applySpeed(it) }
    }

    private fun applySpeed(player: MediaPlayer) {
        try {
            // Any exception from setting the params is swallowed, so a player that rejects the
            // speed still goes on to start.
            player.playbackParams = PlaybackParams().setSpeed(videoSpeed)
        } catch (_: Exception) {
        }
    }

    /**
     * Appends the next page of the current item's column to the queue.
     */
    fun loadMorePage() {
        // With no current item, or an item without a columnId, nothing is requested.
        val columnId = curNewsModel?.columnId ?: return
        NetworkFactory.getNewsList(columnId, page + 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                val more = NewsDataFactory.getNewsDataFactory().newsListToNewsModel(resp.storyList)
                // Only a non-empty page advances page. With page 2, the request asks for page 3
                // and page becomes 3. An empty or failed page leaves page as it is, so the same
                // page is asked for again next time.
                if (more.isNotEmpty()) {
                    page++
                    dataList.addAll(more)
                    listeners.toList().forEach { it.onNewData(more) }
                }
            }, AudioPlayMangerIgnoreLoadMoreError)
    }

    /**
     * Opens the audio detail page of the item playing.
     */
    fun goDetail() {
        val model = curNewsModel ?: return
        // This sets the type on the shared model, which is the same instance that sits in
        // dataList.
        model.type = Constant.Type.AUDIO
        DetailUtils.getDetailActivity(model)
    }
}
