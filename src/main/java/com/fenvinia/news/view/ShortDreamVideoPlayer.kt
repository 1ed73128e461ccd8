/*
 * Extends the speed-controlled video player with its own layout and live source switching that
 * keeps the playback position. It also adds a one-time resume position applied when playback
 * starts, and a login gate for episodes that are not free.
 */
package com.fenvinia.news.view

import android.content.Context
import android.util.AttributeSet
import com.aliyun.player.source.UrlSource
import com.lorronex.media.JZMediaAliyun
import com.lorronex.media.JZMediaExo
import com.fenvinia.common.util.AccountManger
import com.fenvinia.news.R
import com.fenvinia.news.utils.DialogHelper

/**
 * 重写播放器，控制UI的显示
 */
class ShortDreamVideoPlayer : SpeedVideoPlayer{

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    override fun getLayoutId(): Int {
        return R.layout.video_player_short_dream
    }

    var historyPosition:Long = 0
    var isFree:Boolean = true


    /**
     * The Aliyun branch passes url as given and re-prepares before seeking back; the Exo branch
     * skips null or blank urls. Any exception is swallowed.
     */
    fun switchUrl(url:String?) {
        try {
            val currentPositionWhenPlaying = currentPositionWhenPlaying
            val mediaInterface = mediaInterface
            if (mediaInterface is JZMediaAliyun){
                val source = UrlSource()
                source.uri = url
                mediaInterface.aliyunMediaPlayer.setDataSource(source)
                mediaInterface.aliyunMediaPlayer.prepare()
                mediaInterface.seekTo(currentPositionWhenPlaying)
            }else if (mediaInterface is JZMediaExo){
                if (url != null && url.isNotBlank()){
                    mediaInterface.switchUrl(url,currentPositionWhenPlaying)
                }
            }
        } catch (_: Exception) { }

    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        // 0 means no resume; clearing it after the seek keeps later playing states from jumping
        // back again.
        if (historyPosition!=0L)
        {
            mediaInterface.seekTo(historyPosition)
            historyPosition = 0L
        }
    }


    override fun startVideo() {
        if (!isFree)
        {
            // checkLogin(false) is only queried here; when it fails the video does not start, and
            // the dialog's callback calls checkLogin(true).
            if (AccountManger.checkLogin(false)) {
                super.startVideo()
            }else{
                DialogHelper.getTwoButtonDialog(context, "提示", "登录解锁剧集", null, null, null ,{
                    AccountManger.checkLogin(true)
                }).show()
            }

        }else
        {
            super.startVideo()
        }

    }

}
