/*
 * Sorts news items by live state into three lists, each null until set.
 */
package com.fenvinia.network.entity

class NewsLiveStateResp {
    var living: List<NewsInfo>? = null
    var unstart: List<NewsInfo>? = null
    var finish: List<NewsInfo>? = null
}
