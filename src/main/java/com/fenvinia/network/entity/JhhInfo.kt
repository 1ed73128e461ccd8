package com.fenvinia.network.entity

import java.io.Serializable

class JhhInfo : Serializable {
    var uuid: String? = null
    var entryname: String? = null
    var introduction: String? = null
    var logo: String? = null
    var focus: Boolean = false
}
