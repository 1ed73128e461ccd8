package com.fenvinia.network.entity

import java.io.Serializable

class DiscussInfo : Serializable {
    var uuid: String? = null
    var commentManId: String? = null
    var commentmanname: String? = null
    var content: String? = null
    var head: String? = null
}
