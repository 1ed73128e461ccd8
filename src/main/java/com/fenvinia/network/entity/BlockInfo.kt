package com.fenvinia.network.entity

import java.io.Serializable

class BlockInfo : Serializable {
    var contentShowType: Int = 0
    var storyList: List<NewsInfo>? = null
}
