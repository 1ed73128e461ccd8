package com.fenvinia.network.entity

import java.io.Serializable

/**
 * Holds the id of one recommended story.
 */
class RecommendNewsInfo : Serializable {
    var id: String? = null
}
