package com.fenvinia.network.entity

import java.io.Serializable

/**
 * A video's address, length (as text), size and first frame.
 */
class VideoInfo : Serializable {
    var url: String? = null
    var duration: String? = null
    var width: Int = 0
    var height: Int = 0
    var firstFrameUrl: String? = null
    var formatTime: String? = null
}
