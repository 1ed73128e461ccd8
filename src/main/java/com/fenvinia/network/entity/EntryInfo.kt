package com.fenvinia.network.entity

import java.io.Serializable

/**
 * A named entry with its logo.
 */
class EntryInfo : Serializable {
    var uuid: String? = null
    var entryName: String? = null
    var logo: String? = null
}
