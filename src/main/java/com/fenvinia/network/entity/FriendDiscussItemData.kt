/*
 * A circle comment that doubles as a list row. Its type is taken from itemType.
 */
package com.fenvinia.network.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * A comment on a circle post. As a list row, item type 1 is a heading and 2 (the default, as the
 * server sends comments) a comment card with its best reply.
 */
class FriendDiscussItemData() : Serializable, MultiItemEntity {
    /**
     * Runs after the property initialisers, so the value given here replaces the default 2. For
     * example, FriendDiscussItemData(1) makes a heading row.
     */
    constructor(itemType: Int) : this() {
        this.itemType = itemType
    }

    var uuid: String? = null
    override var itemType: Int = 2
    var content: String? = null
    var avatar: String? = null
    var nickname: String? = null
    /** Milliseconds. */
    var publishTime: Long = 0
    var likeCount = 0
    var isLiked = false
    var replyCount = 0
    /**
     * The best replies are of the same class, so they are shown with the same fields as the
     * comment itself.
     */
    var godReplies: List<FriendDiscussItemData>? = null
    var user: User? = null
    /** The commenter's id. */
    var userId: String? = null

    class User : Serializable {
        var nickname: String? = null
        /** Whether the reader follows the commenter. */
        var isFocus: Boolean = false
    }
}
