/*
 * Serializable video and audio limits stored as integers; the two flags use @JvmField, so Java
 * reads them as plain fields.
 */
package com.fenvinia.network.entity

import java.io.Serializable

class FileLimitItem: Serializable {
    @JvmField
    var isVideoLimit = 0
    @JvmField
    var isAudioLimit = 0
    var videoLimitTime = 0
    var videoLimitMin = 0
    var audioLimitTime = 0
    var audioLimitMin = 0
}
