/*
 * VideoConfig holds encoder settings, forces width and height to even values when it is
 * constructed, and builds a MediaFormat from them for a given MIME type.
 */
package com.syvonix.lib.applet.media.video.config

import android.media.MediaCodecInfo
import android.media.MediaFormat

/**
 * desc   : 视频配置
 */
data class VideoConfig(
        private var width: Int,
        private var height: Int,
        /**
         * 视频比特率
         */
        private val bitRate: Int,
        /**
         * 视频帧率
         */
        private val frameRate: Int,
        /**
         * I帧间隔，GOP
         */
        private val iFrameInterval: Int
) {
    init {
        //配置的宽高必须为偶数
        if (width and 1 == 1) {
            // An odd value is rounded down, but never below 2: 1921 becomes 1920, and 1 becomes 2.
            this.width = Math.max(width - 1, 2)
        }
        if (height and 1 == 1) {
            this.height = Math.max(height - 1, 2)
        }
    }

    /**
     * 获取编码格式
     */
    fun toMediaFormat(mimeType: String): MediaFormat {
        // The evened width and height are used here. The surface colour format means frames reach
        // the encoder through an input Surface.
        val videoFormat = MediaFormat.createVideoFormat(mimeType, width, height)
        //视频格式
        videoFormat.setString(MediaFormat.KEY_MIME, mimeType)
        //颜色格式
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        //视频宽
        videoFormat.setInteger(MediaFormat.KEY_WIDTH, width)
        //视频高
        videoFormat.setInteger(MediaFormat.KEY_HEIGHT, height)
        //比特率
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
        //帧率
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
        //I帧间隔
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval)
        // Each call builds a new MediaFormat.
        return videoFormat
    }
}
