package com.fenvinia.network.entity

import java.io.Serializable

/**
 * One page of circle comments: the items, the page number and the count of pages.
 */
class FriendDiscussData : Serializable {
    var content: MutableList<FriendDiscussItemData>? = null
    var number = 0
    var totalPages = 0
}
