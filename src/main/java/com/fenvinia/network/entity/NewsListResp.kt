package com.fenvinia.network.entity

import java.io.Serializable

/**
 * One list response: its stories, its blocks and its accounts. T is not used by any field.
 */
class NewsListResp<T> : Serializable {
    var uuid: String? = null
    var storyList: List<NewsInfo>? = null
    var blocks: List<BlockInfo>? = null
    var jhhInfo: List<JhhInfo>? = null
}
