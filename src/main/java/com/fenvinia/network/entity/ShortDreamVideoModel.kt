package com.fenvinia.network.entity

import java.io.Serializable

/**
 * One play address and the name of its definition.
 */
class ShortDreamVideoModel : Serializable {
    var playUrl: String? = null
    var definitionName: String? = null
}
