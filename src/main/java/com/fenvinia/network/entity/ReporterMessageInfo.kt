package com.fenvinia.network.entity

import java.io.Serializable

/** One private message between a reader and a reporter (the chat list shows the latest of each conversation). */
class ReporterMessageInfo : Serializable {
    var fromUser: String? = null
    var fromName: String? = null
    var toUser: String? = null
    var toName: String? = null
    var content: String? = null
}
