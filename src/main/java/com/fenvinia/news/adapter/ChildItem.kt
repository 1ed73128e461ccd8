/*
 * Groups a page counter, a parent id and the child comments loaded for it.
 */
package com.fenvinia.news.adapter

import com.fenvinia.network.entity.DiscussInfo

/**
 * 子评论item
 */

class ChildItem {
    var page = 0
    var parentId: String? = null
    var content: MutableList<DiscussInfo> = ArrayList()
}
