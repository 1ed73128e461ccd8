package com.fenvinia.network.entity

import java.io.Serializable

/**
 * A special with its cover, its article and its children. children holds specials of the same
 * type, so specials can nest.
 */
class SpecialInfo : Serializable {
    var uuid: String? = null
    var name: String? = null
    var comment: String? = null
    var url: String? = null
    var coverImageUrl: String? = null
    var iconUrl: String? = null
    var articleInfo: NewsInfo? = null
    var children: List<SpecialInfo>? = null
    var childArticle: List<NewsInfo>? = null
}
