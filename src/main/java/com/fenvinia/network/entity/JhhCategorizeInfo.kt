package com.fenvinia.network.entity

import java.io.Serializable

/**
 * One category's id and name.
 */
class JhhCategorizeInfo : Serializable {
    var uuid: String? = null
    var name: String? = null
}
