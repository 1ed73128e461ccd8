package com.fenvinia.network.entity

import java.io.Serializable

/**
 * A linked special's icon, stories and columns.
 */
class LinkSpecialInfo : Serializable {
    var iconUrl: String? = null
    var storyList: List<NewsInfo>? = null
    var columns: List<ColumnModel>? = null
}
