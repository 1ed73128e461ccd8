package com.fenvinia.network.entity

import java.io.Serializable

/**
 * One episode, its videos (one per definition), and its behaviour data.
 */
class EpisodeModel : Serializable {
    var uuid: String? = null
    var episodeNo = 0
    var videos: List<ShortDreamVideoModel>? = null
    var behavioralData: BehaviorDataInfo? = null
}
