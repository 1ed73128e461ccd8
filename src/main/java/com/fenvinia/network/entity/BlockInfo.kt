/*
 * A named block of a list, holding its stories and a display type.
 */
package com.fenvinia.network.entity

import java.io.Serializable

class BlockInfo : Serializable {
    var name: String? = null
    var orderTag: String? = null
    var contentShowType: Int = 0
    var storyList: List<NewsInfo>? = null
}
