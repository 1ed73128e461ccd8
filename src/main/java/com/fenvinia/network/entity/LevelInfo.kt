package com.fenvinia.network.entity

import java.io.Serializable

/**
 * One level and the score range it covers.
 */
class LevelInfo : Serializable {
    var uuid: String? = null
    var name: String? = null
    var minScore: Int = 0
    var maxScore: Int = 0
}
