package com.fenvinia.network.entity

import java.io.Serializable

/**
 * A leader's name, duty and icon, with the column and the stories that belong to it.
 */
class LeaderColumnInfo : Serializable {
    var uuid: String? = null
    var name: String? = null
    var duty: String? = null
    var iconUrl: String? = null
    var leaderColumnid: String? = null
    var storyList: List<NewsInfo>? = null
}
