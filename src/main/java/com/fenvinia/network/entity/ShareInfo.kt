package com.fenvinia.network.entity

import java.io.Serializable

/**
 * A long and a short address for sharing.
 */
class ShareInfo : Serializable {
    var url: String? = null
    var shortUrl: String? = null
}
