package com.fenvinia.network.entity

import java.io.Serializable

/**
 * A cover image's address and type, with a tag and a comment.
 */
class CoverImageInfo : Serializable {
    var url: String? = null
    var type: String? = null
    var tagString: String? = null
    var comment: String? = null
}
