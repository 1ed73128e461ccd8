package com.fenvinia.network.entity

import java.io.Serializable

/**
 * One line of a live comment list. isRoot tells a top comment from a reply, which also names its
 * parent's commenter.
 */
class LiveCommentModel : Serializable {
    var isRoot = false
    var commentmanname: String? = null
    var parentcommenmanname: String? = null
    var content: String? = null
}
