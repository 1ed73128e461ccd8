package com.fenvinia.network.entity

import java.io.Serializable

/**
 * A titled file address.
 */
class FileInfo : Serializable {
    var title: String? = null
    var url: String? = null
}
