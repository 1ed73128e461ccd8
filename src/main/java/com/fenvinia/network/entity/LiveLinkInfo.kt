/*
 * Serializable link entry whose effective flag defaults to true; it can carry an image or a video.
 */
package com.fenvinia.network.entity

import java.io.Serializable

class LiveLinkInfo: Serializable {
    var effective: Boolean? = true

    var linkId: String? = null
    var linkType: Int? = 0
    var linkAdd: String? = null
    var linkComment: String? = null
    var linkImage: CoverImageInfo? = null
    var linkVideo: VideoInfo? = null
}
