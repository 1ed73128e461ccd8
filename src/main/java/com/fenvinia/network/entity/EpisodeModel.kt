package com.fenvinia.network.entity

import java.io.Serializable

class EpisodeModel : Serializable {
    var uuid: String? = null
    var episodeNo = 0
}
