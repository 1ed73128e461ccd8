package com.fenvinia.network.entity

import java.io.Serializable

/**
 * A shot comment with the story it was made on.
 */
class PaiKeCommentModel : Serializable {
    var uuid: String? = null
    var head: String? = null
    var nickName: String? = null
    var content: String? = null
    var commentDate: String? = null
    var praise = false
    var storyData: NewsInfo? = null
}
