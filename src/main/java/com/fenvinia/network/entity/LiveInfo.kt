/*
 * Serializable description of a live session: integer codes for status and liveType, plus stream,
 * replay and advert URLs, images, an announcement video and a list of links.
 */
package com.fenvinia.network.entity

import java.io.Serializable

class LiveInfo : Serializable{
    var status: Int? = 1               // 0-未开始 1-直播中 2-直播结束 3-视频直播中 4-视频直播结束
    var size: Int? = 0
    var advert: Boolean? = false
    var privacy: Boolean? = false
    var startTime: String? = null
    var endTime: String? = null
    var liveType: Int = 0               //0 原生视频，1 hls，2 rtmp,3 flv
    var liveUrl: String? = null
    var replayUrl: String? = null
    var htmlContent: String? = null
    var externalLink: String? = null
    var advertUrl: String? = null
    var password: String? = null
    var advertImage: CoverImageInfo? = null
    var announceImage: CoverImageInfo? = null
    var announceVideo: VideoInfo? = null
    /**
     * liveLinks defaults to null rather than an empty list, so callers must check it before
     * iterating.
     */
    var liveLinks: List<LiveLinkInfo>? = null
}
