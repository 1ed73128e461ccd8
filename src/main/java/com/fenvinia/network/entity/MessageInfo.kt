package com.fenvinia.network.entity

import java.io.Serializable

class MessageInfo : Serializable {
    var messageSourceId: String? = null
    var content: String? = null
    var created: String? = null
    var updated: String? = null
}
