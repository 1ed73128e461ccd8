package com.fenvinia.network.entity

import java.io.Serializable

/**
 * One comment of a story, with its replies loaded page by page.
 */
class DiscussInfo : Serializable {
    var uuid: String? = null
    var commentManId: String? = null
    var commentmanname: String? = null
    var content: String? = null
    var head: String? = null
    var timeStr: String? = null
    var location: String? = null
    /** Set when the reader may delete the comment. */
    var permission: String? = null
    /**
     * A new comment starts unliked, with no likes, no replies loaded and its reply list closed.
     */
    var praise = false
    var countPraise = 0
    var parentId: String? = null
    var rootId: String? = null
    var parentcommenmanname: String? = null
    /** Replies held so far, the reply page loaded last, and the reply list's state. */
    var children: MutableList<DiscussInfo> = ArrayList()
    var childPage = 0
    var isOpen = false
    var isLoadEnd = false
    var firstOpen = false
}
