/*
 * Drives an auto-playing video banner by tying page changes to two coroutine timers on the main
 * thread: one advances the page, one starts a page's video. Every page selection cancels both
 * timers and then either starts the video and stops scrolling, or resets any banner video and
 * schedules the next page. A finished video advances the banner at once. The static start and stop
 * act on the instance stored in the companion object.
 */
package com.fenvinia.news.view.videobanner.banner.manager

import android.content.Context
import android.view.View

import cn.jzvd.Jzvd

import com.fenvinia.news.model.NewsModel
import com.fenvinia.news.utils.MiniWindowHolder
import com.fenvinia.news.view.NoControlPlayVideo
import com.fenvinia.news.view.PlayVideo
import com.fenvinia.news.view.videobanner.banner.ChangeBanner
import com.fenvinia.news.view.videobanner.banner.adapter.MediaVideoBannerAdapter
import com.youth.banner.listener.OnPageChangeListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
* 视频轮播控制器
* 将adapter和player关联起来
*
* 用于视频轮播自动播放控制
* */
class VideoBannerController(
    private val context: Context,
    private val banner: ChangeBanner<*, *>,
    private val list: List<NewsModel>,
) {

    /**
     * Pending page advance; cancelled by onItemSelect, stopScroll and bannerStop.
     */
    private var scrollJob: Job? = null
    /**
     * Pending video start; cancelled on every new selection and by bannerStop.
     */
    private var videoPlayJob: Job? = null

    var adapter: MediaVideoBannerAdapter? = null

    // page改变等待5s
    private val mPageChangeMillis: Long = 5 * 1000
    // 视频加载等待100毫秒
    private val mVideoPlayLoadWait: Long = 1 * 100

    init {
        adapter = MediaVideoBannerAdapter(
            context,
            list,
            object : PlayVideo.EventListen {
                override fun play() {

                }

                override fun onCompletion() {
                    // Advances with no wait once a banner video finishes, because scrolling was
                    // stopped while it played.
                    startScroll(0)
                }

                override fun stop() {

                }
            })

        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Every selected page goes through onItemSelect, which reschedules both timers.
                onItemSelect(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun onItemSelect(position: Int) {
        // Both timers are cancelled first so a timer from the previous page cannot advance or
        // start a video on the new page.
        scrollJob?.cancel()
        videoPlayJob?.cancel()

        // position must also be below list.size, or list[position] throws.
        if (adapter != null && position > -1) {
            val model = list[position]
            // Counts as a video page only when Wi-Fi playback is not disabled and coverVideos is
            // non-empty.
            if (!NoControlPlayVideo.isWifiDisable && model.coverVideos != null && model.coverVideos.size > 0) {
                // 视频新闻
                // 正在播放小窗口视频，关闭banner的视频播放，banner正常轮换图片
                if (MiniWindowHolder.isActive) {
                    // With the mini window active, the page stays on the normal 5 s rotation and
                    // any banner video is reset.
                    startScroll(mPageChangeMillis)
                    // 停止所有的banner视频，此时小窗口视频未播放出来
                    pauseBannerVideoOnly()
                    return
                }
                // 播放视频
                if (list.size == 1) {
                    // A single item plays holder 0 at once; otherwise the holder index is the list
                    // position plus one after 100 ms, e.g. list page 2 asks for holder 3.
                    playVideo(0, position)
                } else {
                    playVideo(mVideoPlayLoadWait, position + 1)
                }
                // 停止所有的banner转换了
                stopScroll()
            } else {
                // 图片新闻
                videoPlayJob?.cancel()
                // 释放所有的banner视频
                pauseBannerVideoOnly()
                // 持续滚动
                startScroll(mPageChangeMillis)
            }
        }
    }

    //播放视频
    private fun playVideo(millis: Long, position: Int) {

        videoPlayJob?.cancel()

        videoPlayJob =
            CoroutineScope(Dispatchers.Main).launch {
                delay(millis)
                // For holder 1 with more than one item, when the banner is not on item 1 it is
                // jumped there without animation and no video is started in this run.
                if (position == 1) {
                    // LoopView
                    if (list.size > 1 && banner.currentItem != 1) {
                        banner.setCurrentItem(1, false)
                        return@launch
                    }
                }

                val adapter = this@VideoBannerController.adapter
                // 锁定到第position页，并播放这个页面的内容
                val viewHolder = adapter!!.getVideoHolder(position)
                // VideoHolder video为null时，会抛出NullPointerException
                try {
                    // Starts playback only for a visible player that is not already playing; any
                    // exception, including one from a null holder, is swallowed.
                    if (viewHolder!!.player.getVisibility() == View.VISIBLE) {
                        viewHolder.player.isFocusable
                        if (viewHolder.player.state != Jzvd.STATE_PLAYING) {
                            viewHolder.player.startButton.performClick()
                        }
                    }
                } catch (ignored: Exception) {
                }

            }
    }

    private fun startScroll(mill: Long) {
        scrollJob =
            CoroutineScope(Dispatchers.Main).launch {
                // mill is 0 after a video ends and 5000 for picture pages.
                delay(mill)

                // 安全 banner 的setCurrentItem方法中保证了页码的范围
                banner.setCurrentItem(banner.currentItem + 1, true)
            }
    }

    private fun stopScroll() {
        scrollJob?.cancel()
    }

    /**
     * Maps the banner item back to a list position by subtracting one, with item 0 mapped to 0,
     * e.g. item 3 selects position 2.
     */
    fun bannerStart() {
        if (MiniWindowHolder.isActive) {
            return
        }
        if (banner.currentItem - 1 < list.size) {
            if (banner.currentItem == 0) {
                onItemSelect(0)
            } else {
                onItemSelect(banner.currentItem - 1)
            }
        }
    }

    fun bannerStop() {
        // Cancels both timers so no advance or playback starts after stopping.
        scrollJob?.cancel()
        videoPlayJob?.cancel()

        pauseBannerVideoOnly()
    }

    /**
     * 释放所有banner视频播放，小视频除外
     */
    private fun pauseBannerVideoOnly() {
        val video = Jzvd.CURRENT_JZVD
        // Only a NoControlPlayVideo that the mini window does not own is reset, so a mini window
        // video keeps playing.
        if (video is NoControlPlayVideo && !MiniWindowHolder.isMiniPlayer(video)) {
            video.reset()

            // CURRENT_JZVD is cleared only if it still refers to the same player after reset.
            if (Jzvd.CURRENT_JZVD == video) {
                Jzvd.CURRENT_JZVD = null
            }
        }
    }

    companion object {
        /**
         * start and stop do nothing while this is null.
         */
        var instance: VideoBannerController? = null

        fun start() {
            if (MiniWindowHolder.isActive) {
                return
            }
            instance?.bannerStart()
        }

        fun stop() {
            instance?.bannerStop()
        }
    }

}
