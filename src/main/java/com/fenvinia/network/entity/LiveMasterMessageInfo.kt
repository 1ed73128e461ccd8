package com.fenvinia.network.entity

import java.io.Serializable

/**
 * One host message of a live: its text, its times, and an attachment of type atttype.
 */
class LiveMasterMessageInfo : Serializable {
    var uuid: String? = null
    var created: String? = null
    var updated: String? = null
    var acontent: String? = null
    var atturl: String? = null
    var atttype = 0
    var attpath: String? = null
}
